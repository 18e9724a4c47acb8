/*
 * Lists every picture in the category table in a two-column grid and opens the drawing or coloring
 * screen for the chosen one. setUpViews reads all rows once into items and gives that list to the
 * adapter. selectedIndex is one-based: it is sent as "ref_id" and, minus one, indexes items to
 * find the image path. onImagesReady and onSkip pass the base class's showAdOrRun the same
 * screen-opening action that they run themselves while MyApplication.sCycleAdShown is false.
 */
package com.galrilio.face.easy;

import kotlin.Unit;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.listeners.AdActivityBase;
import app.activity.listeners.SelectImageHomeClickListener;
import app.activity.listeners.SelectImageItemListener;
import app.database.DbManager;
import app.dialog.ImageActionCallback;
import app.feedback.PressFeedback;
import app.gallery.CategoryAdapter;
import app.model.ImageEntry;

import com.GalriLio.Face.Easy.R;
import com.google.android.gms.ads.AdView;
import com.galrilio.face.easy.application.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class SelectImage extends AdActivityBase implements ImageActionCallback {

    public CategoryAdapter adapter;
    public List<ImageEntry> items;
    public RecyclerView recyclerView;
    public AdView adView;
    /**
     * Must lie between 1 and items.size() whenever openImageActivity or onSkip runs; a value of 0
     * makes items.get(-1) throw IndexOutOfBoundsException.
     */
    public int selectedIndex;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_select_image;
    }

    @Override
    public void setUpViews() {
        items = new ArrayList<>();
        adView = findViewById(R.id.nativeadView);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayShowTitleEnabled(false);
            // Remove default title text
            bar.setTitle("");
        }
        ImageView backBtn = findViewById(R.id.btn_back);
        backBtn.setOnClickListener(new SelectImageHomeClickListener(this));

        PressFeedback.attach(backBtn);
        recyclerView = findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(layoutManager);

        // Reads rows into ImageEntry objects the same way as FavImageActivity.loadFavorites, but
        // without the fav = 1 filter. It runs only here, so rows are not reloaded when the
        // activity returns.
        DbManager dbManager = DbManager.getInstance(this);
        dbManager.openWritableDatabase();
        // Select all records in the category table.
        String select = "select * from category;";
        Cursor cursor = dbManager.database.rawQuery(select, null);
        // Create a new empty list.
        ArrayList<ImageEntry> list = new ArrayList<>();

        // An empty table gives an empty list and an empty grid; this screen has no empty-state
        // text.
        if (cursor.getCount() != 0) {
            // Move to the first record in the cursor.
            if (cursor.moveToFirst()) {
                do {
                    ImageEntry image = new ImageEntry();
                    // Set the id.
                    image.refId = cursor.getInt(cursor.getColumnIndex("id"));
                    // Set the name.
                    image.title = cursor.getString(cursor.getColumnIndex("name"));
                    // Set the thumbnail image.
                    image.thumbnailUrl = cursor.getString(cursor.getColumnIndex("image"));
                    image.imagePath = cursor.getString(cursor.getColumnIndex("fill_image"));

                    list.add(image);
                    // Move to the next row in the cursor.
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        // Keep the loaded items.
        items = list;
        dbManager.close();

        // The adapter is created after items holds the loaded list, so it shows every row from the
        // start.
        adapter = new CategoryAdapter(this, items,
                new SelectImageItemListener(this));

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, HomePage.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // An ad request still in progress is only resumed; otherwise a new ad is loaded with
        // adRequest.
        if (adView.isLoading())
            adView.resume();
        else
            adView.loadAd(adRequest);
    }

    /**
     * Starts the given class with two extras. "ref_id" gets selectedIndex itself, and "imagePath"
     * gets the path of the entry at selectedIndex - 1. For example, selectedIndex 3 sends ref_id 3
     * and the imagePath of the third loaded row.
     */
    public void openImageActivity(Class activityClass) {

        Intent intent = new Intent(this, activityClass);
        intent.putExtra("ref_id", selectedIndex);

        intent.putExtra("imagePath", items.get(selectedIndex - 1).imagePath);
        startActivity(intent);

    }

    @Override
    public void onImagesReady() {
        // showAdOrRun is always called first. The drawing screen is opened here only while
        // MyApplication.sCycleAdShown is false; otherwise it opens when the ad closes.
        showAdOrRun(true, () -> {
            openImageActivity(DrawingActivity.class);
            return Unit.INSTANCE;
        });
        if (!MyApplication.sCycleAdShown) {
            openImageActivity(DrawingActivity.class);
        }

    }

    @Override
    public void onSkip() {
        // A null or empty imagePath shows a toast only. No ad is requested and no screen is opened.
        if (TextUtils.isEmpty(items.get(selectedIndex - 1).imagePath)) {
            Toast.makeText(this, "" + getString(R.string.img_not_available), Toast.LENGTH_SHORT).show();
        } else {
            showAdOrRun(true, () -> {
                openImageActivity(ColoringActivity.class);
                return Unit.INSTANCE;
            });

            // As in onImagesReady, the coloring screen is opened here only while
            // MyApplication.sCycleAdShown is false.
            if (!MyApplication.sCycleAdShown) {
                openImageActivity(ColoringActivity.class);
            }
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        adView.pause();
        super.onPause();
    }
}
