/*
 * Shows gallery images, with each row loading the item's path through Glide and showing a mark
 * when the item is selected. The items sit in a package-visible list. getSelectedItems scans that
 * list for the selected flag, and setItems replaces it and refreshes the view.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velrivel.photo.mixer.R;
import com.bumptech.glide.Glide;

import models.GalleryItem;

import java.util.ArrayList;
import java.util.Iterator;

public class GalleryAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;
    /**
     * Package-private, so other classes in app.adapters can read it directly.
     */
    ArrayList<GalleryItem> items = new ArrayList<>();

    public GalleryAdapter(Context c) {
        this.inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = c;
    }

    public GalleryItem getGalleryItem(int position) {
        return this.items.get(position);
    }

    /**
     * Returns a new list of the selected items in display order, or an empty list when nothing is
     * selected. The entries are the same objects the adapter holds, so changing one changes the
     * adapter's row.
     */
    public ArrayList<GalleryItem> getSelectedItems() {
        ArrayList<GalleryItem> selectedItems = new ArrayList<>();
        Iterator<GalleryItem> it = this.items.iterator();
        while (it.hasNext()) {
            GalleryItem item = it.next();
            if (item.selected) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    /**
     * Clears, then copies. A null argument leaves zero rows.
     */
    public void setItems(ArrayList<GalleryItem> items) {
        try {
            this.items.clear();
            this.items.addAll(items);
        } catch (Exception e) {
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return getGalleryItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View vi, ViewGroup parent) {
        ViewHolder holder;
        if (vi == null) {
            holder = new ViewHolder();
            vi = this.inflater.inflate(R.layout.item_gallery, null);
            holder.imageView = (ImageView) vi.findViewById(R.id.imageview);
            holder.markView = (ImageView) vi.findViewById(R.id.img_emmark);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }
        try {
            String path = this.items.get(position).path;
            Glide.with(this.context).load(path).into(holder.imageView);
            // This adapter never changes selected itself; the mark matches the flag only when a
            // row is bound, so a flag change shows after the list is refreshed. INVISIBLE keeps
            // the mark's space, so rows keep the same layout.
            if (this.items.get(position).selected) {
                holder.markView.setVisibility(View.VISIBLE);
            } else {
                holder.markView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vi;
    }

    public class ViewHolder {
        ImageView imageView;
        ImageView markView;
    }
}
