package utils;

import android.graphics.Bitmap;

import java.io.File;

/**
 * The promo list server's addresses, and the picture that one screen hands on to the next.
 */
public class ApiConfig {
    public static String weLoveUrl = "http://localhost:8321/welove";
    public static String url = "http://localhost:8321/playstore";

    /**
     * Static hand-off between screens; a process restart empties these, so a reader can find null.
     */
    public static String imagePath;
    public static File shareItem;
    public static Bitmap sharedBitmap;
}
