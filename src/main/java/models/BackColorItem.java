/*
 * One background colour choice, held as a colour string.
 */
package models;

public class BackColorItem {
    public String color;
}
