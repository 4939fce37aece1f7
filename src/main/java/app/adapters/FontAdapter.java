/*
 * Lists font choices as sample rows: each row shows the word "Font" rendered in a typeface loaded
 * from the assets fonts folder by the item's fileName. setItems replaces the data and notifies the
 * view, and getFontItem returns the item for a position.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrivel.photo.mixer.R;

import models.FontItem;

import java.util.ArrayList;

public class FontAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<FontItem> items = new ArrayList<>();
    Context context;

    public FontAdapter(Context c) {
        this.inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = c;
    }

    public FontItem getFontItem(int position) {
        return this.items.get(position);
    }

    /**
     * Copies after clearing. A null list is swallowed and leaves no rows, but the view is still
     * notified.
     */
    public void setItems(ArrayList<FontItem> items) {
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
        return getFontItem(position);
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
            vi = this.inflater.inflate(R.layout.item_font, null);
            holder.fontView = (TextView) vi.findViewById(R.id.textview);
            holder.itemLayout = (LinearLayout) vi.findViewById(R.id.lnrlayout);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }
        try {
            holder.fontView.setText("Font");
            // A fileName of "a.ttf" loads fonts/a.ttf, and a new Typeface is created on each bind.
            // A missing or unreadable asset throws, the exception is swallowed, and the recycled
            // row keeps its previous typeface.
            holder.fontView.setTypeface(Typeface.createFromAsset(this.context.getAssets(), "fonts/" + this.items.get(position).fileName));
        } catch (Exception e) {
        }
        return vi;
    }

    public class ViewHolder {
        TextView fontView;
        LinearLayout itemLayout;
    }
}
