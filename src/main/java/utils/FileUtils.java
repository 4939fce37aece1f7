package utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class FileUtils {
    /**
     * The file path of a file:// URI, or of a content:// media URI through its data column; null
     * when there is none.
     */
    public static String getPath(Context context, Uri uri) {
        // A file URI needs no query: its path is the file path.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty cursor gives null; a provider without the DATA column makes
            // getColumnIndexOrThrow throw.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(projection[0])) : null;
        } finally {
            // Closed on every path, the throw included.
            cursor.close();
        }
    }
}
