/*
 * Lists colors as swatches from BackColorItem entries, with each row an ImageView tinted by the
 * item's color string. Unlike BackColorAdapter, it keeps no Context and inflates item_color.
 * setItems replaces the data and notifies the list.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velrivel.photo.mixer.R;

import models.BackColorItem;

import java.util.ArrayList;

public class ColorAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<BackColorItem> items = new ArrayList<>();

    public ColorAdapter(Context c) {
        this.inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public BackColorItem getColorItem(int position) {
        return this.items.get(position);
    }

    /**
     * Clears, then copies the given list. A null argument leaves the adapter empty, and the
     * exception is swallowed.
     */
    public void setItems(ArrayList<BackColorItem> items) {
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
        return getColorItem(position);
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
            vi = this.inflater.inflate(R.layout.item_color, null);
            holder.colorView = (ImageView) vi.findViewById(R.id.imcolor);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }
        try {
            // For example, "#00FF00" gives opaque green. An invalid color string makes parseColor
            // throw, and the catch leaves the recycled swatch with its earlier color.
            holder.colorView.setBackgroundColor(Color.parseColor(this.items.get(position).color));
        } catch (Exception e) {
        }
        return vi;
    }

    public class ViewHolder {
        ImageView colorView;
    }
}
