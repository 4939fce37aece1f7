/*
 * Shows a grid of picture paths in a GalleryAdapter, built once in onCreate from loadItems. A tap
 * marks that item, redraws the grid and passes the item to onPicked. Subclasses such as
 * AlbumsActivity override those two hooks. The default reads the media store's paths, newest added
 * first, and puts the tapped path in ApiConfig.imagePath before it opens PhotoPickActivity.
 */
package com.velrivel.photo.mixer;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import app.adapters.GalleryAdapter;

import models.GalleryItem;

import utils.ApiConfig;

import java.util.ArrayList;

/**
 * The device's photos, newest first; a tapped one is marked and handed on as a camera shot is.
 */
public class GalleryView extends BaseActivity {
    /**
     * Package-private so that code in the same package can reach the grid's items.
     */
    GalleryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        GridView grid = (GridView) findViewById(R.id.gridGallery);
        adapter = new GalleryAdapter(this);
        grid.setAdapter(adapter);
        // Items load synchronously on the main thread while the activity is being created.
        adapter.setItems(loadItems());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                GalleryItem item = adapter.getGalleryItem(position);
                // Marks are never cleared here, so an earlier tap stays marked alongside a new
                // one.
                item.selected = true;
                adapter.notifyDataSetChanged();
                onPicked(item);
            }
        });
    }

    /**
     * Returns an empty list when the resolver gives back a null cursor.
     */
    protected ArrayList<GalleryItem> loadItems() {
        ArrayList<GalleryItem> items = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column 0 is DATA, the only column in the projection.
                items.add(newItem(cursor.getString(0)));
            }
            cursor.close();
        }
        return items;
    }

    /**
     * Shared with AlbumsActivity; a new item starts unselected.
     */
    static GalleryItem newItem(String path) {
        GalleryItem item = new GalleryItem();
        item.path = path;
        return item;
    }

    /**
     * ApiConfig.imagePath is static state, and the next screen reads the picked path from it.
     */
    protected void onPicked(GalleryItem item) {
        ApiConfig.imagePath = item.path;
        startActivity(new Intent(getApplicationContext(), PhotoPickActivity.class));
    }
}
