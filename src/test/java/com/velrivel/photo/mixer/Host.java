package com.velrivel.photo.mixer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import promo.PromoServer;
import utils.ApiConfig;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** What the host gives the app under Robolectric: the promo list server, a network, pictures. */
public class Host {
    /** Starts the promo list server on a free port and points the app at it. */
    public static PromoServer server(String dataFile) throws IOException {
        // Port 0 lets the system pick a free port; url() then reads the port actually bound, so
        // both app urls point at this server.
        PromoServer server = new PromoServer(0, dataFile);
        ApiConfig.weLoveUrl = server.url("/welove");
        ApiConfig.url = server.url("/playstore");
        return server;
    }

    /**
     * Sets what ConnectivityManager reports as the active network: a connected Wi-Fi network, or
     * none (null) when connected is false.
     */
    public static void connect(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Runs the main looper, and its clock, until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 20 ms make the ten seconds, counted both on the looper's clock and in real
        // time.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Real sleep as well, so work running on other threads can finish while the looper's
            // clock moves.
            Thread.sleep(20);
        }
        // Returns normally even if the condition never held, after running whatever is still due
        // on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes a one-colour JPEG. */
    public static File picture(File dir, String name, int rgb) throws IOException {
        dir.mkdirs();
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        File file = new File(dir, name);
        // JPEG is lossy, so pixels read back may differ slightly from rgb.
        ImageIO.write(image, "jpg", file);
        return file;
    }
}
