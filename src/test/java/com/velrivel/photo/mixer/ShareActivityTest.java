/*
 * Tests the share screen under Robolectric. Each test reaches it the same way as a user:
 * openFromMyWork writes two pictures into the album folder, opens the albums grid, clicks its
 * first cell and builds ShareActivity from the intent that click started. The tests then read the
 * results through ApiConfig's static fields, the started intents, toasts and ShadowDialog's record
 * of shown dialogs. Within one test, dialogs and preferences carry over from one openFromMyWork
 * call to the next, which is what the rate dialog test counts on.
 */
package com.velrivel.photo.mixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import utils.ApiConfig;
import utils.AppUtils;

import java.io.File;

import view.RateDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    /** Opens the share screen from my work with the first of two pictures. */
    private ShareActivity openFromMyWork() throws Exception {
        // IMG_a gets a much older modification time than IMG_b, which is written now; the first
        // test expects grid position 0 to be IMG_b.
        Host.picture(AppUtils.getAlbumDir(), "IMG_a.jpg", 0xCC0000).setLastModified(1000000000000L);
        Host.picture(AppUtils.getAlbumDir(), "IMG_b.jpg", 0x0000CC);
        AlbumsActivity albums = Robolectric.buildActivity(AlbumsActivity.class).setup().get();
        ((GridView) albums.findViewById(R.id.gridGallery)).performItemClick(null, 0, 0);
        // Pops the intent that the grid click started, so the share screen gets the same extras
        // the app would pass.
        Intent intent = shadowOf(albums).getNextStartedActivity();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // The condition is already true, so no clock steps run; only the final idle() runs,
        // delivering tasks posted during setup, such as the ad stubs' load callbacks.
        Host.waitFor(() -> true);
        return share;
    }

    @Test
    public void showsThePictureAndSavesItInADialog() throws Exception {
        ShareActivity share = openFromMyWork();
        assertEquals(new File(AppUtils.getAlbumDir(), "IMG_b.jpg"), ApiConfig.shareItem);
        // assertSame checks that the screen shows the very Bitmap held in ApiConfig.sharedBitmap,
        // not an equal one.
        assertSame(ApiConfig.sharedBitmap, ((BitmapDrawable) share.shareImage.getDrawable()).getBitmap());
        share.saveLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView image = dialog.findViewById(R.id.dialog_image);
        // The dialog's image fills in later, so this advances the main looper up to ten seconds.
        Host.waitFor(() -> image.getDrawable() != null);
        assertNotNull("the file's image is loaded", image.getDrawable());
    }

    @Test
    public void shareRowsSendTheFileToTheirApps() throws Exception {
        ShareActivity share = openFromMyWork();
        Dialog fullscreenAd = ShadowDialog.getLatestDialog();
        assertTrue("the full-screen ad shows once loaded", fullscreenAd.isShowing());
        // Each row pairs a share view with the package its intent must target; null marks the
        // "more" row, which goes through a chooser.
        Object[][] rows = {{share.instagramLayout, "com.instagram.android"}, {share.twitterLayout, "com.twitter.android"},
                {share.facebookLayout, "com.facebook.katana"}, {share.whatsappLayout, "com.whatsapp"},
                {share.messageLayout, "com.facebook.orca"}, {share.moreLayout, null}};
        for (Object[] row : rows) {
            ((android.view.View) row[0]).performClick();
            Intent sent = shadowOf(share).getNextStartedActivity();
            if (row[1] == null) {
                assertEquals(Intent.ACTION_CHOOSER, sent.getAction());
                // The chooser wraps the real send intent in EXTRA_INTENT; the send checks below
                // then run on that inner intent.
                sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(row[1], sent.getPackage());
            assertEquals(Uri.fromFile(ApiConfig.shareItem), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        // From here on, Robolectric's startActivity throws ActivityNotFoundException when nothing
        // resolves the intent, so the click below takes the app-missing path.
        shadowOf(share.getApplication()).checkActivities(true);
        share.instagramLayout.performClick();
        assertEquals("no crash when the app is missing", "The app is not installed", ShadowToast.getTextOfLatestToast());
        share.homeImage.performClick();
        assertTrue(share.isFinishing());
        // Leaving through the home button must also close the full-screen ad's dialog.
        assertFalse(fullscreenAd.isShowing());
    }

    /** The newest rate dialog shown, or null; the full-screen ad's dialog comes after it. */
    private static RateDialog rateDialog() {
        RateDialog newest = null;
        // The shown dialogs are walked in order and the last RateDialog is kept, so an ad dialog
        // shown later does not hide it.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof RateDialog) {
                newest = (RateDialog) dialog;
            }
        }
        return newest;
    }

    @Test
    public void rateDialogComesOnTheSecondConnectedVisit() throws Exception {
        Host.connect(false);
        openFromMyWork();
        // The offline visit must not show a rate dialog.
        assertNull(rateDialog());
        Host.connect(true);
        openFromMyWork();
        // Dialogs from earlier visits stay in the shown list, so null here means none has been
        // shown on any visit so far.
        assertNull("not on the first connected visit", rateDialog());
        // This is the third visit overall and the second one made while connected.
        ShareActivity second = openFromMyWork();
        RateDialog dialog = rateDialog();
        assertTrue(dialog.isShowing());
        assertEquals(second.getString(R.string.dialog_rate_review),
                ((TextView) dialog.findViewById(R.id.rate_message)).getText().toString());
        dialog.findViewById(R.id.rate_positive).performClick();
        // The positive button opens the app's store page through a market: URI.
        assertEquals("market://details?id=com.velrivel.photo.mixer", shadowOf(second).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());

        // With the "Rateus" preference set to 1, the next visit is still expected to show a rate
        // dialog, whose negative button reads "Cancel".
        AppUtils.setIntPref(second, "Rateus", 1);
        openFromMyWork();
        RateDialog again = rateDialog();
        Button cancel = again.findViewById(R.id.rate_negative);
        assertEquals("Cancel", cancel.getText().toString());
        cancel.performClick();
        assertFalse(again.isShowing());
    }
}
