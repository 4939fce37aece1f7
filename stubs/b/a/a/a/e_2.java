// Stand-in for the HTTP header type that the app's response handlers receive: one header.
package b.a.a.a;

public class e_2 {
    private final String name;
    private final String value;

    public e_2(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
