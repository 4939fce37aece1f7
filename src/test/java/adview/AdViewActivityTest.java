/*
 * Robolectric tests of the promo app list screen against a local PromoServer from Host. They check
 * the rows under a header, the link opened by a tapped row, how an empty list and a refused
 * connection are handled, and how the double back press timing works.
 */
package adview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velrivel.photo.mixer.Host;
import com.velrivel.photo.mixer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import promo.PromoServer;
import utils.ApiConfig;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdViewActivityTest {
    private PromoServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Starts a server on the data file, then builds the screen. The wait ends when the screen
     * finishes or the list holds expectedRows plus its headers. Passing -1 can never match,
     * because the count is at least the header count, so only finishing ends the wait.
     */
    private AdViewActivity open(String dataFile, int expectedRows) throws Exception {
        server = Host.server(dataFile);
        AdViewActivity activity = Robolectric.buildActivity(AdViewActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lstplaystorelist);
        Host.waitFor(() -> activity.isFinishing() || list.getCount() == expectedRows + list.getHeaderViewsCount());
        return activity;
    }

    @Test
    public void listsTheServersAppsUnderTheNativeAdAndOpensATappedOne() throws Exception {
        AdViewActivity activity = open("stubs/promo/apps.json", 3);
        ListView list = activity.findViewById(R.id.lstplaystorelist);
        // One header, which is the native ad row, plus three server rows gives a count of 4.
        assertEquals(1, list.getHeaderViewsCount());
        assertEquals(4, list.getCount());
        // Adapter position 0 is the header, so position 2 is the second app from the stub.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("Frame Maker", ((TextView) row.findViewById(R.id.txtname)).getText().toString());
        assertEquals("Get it on Google Play", ((TextView) row.findViewById(R.id.txtdescription)).getText().toString());
        row.performClick();
        // The tap starts a view intent on the app's web store address.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.framemaker",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void anEmptyListClosesTheScreenAndARefusedRequestLeavesItOpen() throws Exception {
        // A temporary file whose JSON is an empty array.
        File empty = File.createTempFile("apps", ".json");
        Files.write(empty.toPath(), "[]".getBytes());
        assertTrue(open(empty.getPath(), -1).isFinishing());
        // After the stop, the url below points at a port that no longer answers, so the request is
        // refused.
        server.stop();

        ApiConfig.url = server.url("/playstore");
        AdViewActivity refused = Robolectric.buildActivity(AdViewActivity.class).setup().get();
        // Gives the failing request time to return, and the main looper is then drained so its
        // callbacks run.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(refused.isFinishing());
        ListView list = refused.findViewById(R.id.lstplaystorelist);
        // Only the header remains, and no rows were added.
        assertEquals(list.getHeaderViewsCount(), list.getCount());
    }

    @Test
    public void backTwiceWithinThreeSecondsExits() throws Exception {
        AdViewActivity activity = open("stubs/promo/apps.json", 3);
        activity.onBackPressed();
        assertEquals("Tap Again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Moving the clock 3100 ms puts this press past the three-second window, so it counts as a
        // first press again.
        ShadowSystemClock.advanceBy(Duration.ofMillis(3100));
        ShadowToast.reset();
        activity.onBackPressed();
        assertEquals("Tap Again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // 2000 ms is inside the window the previous press opened, so this press finishes the
        // screen.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2000));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
