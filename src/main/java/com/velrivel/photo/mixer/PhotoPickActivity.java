/*
 * Home screen that binds its views, then wires taps to open the gallery screen, the albums screen,
 * the camera, a store page, a share sheet and a policy page. onCreate must bind before setupViews,
 * because every listener and the list adapter attach to bound fields, and only then builds and
 * loads the interstitial ad that several taps show. A background request fills the horizontal app
 * strip through WeLoveResponseHandler, which writes the weLoveList that item clicks read by
 * position. A camera capture comes back through onActivityResult, which stores the photo path in
 * ApiConfig.imagePath before starting this activity class again.
 */
package com.velrivel.photo.mixer;

import adview.AdViewActivity;
import adview.ItemWeLoveAdapter;
import adview.WeLoveRespone;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.ads.MediaView;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import utils.ApiConfig;
import utils.FileUtils;
import utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import view.CustomScrollView;
import view.HorizontalListView;

public class PhotoPickActivity extends BaseActivity {
    @Bind(R.id.lymoreapps)
    LinearLayout lymoreapps;
    @Bind(R.id.lymywork)
    LinearLayout lymywork;
    @Bind(R.id.lygallery)
    LinearLayout lygallery;
    @Bind(R.id.lycamera)
    LinearLayout lycamera;
    @Bind(R.id.lypick1)
    LinearLayout lypick1;
    @Bind(R.id.lypick2)
    LinearLayout lypick2;
    @Bind(R.id.imgbanner)
    ImageView imgbanner;

    /**
     * Created in setupViews; the response handler appends to it, so it must exist before any reply
     * arrives.
     */
    ItemWeLoveAdapter adapter;
    @Bind(R.id.hl_itemwelove)
    HorizontalListView hl_itemwelove;

    @Bind(R.id.scrollView)
    CustomScrollView scrollView;

    @Bind(R.id.lyNewApps)
    LinearLayout lyNewApps;
    /**
     * Holds the apps received so far, in arrival order; item clicks index into it with the tapped
     * position.
     */
    private ArrayList<WeLoveRespone.weLove> weLoveList;

    @Bind(R.id.txtprivacypolicy)
    TextView txtprivacypolicy;

    /**
     * nativeAd is set in loadNativeAd; the container and the inflated view are filled only inside
     * its load callback.
     */
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    private LinearLayout nativeAdView;

    /**
     * Runs once from onCreate, after binding. The strip request is sent only when a connection
     * exists; otherwise the handler never runs and lyNewApps keeps the visibility the layout gives
     * it.
     */
    private void setupViews() {
        weLoveList = new ArrayList<>();
        adapter = new ItemWeLoveAdapter(getApplicationContext());
        hl_itemwelove.setAdapter(adapter);
        if (AppUtils.isConnected(getApplicationContext())) {
            fetchWeLoveApps();
            adapter.addAll(weLoveList);
        }
        hl_itemwelove.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped position i is used directly as an index into weLoveList, so the
                // adapter must show the same items in the same order.
                AppUtils.openStoreLink(getActivity(), weLoveList.get(i).link);
            }
        });
        lygallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), GalleryView.class);
                startActivity(i);
                // The next screen starts first, and the interstitial is shown only if one has
                // finished loading. showInterstitialAd also skips it while the field is still
                // null.
                showInterstitialAd();
            }
        });
        lycamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                takePictureIntent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                takePictureIntent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);
                // The field keeps the target file so that onActivityResult can find the photo
                // later. When createImageFile returns null, no camera is launched.
                cameraFile = AppUtils.createImageFile();
                if (cameraFile != null) {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                    // 103 is the request code that onActivityResult treats as a camera result.
                    startActivityForResult(takePictureIntent, 103);
                }
            }
        });


        lymywork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AlbumsActivity.class);
                startActivity(intent);
                showInterstitialAd();
            }
        });

        lymoreapps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The developer id is read from the account string resource, so the link follows
                // whatever that resource holds.
                Uri marketUri = Uri.parse("https://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.account));
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                try {
                    startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.account))));
                }
            }
        });


        // Both pick rows share one listener, which tells them apart by view identity.
        lypick1.setOnClickListener(pickClickListener);
        lypick2.setOnClickListener(pickClickListener);

        txtprivacypolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent policyIntent = new Intent();
                policyIntent.setAction(Intent.ACTION_VIEW);
                policyIntent.setData(Uri.parse("http://host.example/info.php"));
                startActivity(policyIntent);
            }
        });

        // The native ad request starts last, after every row is wired.
        loadNativeAd();
    }


    /**
     * Compares the clicked view by reference. lypick1 opens this app's own store page. lypick2
     * builds a plain-text share message whose link ends with the running package name. Any other
     * view does nothing.
     */
    View.OnClickListener pickClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (lypick1 == v) {
                AppUtils.openStoreLink(getActivity(), getPackageName());
            } else if (lypick2 == v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Download Free on Play store " + getResources().getString
                        (R.string.share_appname) + " app \n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(shareIntent, "Share link!"));
            }
        }
    };

    /**
     * Creates the ad with the unit id from resources and starts loading with all media cached.
     * Everything visual happens in onAdLoaded, so a load that fails leaves native_ad_container
     * empty and imgbanner as laid out.
     */
    private void loadNativeAd() {
        nativeAd = new NativeAd(this, getResources().getString(R.string.facebook_native));
        nativeAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Clears any earlier registration before the new view is registered below.
                nativeAd.unregisterView();
                nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(PhotoPickActivity.this);
                nativeAdView = (LinearLayout) inflater.inflate(R.layout.nativead_main, null, false);
                nativeAdContainer.addView(nativeAdView);
                ImageView nativeAdIcon = (ImageView) nativeAdView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) nativeAdView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) nativeAdView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) nativeAdView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) nativeAdView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button) nativeAdView.findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
                nativeAdMedia.setNativeAd(nativeAd);

                LinearLayout adChoicesContainer = (LinearLayout) nativeAdView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(PhotoPickActivity.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Only the title, call-to-action, body and social-context views are listed as
                // click targets. The icon and media are inside the registered nativeAdView but are
                // not listed.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(nativeAdBody);
                clickableViews.add(nativeAdSocialContext);
                nativeAd.registerViewForInteraction(nativeAdView, clickableViews);
                // Once the ad is filled in, the static banner is hidden. INVISIBLE keeps its space
                // in the layout.
                imgbanner.setVisibility(View.INVISIBLE);
            }
        });
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }

    /**
     * Sends a GET to ApiConfig.weLoveUrl with this app's package name as the link parameter and a
     * 5000 ms timeout. The reply reaches WeLoveResponseHandler later, after this method has
     * returned.
     */
    private void fetchWeLoveApps() {
        RequestParams params = new RequestParams();
        params.put("link", getApplicationContext().getPackageName());
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(5000);
        client.get(ApiConfig.weLoveUrl, params, new WeLoveResponseHandler());
    }

    /**
     * Set when the camera is launched, then read in onActivityResult or replaced there from the
     * result data.
     */
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photopickactivity);
        ButterKnife.bind(this);
        // setupViews runs while interstitialAd is still null; the taps that show the ad check for
        // that.
        setupViews();
        interstitialAd = createInterstitialAd();
        // createInterstitialAd must run first, because loadInterstitialAd calls loadAd on the
        // field without a null check.
        loadInterstitialAd();
    }

    /**
     * One object is reused for every show; after each close, onAdClosed loads a fresh ad into it.
     */
    private InterstitialAd interstitialAd;

    // Creates an ad and sets an ad listener.
    private InterstitialAd createInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admobfull));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
                // Reloading on close keeps an ad ready for the next tap that shows one.
                loadInterstitialAd();
            }
        });
        return interstitialAd;
    }

    private void showInterstitialAd() {
        // Shows the ad only when a loaded one is waiting; otherwise the tap goes ahead without an
        // ad.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    private void loadInterstitialAd() {
        // Builds a request with no targeting options.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    @SuppressLint("ShowToast")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Log.e("", "requestCode" + requestCode);
            if (requestCode != 102 || data == null) {
                if (requestCode == 103) {
                    try {
                        // If the planned capture file is missing, the path is taken from the
                        // returned data instead. That path can throw when data is null, and the
                        // catch below then asks for a photo, as other results do.
                        if (cameraFile == null || !cameraFile.exists()) {
                            Uri photoUri = data.getData();
                            String filePath = FileUtils.getPath(getApplicationContext(), photoUri);
                            cameraFile = new File(filePath);
                        }
                        // The path is passed on through the static ApiConfig.imagePath, not
                        // through the intent, and only when the file exists. A missing file that
                        // raises no exception leads to no screen and no toast.
                        if (cameraFile != null && cameraFile.exists()) {
                            Intent intent = new Intent(getApplicationContext(), PhotoPickActivity.class);
                            ApiConfig.imagePath = cameraFile.getAbsolutePath();
                            startActivity(intent);
                            showInterstitialAd();
                        }
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Please select your photo", Toast
                                .LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please select your photo", Toast
                            .LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen. With a connection, AdViewActivity is then
        // started as this screen closes.
        super.onBackPressed();
        if (AppUtils.isConnected(getApplicationContext())) {
            Intent intent = new Intent(getApplicationContext(), AdViewActivity.class);
            startActivity(intent);
        }
    }

    /**
     * An inner class, so its callbacks can reach weLoveList, adapter and lyNewApps. onStart and
     * onFinish only call the base versions.
     */
    public class WeLoveResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            try {
                // The body is decoded as UTF-8. A null body, JSON that fails to parse or a null
                // weLoveArrayList throws here; the error is only printed and the row is left as it
                // was.
                String response = new String(bytes, "UTF-8");
                if (response.length() > 0) {
                    WeLoveRespone model = new Gson().fromJson(response, WeLoveRespone.class);
                    // An empty list hides the row, as a failed request does.
                    if (model.weLoveArrayList.size() > 0) {
                        // The new items are appended to weLoveList, and then the whole list is
                        // passed to the adapter.
                        weLoveList.addAll(model.weLoveArrayList);
                        adapter.addAll(weLoveList);
                        lyNewApps.setVisibility(View.VISIBLE);
                    } else {
                        // An empty body, unlike an empty list, leaves the list and the row unchanged.
                        lyNewApps.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            // Any failure, including a timeout after 5000 ms, hides the row.
            Log.e("", "throwable " + throwable.getMessage());
            lyNewApps.setVisibility(View.GONE);
        }
    }


}
