/*
 * Shows a list of app promotions fetched from a web service, with a native ad header placed above
 * the list once the ad loads. onCreate inflates the header, starts the ad load, attaches a
 * PlayStoreAdapter to the ListView and sends the HTTP request. The request's handler later fills
 * playstorelist and pushes it into the adapter, or closes the screen when the server returns no
 * entries. The ad callback and the HTTP handler both arrive asynchronously, in no fixed order, and
 * each touches the list view on its own. Back presses are gated by ExitGuard, which decides
 * whether the screen closes or a prompt is shown instead.
 */
package adview;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cz.msebera.android.httpclient.Header;

import com.velrivel.photo.mixer.BaseActivity;
import com.velrivel.photo.mixer.R;
import com.facebook.ads.MediaView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import utils.ApiConfig;
import utils.ExitGuard;

import java.util.ArrayList;
import java.util.List;

public class AdViewActivity extends BaseActivity {
    /**
     * Header row for the native ad. It is inflated in onCreate before showNativeAd so the ad
     * callback can fill it, and it is attached to the list only when an ad loads.
     */
    ViewGroup header;
    private ListView lstplaystorelist;
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    private PlayStoreAdapter playStoreAdapter;
    /**
     * Rows received from the server. onSuccess appends to this list and then hands the whole list
     * to the adapter, which keeps its own copy.
     */
    private ArrayList<PlayStoreResponse.PlayStore> playstorelist;

    public AdViewActivity() {
        this.playstorelist = new ArrayList<>();
    }

    @Override
    public void onBackPressed() {
        // When ExitGuard allows exit, the default back handling closes the activity. Otherwise a
        // 3000 ms window is started through ExitGuard, a toast prompts the user, and the screen
        // stays open.
        if (ExitGuard.canExit()) {
            super.onBackPressed();
        } else {
            ExitGuard.startExitWindow(3000L);
            Toast.makeText(getApplicationContext(), "Tap Again to exit", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addviewactivity);
        this.playstorelist = new ArrayList<>();
        this.playStoreAdapter = new PlayStoreAdapter(this);
        this.lstplaystorelist = (ListView) findViewById(R.id.lstplaystorelist);
        // Inflated against the list with attachToRoot false, so it gets list-compatible layout
        // params without being added yet; addHeaderView adds it later.
        header = (ViewGroup) getLayoutInflater().inflate(R.layout.nativead_main, lstplaystorelist, false);

        showNativeAd();

        this.lstplaystorelist.setAdapter(this.playStoreAdapter);
        // The request finishes asynchronously, so the addAll below runs with the empty list
        // created above; the rows arrive later through GetPlayStoreListHandler.onSuccess.
        GetPlayStoreList();
        this.playStoreAdapter.addAll(this.playstorelist);
    }

    private void GetPlayStoreList() {
        RequestParams params = new RequestParams();
        // The server is queried with this app's package name as the link parameter; the call times
        // out after 5000 ms and reports to GetPlayStoreListHandler.
        params.put("link", getApplicationContext().getPackageName());
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(5000);
        client.get(ApiConfig.url, params, new GetPlayStoreListHandler());
    }

    private void showNativeAd() {
        nativeAd = new NativeAd(this, getResources().getString(R.string.facebook_native));
        // Only onAdLoaded is overridden here, so the header is added to the list solely when an ad
        // arrives; without an ad the list shows no header.
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Drops any earlier view registration before the header is bound and registered
                // again below.
                nativeAd.unregisterView();
                // Added as a non-selectable header with no data object, so it sits above the
                // promotion rows and is not one of the adapter's items.
                lstplaystorelist.addHeaderView(header, null, false);

                nativeAdContainer = header.findViewById(R.id.native_ad_container);
                // Create native UI using the ad metadata.
                ImageView nativeAdIcon = header.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = header.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = header.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = header.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = header.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = header.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Download and display the ad icon.
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);

                // Show the ad media.
                nativeAdMedia.setNativeAd(nativeAd);

                // Add adChoices icon
                LinearLayout adChoicesContainer = header.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(AdViewActivity.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Register the title, CTA button, body and social context to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(nativeAdBody);
                clickableViews.add(nativeAdSocialContext);
                // Only the title, call-to-action, body and social-context views are passed for ad
                // interaction; the icon and media are shown but are not in this list.
                nativeAd.registerViewForInteraction(header, clickableViews);
            }
        });
        // Starts the ad load, with all of its media cached.
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }

    /**
     * Parses the server response on success. Failures are only logged, so the list stays as it
     * was.
     */
    public class GetPlayStoreListHandler extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(int i, Header[] headers, byte[] binaryData) {
            try {
                String responseBody = new String(binaryData, "UTF-8");
                Log.e("respones", "response " + responseBody);
                // An empty body leaves the screen unchanged; a non-empty body is parsed with Gson
                // as a PlayStoreResponse.
                if (responseBody.length() > 0) {
                    PlayStoreResponse playStoreResponse = new Gson().fromJson(responseBody, PlayStoreResponse.class);
                    // With one or more rows, the rows are appended and the adapter is refreshed
                    // with the full list; zero rows closes the activity. Malformed JSON, or a
                    // response whose playstorelist is null, throws inside the try and is only
                    // printed.
                    if (playStoreResponse.playstorelist.size() > 0) {
                        AdViewActivity.this.playstorelist.addAll(playStoreResponse.playstorelist);
                        AdViewActivity.this.playStoreAdapter.addAll(AdViewActivity.this.playstorelist);
                    } else {
                        AdViewActivity.this.finish();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] binaryData, Throwable error) {
            Log.e("", "throwable " + error.getMessage());
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }
    }
}
