/*
 * One background choice, named by its file name.
 */
package models;

public class BackgroundItem {
    public String fileName;
}
