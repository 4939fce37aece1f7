/*
 * Lists asset stickers with a tap-to-toggle selection mark and reports each toggle to a
 * StickerListener. getView binds the image and mark from the item's selected flag and installs a
 * click handler. The handler flips the flag, updates the mark at once, and passes the fileName and
 * new state to the listener. clearSelection resets every flag without refreshing the view.
 */
package app.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velrivel.photo.mixer.R;
import com.bumptech.glide.Glide;

import models.StickerItem;

import listeners.StickerListener;

import java.util.ArrayList;
import java.util.Iterator;

public class StickerAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;
    /**
     * Called on every tap. It must be non-null, since the click handler calls it without a check.
     */
    StickerListener listener;
    private ArrayList<StickerItem> items = new ArrayList<>();

    public class ViewHolder {
        ImageView imageView;
        ImageView markView;
    }

    public StickerAdapter(Context c, StickerListener listener) {
        this.inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = c;
        this.listener = listener;
    }

    public StickerItem getStickerItem(int position) {
        return this.items.get(position);
    }

    // Unmarks every sticker; the returned list is always empty.
    public ArrayList<StickerItem> clearSelection() {
        ArrayList<StickerItem> selectedItems = new ArrayList<>();
        Iterator<StickerItem> it = this.items.iterator();
        while (it.hasNext()) {
            it.next().selected = false;
        }
        // The view is not notified, so marks already on screen stay visible until their rows are
        // bound again.
        return selectedItems;
    }

    /**
     * Clears, then copies. The new items keep whatever selected flags they already carry, and a
     * null argument leaves zero rows.
     */
    public void setItems(ArrayList<StickerItem> items) {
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
        return getStickerItem(position);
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
            vi = this.inflater.inflate(R.layout.item_sticker, null);
            holder.imageView = (ImageView) vi.findViewById(R.id.imageview);
            holder.markView = (ImageView) vi.findViewById(R.id.img_emmark);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }
        try {
            // Stickers are loaded from assets through a Uri.
            Glide.with(this.context).load(Uri.parse("file:///android_asset/" + this.items.get(position).fileName)).dontTransform().skipMemoryCache(false).into(holder.imageView);
            if (this.items.get(position).selected) {
                holder.markView.setVisibility(View.VISIBLE);
            } else {
                holder.markView.setVisibility(View.INVISIBLE);
            }
            // The holder is copied for the click handler. The listener is re-set on every bind, so
            // a recycled view always toggles the position it currently shows.
            final ViewHolder finalHolder = holder;
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping an unselected sticker sets selected to true, shows the mark and
                    // calls the listener with (fileName, true); tapping it again reverses all
                    // three. The mark is changed directly, so no list refresh is needed.
                    if (StickerAdapter.this.items.get(position).selected) {
                        finalHolder.markView.setVisibility(View.INVISIBLE);
                        StickerAdapter.this.items.get(position).selected = false;
                    } else {
                        finalHolder.markView.setVisibility(View.VISIBLE);
                        StickerAdapter.this.items.get(position).selected = true;
                    }
                    StickerAdapter.this.listener.onSelectionChanged(StickerAdapter.this.items.get(position).fileName, StickerAdapter.this.items.get(position).selected);
                }
            });
        } catch (Exception e) {
        }
        return vi;
    }
}
