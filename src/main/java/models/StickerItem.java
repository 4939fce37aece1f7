/*
 * A sticker file name and whether it is currently selected.
 */
package models;

public class StickerItem {
    public String fileName;
    public boolean selected;
}
