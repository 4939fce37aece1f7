package adview;

import java.util.ArrayList;

/**
 * The promo server's "we love" list, as Gson reads it.
 */
public class WeLoveRespone {
    /**
     * Field name must match the JSON key Gson reads; a renamed field stays null.
     */
    public ArrayList<weLove> weLoveArrayList;

    public static class weLove {
        public String link;
        public String banner;
        public String desc;
    }
}
