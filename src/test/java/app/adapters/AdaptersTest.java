/*
 * Robolectric tests of the grid adapters, each fed model items and checked through the cells from
 * getView. They cover colour painting and reuse of a cell when a colour is bad, sticker tap
 * toggling and listener calls, the font cell text, and gallery marks, photo loading and
 * getSelectedItems.
 */
package app.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrivel.photo.mixer.Host;
import com.velrivel.photo.mixer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import models.BackColorItem;
import models.FontItem;
import models.GalleryItem;
import models.StickerItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * One set-up plain activity is the context for every adapter in a test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Reads a cell's background colour. This assumes the view with that id has a ColorDrawable
     * background.
     */
    private static int color(View cell, int id) {
        return ((ColorDrawable) cell.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void colourCellsArePaintedWithTheirItemsColour() {
        ArrayList<BackColorItem> items = new ArrayList<>();
        // One parsable colour and one that cannot be parsed.
        for (String color : new String[]{"#ff0000", "not a colour"}) {
            BackColorItem item = new BackColorItem();
            item.color = color;
            items.add(item);
        }
        BackColorAdapter backColors = new BackColorAdapter(activity);
        backColors.setItems(items);
        ColorAdapter colors = new ColorAdapter(activity);
        colors.setItems(items);
        for (BaseAdapter adapter : Arrays.asList(backColors, colors)) {
            // Each adapter paints a different view id in its cell.
            int id = adapter == colors ? R.id.imcolor : R.id.imgebackColor;
            View red = adapter.getView(0, null, null);
            assertEquals(0xFFFF0000, color(red, id));
            // Passing the red cell as convertView makes the adapter reuse it, so a colour that
            // fails to parse must leave the red already there.
            assertEquals("an unparsable colour leaves the cell as it was", 0xFFFF0000, color(adapter.getView(1, red, null), id));
        }
    }

    @Test
    public void stickerTapFlipsItsMarkAndTellsTheListener() {
        final List<String> told = new ArrayList<>();
        // The lambda is the StickerListener, and it records each call as fileName=selected.
        StickerAdapter adapter = new StickerAdapter(activity, (fileName, selected) -> told.add(fileName + "=" + selected));
        ArrayList<StickerItem> items = new ArrayList<>();
        for (String name : new String[]{"stickers/a.png", "stickers/b.png"}) {
            StickerItem item = new StickerItem();
            item.fileName = name;
            items.add(item);
        }
        adapter.setItems(items);
        View cell = adapter.getView(1, null, null);
        View mark = cell.findViewById(R.id.img_emmark);
        // Each tap on the image flips the item's selected flag and its mark, then notifies the
        // listener.
        cell.findViewById(R.id.imageview).performClick();
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertTrue(items.get(1).selected);
        cell.findViewById(R.id.imageview).performClick();
        assertEquals(View.INVISIBLE, mark.getVisibility());
        cell.findViewById(R.id.imageview).performClick();
        // Three taps give true, false, true, and only for b.png, because the cell belongs to
        // position 1.
        assertEquals(Arrays.asList("stickers/b.png=true", "stickers/b.png=false", "stickers/b.png=true"), told);
        // clearSelection resets the flag set by the last tap.
        adapter.clearSelection();
        assertFalse(items.get(1).selected);
    }

    @Test
    public void fontCellReadsFont() {
        FontAdapter adapter = new FontAdapter(activity);
        FontItem item = new FontItem();
        item.fileName = "missing.ttf";
        // The same item appears twice, so position 1 is valid. A font file that does not exist
        // still gives the label text Font.
        adapter.setItems(new ArrayList<>(Arrays.asList(item, item)));
        assertEquals("Font", ((TextView) adapter.getView(1, null, null).findViewById(R.id.textview)).getText().toString());
    }

    @Test
    public void galleryCellLoadsThePhotoAndMarksOnlySelectedItems() throws Exception {
        ArrayList<GalleryItem> items = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            GalleryItem item = new GalleryItem();
            // Each photo gets a distinct colour value: 0x112233, 0x224466 and 0x336699 for i = 0,
            // 1 and 2.
            item.path = Host.picture(activity.getCacheDir(), "photo" + i + ".jpg", 0x112233 * (i + 1)).getPath();
            // Items 0 and 2 are selected, and item 1 is not.
            item.selected = i != 1;
            items.add(item);
        }
        GalleryAdapter adapter = new GalleryAdapter(activity);
        adapter.setItems(items);
        GridView grid = new GridView(activity);
        // Three columns put all three cells in one row, so the grid lays out exactly three
        // children.
        grid.setNumColumns(3);
        grid.setAdapter(adapter);
        activity.setContentView(grid);
        Host.waitFor(() -> grid.getChildCount() == 3);
        View marked = grid.getChildAt(0);
        View unmarked = grid.getChildAt(1);
        assertEquals(View.VISIBLE, marked.findViewById(R.id.img_emmark).getVisibility());
        assertEquals(View.INVISIBLE, unmarked.findViewById(R.id.img_emmark).getVisibility());
        ImageView photo = unmarked.findViewById(R.id.imageview);
        // The photo appears some time after the cell, so the test waits for a drawable.
        Host.waitFor(() -> photo.getDrawable() != null);
        assertNotNull(photo.getDrawable());
        // Only the selected items come back, in list order.
        assertEquals(Arrays.asList(items.get(0), items.get(2)), adapter.getSelectedItems());
    }
}
