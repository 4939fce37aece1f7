package utils;

import android.os.SystemClock;

/**
 * A window of time in which a second back press exits.
 */
public class ExitGuard {
    private static long windowEnd;

    public static boolean canExit() {
        // windowEnd starts at 0, so this is false until a window is started; uptimeMillis does not
        // count deep sleep.
        return SystemClock.uptimeMillis() < windowEnd;
    }

    public static void startExitWindow(long ms) {
        windowEnd = SystemClock.uptimeMillis() + ms;
    }
}
