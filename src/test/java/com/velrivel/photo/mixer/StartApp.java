/*
 * Starts the app in Robolectric the way a launcher would and saves its home screen as a picture.
 * Host supplies the promo server, the network and the main looper waits.
 */
package com.velrivel.photo.mixer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import promo.PromoServer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start, not a test: the host's part of running the app. Starts the promo list server, puts the
 * device online, launches the manifest's launcher activity, lets its loads arrive and saves its
 * screen as target/start-screen.png. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The data file path is relative, so it resolves against the working directory, which must
        // be the project root.
        PromoServer server = Host.server("stubs/promo/apps.json");
        Host.connect(true);
        // The launcher activity is looked up from the manifest and loaded by class name, so no
        // particular activity class is named here.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        View content = activity.findViewById(android.R.id.content);
        // Each poll measures and lays out the content at exactly 480 by 800, so rows added by the
        // loads get a size and the later draw has one too.
        Host.waitFor(() -> {
            content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 480, 800);
            // The first child of hl_itemwelove holds one row per promo app.
            LinearLayout apps = (LinearLayout) ((ViewGroup) activity.findViewById(R.id.hl_itemwelove)).getChildAt(0);
            for (int i = 0; i < apps.getChildCount(); i++) {
                // A row whose picture is still missing means its image load has not arrived yet,
                // so the wait goes on.
                if (((ImageView) apps.getChildAt(i).findViewById(R.id.imgWeLove)).getDrawable() == null) {
                    return false;
                }
            }
            // An empty list counts as not ready. If the condition never holds, waitFor gives up
            // after 500 steps of 20 ms and the screen is saved as it is.
            return apps.getChildCount() > 0;
        });
        Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes this draw render real pixels.
        content.draw(new Canvas(screen));
        File png = new File("target/start-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so Android ignores the quality value of 100.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.stop();
        System.out.println("Home screen saved as " + png);
    }
}
