package com.velrivel.photo.mixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import adview.AdViewActivity;
import promo.PromoServer;
import utils.ApiConfig;
import utils.AppUtils;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Set by open. It stays null in a test that never calls open, so the teardown checks for that.
     */
    private PromoServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Starts the promo server, sets the connection state and builds the screen. When connected, it
     * waits until the we love row is shown. When offline, the condition is true at once.
     */
    private PhotoPickActivity open(boolean connected) throws Exception {
        server = Host.server("stubs/promo/apps.json");
        Host.connect(connected);
        PhotoPickActivity activity = Robolectric.buildActivity(PhotoPickActivity.class).setup().get();
        Host.waitFor(() -> !connected || activity.lyNewApps.getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Checks that the next started activity is the expected class, then builds that activity from
     * the same intent.
     */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static boolean interstitialLoaded(PhotoPickActivity activity) {
        // Reads the screen's private interstitialAd field by reflection.
        return ((InterstitialAd) ReflectionHelpers.getField(activity, "interstitialAd")).isLoaded();
    }

    @Test
    public void opensWithEveryBoundViewAndTheNativeAd() throws Exception {
        PhotoPickActivity activity = open(false);
        for (View view : Arrays.asList(activity.lymoreapps, activity.lymywork, activity.lygallery, activity.lycamera,
                activity.lypick1, activity.lypick2, activity.imgbanner, activity.hl_itemwelove, activity.scrollView,
                activity.lyNewApps, activity.txtprivacypolicy)) {
            assertNotNull(view);
        }
        LinearLayout container = activity.findViewById(R.id.native_ad_container);
        assertEquals(1, container.getChildCount());
        assertEquals("Install", ((android.widget.Button) container.findViewById(R.id.native_ad_call_to_action)).getText());
        assertEquals(View.INVISIBLE, activity.imgbanner.getVisibility());
        assertEquals(View.GONE, activity.lyNewApps.getVisibility());
    }

    /** The device's media store: two photos, and a scanner that hands back the file it is given. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The provider checks the order that GalleryView passes, so dropping the newest-first
            // sort fails this test.
            assertEquals(MediaStore.Images.Media.DATE_ADDED + " DESC", order);
            MatrixCursor cursor = new MatrixCursor(projection);
            // The rows come back b then a, so grid position 1 is a.jpg.
            cursor.addRow(new Object[]{"/sdcard/DCIM/b.jpg"});
            cursor.addRow(new Object[]{"/sdcard/DCIM/a.jpg"});
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return scanned;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void mediaStore() {
        // Registered under the media store authority so that resolver queries for media URIs reach
        // this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    @Test
    public void galleryListsThePhotosAndHandsTheTappedOneOn() throws Exception {
        PhotoPickActivity home = open(false);
        // The interstitial loads while the screen opens, goes unloaded when the gallery row shows
        // it, and the test then waits for a new one to load.
        assertTrue(interstitialLoaded(home));
        home.lygallery.performClick();
        assertFalse("the interstitial is shown", interstitialLoaded(home));
        Host.waitFor(() -> interstitialLoaded(home));
        assertTrue("a new interstitial loads when it closes", interstitialLoaded(home));

        GalleryView gallery = next(home, GalleryView.class);
        GridView grid = gallery.findViewById(R.id.gridGallery);
        assertEquals(2, grid.getAdapter().getCount());
        // Position 1 with id 1 is the second row, a.jpg.
        grid.performItemClick(null, 1, 1);
        assertEquals("/sdcard/DCIM/a.jpg", ApiConfig.imagePath);
        // The package-private adapter field can be read because the test is in the same package.
        assertTrue(gallery.adapter.getGalleryItem(1).selected);
        // A gallery pick leads to PhotoPickActivity again, through the default onPicked.
        next(gallery, PhotoPickActivity.class);
    }

    @Test
    public void cameraShotGoesOnAndOtherResultsAskForAPhoto() throws Exception {
        PhotoPickActivity home = open(false);
        home.lycamera.performClick();
        Intent capture = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(AppUtils.getAlbumDir(), new File(output.getPath()).getParentFile());
        Host.picture(AppUtils.getAlbumDir(), new File(output.getPath()).getName(), 0x336699);

        // A RESULT_OK capture stores the output path as imagePath and opens PhotoPickActivity.
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(output.getPath(), ApiConfig.imagePath);
        next(home, PhotoPickActivity.class);

        // A result for request code 101 with no data shows the prompt to pick a photo.
        home.onActivityResult(101, Activity.RESULT_OK, null);
        assertEquals("Please select your photo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myWorkListsTheAppFolderAndOpensTheShareScreen() throws Exception {
        File older = Host.picture(AppUtils.getAlbumDir(), "IMG_1.jpg", 0xCC0000);
        // The older file gets a fixed past timestamp while the newer keeps its write time, so the
        // newest-first sort puts the newer file at position 0 and the older at 1.
        older.setLastModified(1000000000000L);
        File newer = Host.picture(AppUtils.getAlbumDir(), "IMG_2.jpg", 0x00CC00);
        PhotoPickActivity home = open(false);
        home.lymywork.performClick();
        assertFalse("the interstitial is shown", interstitialLoaded(home));

        AlbumsActivity albums = next(home, AlbumsActivity.class);
        GridView grid = albums.findViewById(R.id.gridGallery);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        assertEquals(older, ApiConfig.shareItem);
        // The tapped file is also decoded into sharedBitmap, which must be 64 pixels wide.
        assertEquals(64, ApiConfig.sharedBitmap.getWidth());
        next(albums, ShareActivity.class);
        // The newer file is first in the grid.
        assertEquals(newer.getPath(), albums.adapter.getGalleryItem(0).path);
    }

    @Test
    public void linkRowsSendTheirIntents() throws Exception {
        PhotoPickActivity home = open(false);
        // Each link row starts one activity: the developer page, the app's market page, a chooser
        // wrapping share text that ends with the store link, and a view intent for the privacy
        // page.
        home.lymoreapps.performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Velrivel",
                shadowOf(home).getNextStartedActivity().getDataString());
        home.lypick1.performClick();
        assertEquals("market://details?id=com.velrivel.photo.mixer", shadowOf(home).getNextStartedActivity().getDataString());
        home.lypick2.performClick();
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.velrivel.photo.mixer"));
        home.txtprivacypolicy.performClick();
        Intent policy = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("http://host.example/info.php", policy.getDataString());
    }

    @Test
    public void weLoveRowShowsTheServersAppsAndOpensTheirStorePages() throws Exception {
        // With a connection, the we love row fills from the server's list, which has three apps. A
        // tap on the second opens that app's market page.
        PhotoPickActivity home = open(true);
        assertEquals(View.VISIBLE, home.lyNewApps.getVisibility());
        LinearLayout row = (LinearLayout) home.hl_itemwelove.getChildAt(0);
        assertEquals(3, row.getChildCount());
        row.getChildAt(1).performClick();
        assertEquals("market://details?id=com.example.framemaker", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void weLoveRowIsHiddenWhenTheServerDoesNotAnswerOrHasNoApps() throws Exception {
        // Binds a free port that is never read from, so a request to it gets no answer.
        try (ServerSocket silent = new ServerSocket(0)) {
            ApiConfig.weLoveUrl = "http://localhost:" + silent.getLocalPort() + "/welove";
            Host.connect(true);
            PhotoPickActivity home = Robolectric.buildActivity(PhotoPickActivity.class).setup().get();
            // Shown first so that the wait proves the failure path hides the row.
            home.lyNewApps.setVisibility(View.VISIBLE);
            Host.waitFor(() -> home.lyNewApps.getVisibility() == View.GONE);
            assertEquals(View.GONE, home.lyNewApps.getVisibility());

            home.lyNewApps.setVisibility(View.VISIBLE);
            // Calls the handler directly with a 200 status, null headers and an empty list body.
            // An empty list hides the row without closing the screen.
            home.new WeLoveResponseHandler().onSuccess(200, null, "{\"weLoveArrayList\":[]}".getBytes(StandardCharsets.UTF_8));
            assertEquals(View.GONE, home.lyNewApps.getVisibility());
            assertFalse("the home screen stays", home.isFinishing());
        }
    }

    @Test
    public void backFinishesAndOpensTheAdListOnlyWhenConnected() throws Exception {
        // Offline, back finishes without starting anything.
        PhotoPickActivity offline = open(false);
        offline.onBackPressed();
        assertTrue(offline.isFinishing());
        assertNull(shadowOf(offline).getNextStartedActivity());
        // Stopped here because the next open replaces the field, and teardown stops only the last
        // server.
        server.stop();

        // Online, back finishes and also opens the ad list screen.
        PhotoPickActivity online = open(true);
        online.onBackPressed();
        assertTrue(online.isFinishing());
        assertEquals(AdViewActivity.class.getName(), shadowOf(online).getNextStartedActivity().getComponent().getClassName());
    }
}
