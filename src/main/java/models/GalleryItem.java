/*
 * A picture path in the gallery grid and its mark.
 */
package models;

public class GalleryItem {
    public String path;
    public boolean selected;
}
