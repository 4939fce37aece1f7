/*
 * Lists the non-empty files in the app's album folder, newest first, for the shared gallery grid.
 * A tapped picture is stored in ApiConfig as both a file and a decoded bitmap before the share
 * screen opens.
 */
package com.velrivel.photo.mixer;

import android.content.Intent;
import android.graphics.BitmapFactory;

import models.GalleryItem;

import utils.ApiConfig;
import utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * My work: the pictures in the app's own folder, newest first; a tapped one opens the share screen.
 */
public class AlbumsActivity extends GalleryView {
    @Override
    protected ArrayList<GalleryItem> loadItems() {
        ArrayList<GalleryItem> items = new ArrayList<>();
        // listFiles gives null when the folder is missing or cannot be read, and then the grid
        // stays empty.
        File[] files = AppUtils.getAlbumDir().listFiles();
        if (files != null) {
            // Compares b to a, so a larger lastModified comes first and the newest file takes
            // position 0.
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                // Leaves out folders and zero-length files, so an unfinished or empty capture is
                // not listed.
                if (file.isFile() && file.length() > 0) {
                    items.add(newItem(file.getAbsolutePath()));
                }
            }
        }
        return items;
    }

    @Override
    protected void onPicked(GalleryItem item) {
        // The share screen reads both fields, so each must be set before startActivity.
        ApiConfig.shareItem = new File(item.path);
        ApiConfig.sharedBitmap = BitmapFactory.decodeFile(item.path);
        startActivity(new Intent(getActivity(), ShareActivity.class));
    }
}
