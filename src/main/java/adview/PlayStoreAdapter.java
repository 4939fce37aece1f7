/*
 * Feeds the promotion list in AdViewActivity with PlayStoreResponse.PlayStore rows. Each row shows
 * the app name, a fixed "Get it on Google Play" caption and a 200x200 image, and opens the row's
 * link when tapped. addAll swaps in a copy of the given list and refreshes the view, and getView
 * reuses rows through a ViewHolder kept in the view tag.
 */
package adview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrivel.photo.mixer.R;
import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAd;

import utils.AppUtils;

import java.util.ArrayList;

public class PlayStoreAdapter extends BaseAdapter {
    Context context;
    private ArrayList<PlayStoreResponse.PlayStore> data = new ArrayList<>();
    private LayoutInflater inflater;
    NativeAd nativeAd;

    /**
     * The context must be an Activity, because row clicks cast it to Activity before opening a
     * link; any other Context fails with a ClassCastException on the first tap.
     */
    public PlayStoreAdapter(Context c) {
        this.context = c;
        this.inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        nativeAd = new NativeAd(c, c.getResources().getString(R.string.facebook_native));
    }

    /**
     * Clears and then copies, so the adapter never shares the caller's list; a null argument is
     * swallowed and leaves zero rows.
     */
    public void addAll(ArrayList<PlayStoreResponse.PlayStore> data) {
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
    public PlayStoreResponse.PlayStore getItem(int position) {
        return this.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View vi, ViewGroup parent) {
        ViewHolder viewHolder;
        if (vi == null) {
            vi = this.inflater.inflate(R.layout.addviewitem, null);
            viewHolder = new ViewHolder();
            viewHolder.txtname = (TextView) vi.findViewById(R.id.txtname);
            viewHolder.txtdescription = (TextView) vi.findViewById(R.id.txtdescription);
            viewHolder.imgimage = (ImageView) vi.findViewById(R.id.imgimage);
            viewHolder.adviewPlay = (LinearLayout) vi.findViewById(R.id.adviewPlay);
            vi.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) vi.getTag();
        }
        try {
            viewHolder.txtname.setText(String.valueOf(this.data.get(position).name));
            viewHolder.txtdescription.setText("Get it on Google Play");
            // The image is downscaled to 200x200 and shows the launcher icon until it loads. An
            // exception here is swallowed, and the row keeps what it showed before.
            Glide.with(this.context).load(this.data.get(position).image).dontAnimate().override(200, 200).placeholder(R.mipmap.ic_launcher).into(viewHolder.imgimage);
        } catch (Exception e) {
        }
        // The listener is replaced on every bind and captures this call's position, so a recycled
        // row opens the link of the item it currently shows.
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openLink((Activity) PlayStoreAdapter.this.context, PlayStoreAdapter.this.data.get(position).link);
            }
        });
        return vi;
    }

    public class ViewHolder {
        LinearLayout adviewPlay;
        ImageView imgimage;
        TextView txtdescription;
        TextView txtname;
    }
}
