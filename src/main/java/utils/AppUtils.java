/*
 * Static helpers used across the screens: a network check, store and web links, the app's album
 * folder and new file names in it, image sharing intents, and integer preferences. Sharing builds
 * a single ACTION_SEND intent with a file URI, sent through a chooser or aimed at one package.
 */
package utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtils {
    /**
     * Name of the shared preferences file that both pref helpers use.
     */
    private static final String PREFS = "photo_mixer";

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // False when there is no active network at all, as well as when the active one is not
        // connected.
        return network != null && network.isConnected();
    }

    /**
     * Opens the store page of a package: the store app if there is one, else the web page.
     */
    public static void openStoreLink(Activity activity, String packageName) {
        try {
            // ActivityNotFoundException means no app handles the market scheme, and the catch then
            // falls back to the web page.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            openLink(activity, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void openLink(Activity activity, String link) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /**
     * The app's own pictures folder, where camera shots go and which my work lists.
     */
    public static File getAlbumDir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Mixer");
    }

    /**
     * A new, uniquely named JPEG file in the app's pictures folder (not yet written), or null when
     * the folder cannot be made.
     */
    public static File createImageFile() {
        File dir = getAlbumDir();
        // When a plain file already has the folder's name, isDirectory is false and mkdirs fails,
        // so the result is null.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        // Locale.US keeps the stamp's digits ASCII on every device locale. Milliseconds make
        // clashes rare.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        File file = new File(dir, "IMG_" + stamp + ".jpg");
        // Given a stamp S where IMG_S.jpg exists, it tries IMG_S_1.jpg, then IMG_S_2.jpg, and so
        // on until it finds a free name.
        for (int n = 1; file.exists(); n++) {
            file = new File(dir, "IMG_" + stamp + "_" + n + ".jpg");
        }
        return file;
    }

    /**
     * Sends ApiConfig.shareItem, which AlbumsActivity sets on a tap, so it has to be set before
     * this call.
     */
    public static void shareToApp(Activity activity, String packageName) {
        send(activity, ApiConfig.shareItem, packageName);
    }

    public static void shareToWhatsapp(Activity activity, File file) {
        send(activity, file, "com.whatsapp");
    }

    public static void shareImage(Activity activity, File file) {
        activity.startActivity(Intent.createChooser(imageIntent(file), "Share image"));
    }

    /**
     * Limits the intent to one package. If that app is missing, a toast is shown instead of the
     * exception going up to the caller.
     */
    private static void send(Activity activity, File file, String packageName) {
        Intent intent = imageIntent(file);
        intent.setPackage(packageName);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "The app is not installed", Toast.LENGTH_SHORT).show();
        }
    }

    private static Intent imageIntent(File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        return intent;
    }

    public static int getIntPref(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    /**
     * apply saves the value without waiting for the write to finish.
     */
    public static void setIntPref(Context context, String key, int value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
