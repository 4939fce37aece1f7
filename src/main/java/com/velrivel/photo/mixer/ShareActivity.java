/*
 * Share screen that shows ApiConfig.sharedBitmap and offers saving, app-specific sharing and
 * general sharing of the file in ApiConfig.shareItem, both read from static fields. onCreate looks
 * up the views, wires one listener for all seven share rows, counts visits for the rating prompt,
 * starts a native ad, and then loads a full-screen ad that shows itself as soon as it arrives.
 * closeFullAd destroys that ad on a home tap, on back and in onDestroy.
 */
package com.velrivel.photo.mixer;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.ads.MediaView;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;

import utils.ApiConfig;
import utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import view.RateDialog;

public class ShareActivity extends BaseActivity {
    /**
     * Looked up in setupViews. shareClickListener compares the clicked view against these fields
     * by reference, so each field must hold the exact view that it listens to.
     */
    LinearLayout saveLayout, instagramLayout, twitterLayout, facebookLayout, whatsappLayout,
            messageLayout, moreLayout;
    /**
     * dialogImage is reassigned each time showImageDialog runs and points at the latest dialog's
     * image view.
     */
    ImageView shareImage, homeImage, dialogImage;
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    private LinearLayout nativeAdView;
    /**
     * Created in loadFullAd and destroyed through closeFullAd.
     */
    private InterstitialAd fullscreenAd;

    View.OnClickListener homeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Destroys the full-screen ad and then closes this screen; onDestroy calls closeFullAd
            // once more afterwards.
            closeFullAd();
            finish();
        }
    };


    View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One branch per row. Save only shows a preview dialog of ApiConfig.shareItem. Four
            // rows pass a fixed package id to AppUtils.shareToApp without any file, while
            // whatsappLayout and moreLayout pass the file.
            if (v == saveLayout) {
                showImageDialog(ApiConfig.shareItem);
            } else if (v == instagramLayout) {
                AppUtils.shareToApp(getActivity(), "com.instagram.android");
            } else if (v == twitterLayout) {
                AppUtils.shareToApp(getActivity(), "com.twitter.android");
            } else if (v == facebookLayout) {
                AppUtils.shareToApp(getActivity(), "com.facebook.katana");
            } else if (v == whatsappLayout) {
                AppUtils.shareToWhatsapp(getActivity(), ApiConfig.shareItem);
            } else if (v == messageLayout) {
                AppUtils.shareToApp(getActivity(), "com.facebook.orca");
            } else if (v == moreLayout) {
                AppUtils.shareImage(getActivity(), ApiConfig.shareItem);
            }
        }
    };

    /**
     * Builds a dialog with no title and a transparent window background, then shows it. The image
     * is loaded in a posted Runnable that runs after the current UI work. A null or missing file
     * leaves the image view empty.
     */
    private void showImageDialog(final File imageFile) {
        Dialog dialog = new Dialog(ShareActivity.this);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_shareimage);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialogImage = (ImageView) window.findViewById(R.id.dialog_image);
        dialogImage.post(new Runnable() {
            @Override
            public void run() {
                if (imageFile != null && imageFile.exists()) {
                    Glide.with(getActivity()).load(imageFile.getPath()).into(dialogImage);
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        setupViews();
        // The full-screen ad is shown once it has loaded.
        loadFullAd();
    }

    /**
     * The ad view is built only in onAdLoaded, so a failed load leaves native_ad_container empty.
     * The view is inflated with the container as the parent for layout parameters but not
     * attached, and is then added to it explicitly.
     */
    private void loadNativeAd() {
        nativeAd = new NativeAd(this, getResources().getString(R.string.facebook_native));
        nativeAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                nativeAd.unregisterView();
                nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(ShareActivity.this);
                nativeAdView = (LinearLayout) inflater.inflate(R.layout.nativead_main,
                        nativeAdContainer, false);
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
                // Searched through the whole activity rather than through nativeAdView. This
                // lookup runs after nativeAdView has already been added to the container.
                LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);

                AdChoicesView adChoicesView = new AdChoicesView(ShareActivity.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(nativeAdBody);
                clickableViews.add(nativeAdSocialContext);
                // The whole container, not only the inflated view, is registered for interaction,
                // with the four listed views as click targets.
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
            }
        });
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }

    /**
     * Only onAdLoaded does anything: it shows the ad at once. Errors and dismissals are ignored,
     * so the screen simply stays without the ad.
     */
    private void loadFullAd() {
        fullscreenAd = new InterstitialAd(this, getResources().getString(R.string.facebook_full));
        fullscreenAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                showFullAd();
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
            }
        });
        fullscreenAd.loadAd();
    }

    private void showFullAd() {
        // Called only from onAdLoaded, so the ad has always loaded by the time it is shown.
        fullscreenAd.show();
    }

    private void closeFullAd() {
        // The null check covers a call made before loadFullAd has created the ad.
        if (fullscreenAd != null) {
            fullscreenAd.destroy();
        }
    }

    public void setupViews() {
        saveLayout = (LinearLayout) findViewById(R.id.lysavephoto);
        instagramLayout = (LinearLayout) findViewById(R.id.lyshareinsta);
        twitterLayout = (LinearLayout) findViewById(R.id.lysharetwitter);
        facebookLayout = (LinearLayout) findViewById(R.id.lysharefacebook);
        whatsappLayout = (LinearLayout) findViewById(R.id.lysharewhatsapp);
        messageLayout = (LinearLayout) findViewById(R.id.lysharemsg);
        moreLayout = (LinearLayout) findViewById(R.id.lysharemore);
        shareImage = (ImageView) findViewById(R.id.shareImageView);
        homeImage = (ImageView) findViewById(R.id.imagehome);

        saveLayout.setOnClickListener(shareClickListener);
        instagramLayout.setOnClickListener(shareClickListener);
        twitterLayout.setOnClickListener(shareClickListener);
        facebookLayout.setOnClickListener(shareClickListener);
        whatsappLayout.setOnClickListener(shareClickListener);
        messageLayout.setOnClickListener(shareClickListener);
        moreLayout.setOnClickListener(shareClickListener);

        // Posting defers setting the bitmap until the queued UI work ahead of it has run. A null
        // ApiConfig.sharedBitmap just leaves the view blank.
        shareImage.post(new Runnable() {
            @Override
            public void run() {
                shareImage.setImageBitmap(ApiConfig.sharedBitmap);
            }
        });

        // Visits are counted only while connected, and both branches add one. Trace: a stored 0
        // becomes 1; 1 becomes 2 and the rate dialog shows; 2 becomes 3, and later visits keep
        // climbing, so the prompt appears only on the second counted visit.
        if (AppUtils.isConnected(getActivity())) {
            if (AppUtils.getIntPref(getActivity(), "Rateus", 0) == 0) {
                AppUtils.setIntPref(getActivity(), "Rateus", 1);
            } else {
                int count = AppUtils.getIntPref(getActivity(), "Rateus", 0);
                AppUtils.setIntPref(getActivity(), "Rateus", count + 1);
            }

            // Ask for a rating once the counter reaches two
            if (AppUtils.getIntPref(getActivity(), "Rateus", 0) == 2) {
                final RateDialog dialog = new RateDialog(getActivity());
                // The dialog is shown before its message and buttons are set. Both buttons dismiss
                // it, and the positive one first opens this app's store page.
                dialog.show();
                dialog.setMessage(R.string.dialog_rate_review);
                dialog.setPositiveButton(R.string.dialog_rateus, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.openStoreLink(getActivity(), getPackageName());
                        dialog.dismiss();
                    }
                });
                dialog.setNegativeButton(R.string.cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }
        homeImage.setOnClickListener(homeClickListener);
        // The native ad is requested last, after the rating check and all listeners are in place.
        loadNativeAd();

    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the screen. The ad is then destroyed here and again in
        // onDestroy.
        super.onBackPressed();
        closeFullAd();
    }

    @Override
    protected void onDestroy() {
        // The full-screen ad is closed with the screen however it ends. Explicit garbage-collection
        // requests are made before the base onDestroy. The runtime may ignore them.
        closeFullAd();
        Runtime.getRuntime().gc();
        System.gc();
        super.onDestroy();
    }


}
