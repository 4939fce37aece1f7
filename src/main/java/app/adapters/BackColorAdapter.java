/*
 * Lists colors as swatches: each row is an ImageView whose background is set from the item's color
 * string. setItems replaces the data and notifies the view, and getColorItem and getItem return
 * the same item for a position.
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

public class BackColorAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<BackColorItem> items = new ArrayList<>();
    private Context context;

    public BackColorItem getColorItem(int position) {
        return this.items.get(position);
    }

    public BackColorAdapter(Context c) {
        this.inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = c;
    }

    /**
     * Copies the given items after clearing. A null list is swallowed and leaves the adapter
     * empty.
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
            vi = this.inflater.inflate(R.layout.item_backcolor, null);
            holder.colorView = (ImageView) vi.findViewById(R.id.imgebackColor);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }
        try {
            // Color.parseColor accepts strings such as "#FF0000", which gives opaque red. An
            // unparsable string throws, the exception is swallowed, and a recycled row keeps its
            // previous color.
            holder.colorView.setBackgroundColor(Color.parseColor(this.items.get(position).color));
        } catch (Exception e) {
        }
        return vi;
    }

    public class ViewHolder {
        ImageView colorView;
    }
}
