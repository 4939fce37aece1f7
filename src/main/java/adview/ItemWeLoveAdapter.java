/*
 * Feeds a ListView with WeLoveRespone.weLove rows, each showing a banner image loaded by Glide and
 * its desc text. addAll replaces the whole data set and notifies the list, and getView reuses rows
 * through a ViewHolder stored in the view's tag.
 */
package adview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrivel.photo.mixer.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ItemWeLoveAdapter extends BaseAdapter {
    Context context;
    private ArrayList<WeLoveRespone.weLove> data = new ArrayList<>();
    private LayoutInflater inflater;

    public ItemWeLoveAdapter(Context c) {
        this.inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = c;
    }

    /**
     * Replaces the current rows with a copy of the given list. A null argument makes addAll throw;
     * the exception is swallowed, so the adapter ends up empty but still notifies.
     */
    public void addAll(ArrayList<WeLoveRespone.weLove> data) {
        try {
            this.data.clear();
            this.data.addAll(data);
        } catch (Exception e) {
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.data.size();
    }

    @Override
    public WeLoveRespone.weLove getItem(int position) {
        return this.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever addAll replaces the data.
        return position;
    }

    @Override
    public View getView(int position, View vi, ViewGroup parent) {
        ViewHolder viewHolder;
        if (vi == null) {
            viewHolder = new ViewHolder();
            vi = this.inflater.inflate(R.layout.item_welove, null);
            viewHolder.imgWeLove = (ImageView) vi.findViewById(R.id.imgWeLove);
            viewHolder.txtWeLove = (TextView) vi.findViewById(R.id.txtWeLove);
            vi.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) vi.getTag();
        }
        try {
            // Any exception while binding is swallowed, and the row keeps the content of the view
            // it was recycled from.
            Glide.with(this.context).load(this.data.get(position).banner)
                   .dontAnimate().into(viewHolder.imgWeLove);
            viewHolder.txtWeLove.setText(String.valueOf(this.data.get(position).desc));
        } catch (Exception e) {
        }
        return vi;
    }

    public class ViewHolder {
        ImageView imgWeLove;
        TextView txtWeLove;
    }
}
