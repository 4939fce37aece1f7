/*
 * Told when a sticker's selected flag changes, with its file name.
 */
package listeners;

public interface StickerListener {
    void onSelectionChanged(String fileName, boolean selected);
}
