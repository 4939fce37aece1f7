/*
 * Lists background images bundled in the app's assets, with one thumbnail per BackgroundItem
 * loaded by Glide from the item's fileName. setItems replaces the data and refreshes the view, and
 * getBackgroundItem lets callers read an item by position.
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

import models.BackgroundItem;

import java.util.ArrayList;

public class BackgroundAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;
    private ArrayList<BackgroundItem> items = new ArrayList<>();

    public BackgroundAdapter(Context c) {
        this.inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = c;
    }

    public BackgroundItem getBackgroundItem(int position) {
        return this.items.get(position);
    }

    /**
     * Clears and then copies the given list. A null argument is swallowed and leaves no rows, and
     * the view is notified either way.
     */
    public void setItems(ArrayList<BackgroundItem> items) {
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
        return getBackgroundItem(position);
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
            vi = this.inflater.inflate(R.layout.item_backgroud, null);
            // The item_backgroud layout's image uses the id imgebackColor.
            holder.imageView = (ImageView) vi.findViewById(R.id.imgebackColor);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }
        try {
            Glide.with(this.context).load("file:///android_asset/" + this.items.get(position).fileName).dontTransform().dontAnimate().into(holder.imageView);
        } catch (Exception e) {
        }
        return vi;
    }

    public class ViewHolder {
        ImageView imageView;
    }
}
