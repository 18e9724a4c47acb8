/*
 * Shows the favourite pictures in a two-column grid and opens the drawing or coloring screen for a
 * chosen one. loadFavorites reads every row marked fav = 1 into a new list, then shows either the
 * grid or an empty-state text. setUpViews calls it before building the adapter, so the adapter
 * starts with the loaded data. Because loadFavorites replaces the items list instead of refilling
 * it, onRetry and onRestart give the new list to the adapter before redrawing. The banner ad is
 * paused, resumed or loaded, and destroyed along with the activity.
 */
package com.galrilio.face.easy;

import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.listeners.AdActivityBase;
import app.activity.listeners.FavImageItemListener;
import app.activity.listeners.FavToHomeClickListener;
import app.database.DbManager;
import app.dialog.ImageActionCallback;
import app.gallery.CategoryAdapter;
import app.model.ImageEntry;
import app.feedback.PressFeedback;

import com.GalriLio.Face.Easy.R;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class FavImageActivity extends AdActivityBase implements ImageActionCallback {

    public TextView emptyText;
    public CategoryAdapter adapter;
    public List<ImageEntry> items;
    public RecyclerView recyclerView;
    public AdView adView;
    /**
     * onImagesReady and onSkip read refId and imagePath and pass them on unchanged as the "ref_id"
     * and "imagePath" extras.
     */
    public int refId;
    public String imagePath;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_fav_image;
    }

    @Override
    public void setUpViews() {

        items = new ArrayList<>();
        Toolbar toolbar = findViewById(R.id.toolbar);
        adView = findViewById(R.id.adView);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayShowTitleEnabled(false);
            // Remove default title text
            bar.setTitle("");
        }

        ImageView backBtn = findViewById(R.id.btn_back);
        backBtn.setOnClickListener(new FavToHomeClickListener(this));

        recyclerView = findViewById(R.id.recyclerView);
        emptyText = findViewById(R.id.txt_no_data);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        // This call must come before the adapter is built, because it swaps items for a new list
        // and the adapter keeps whichever list it is given. It also needs recyclerView and
        // emptyText looked up first, since it sets their visibility.
        loadFavorites();
        adapter = new CategoryAdapter(this, items, new FavImageItemListener(this));

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        PressFeedback.attach(backBtn);
    }


    /**
     * Opens the shared database and copies each favourite row into an ImageEntry. It closes the
     * cursor and database, then shows the grid if any row came back or the empty text if none did.
     * For example, three rows with fav = 1 give a three-item list, a visible grid and hidden text.
     */
    public void loadFavorites() {
        DbManager dbManager = DbManager.getInstance(this);
        dbManager.openWritableDatabase();
        // Select all favourite records in the category table.
        String select = "select * from category where fav =1;";
        Cursor cursor = dbManager.database.rawQuery(select, null);
        // Create a new empty list.
        ArrayList<ImageEntry> list = new ArrayList<>();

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

                    // Add the entry to the list.
                    list.add(image);
                    // Move to the next row in the cursor.
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        // Keep the loaded items.
        items = list;
        dbManager.close();

        if (items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onImagesReady() {


        // No ad is shown on this path: the drawing screen gets the current refId and imagePath
        // fields directly.
        Intent intent = new Intent(this, DrawingActivity.class);
        intent.putExtra("ref_id", refId);
        intent.putExtra("imagePath", imagePath);
        startActivity(intent);
    }

    @Override
    public void onSkip() {

        // TextUtils.isEmpty is true for both null and "", so either case only shows a toast and
        // opens nothing.
        if (TextUtils.isEmpty(imagePath)) {
            Toast.makeText(this, "" + getString(R.string.img_not_available), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, ColoringActivity.class);
            intent.putExtra("ref_id", refId);
            intent.putExtra("imagePath", imagePath);
            startActivity(intent);

        }
    }

    @Override
    public void onRetry() {
        //retry from fav activity
        loadFavorites();
        // The adapter still holds the list it was given earlier. The fresh list must be assigned
        // to it before notifyDataSetChanged, or the grid keeps the old rows.
        adapter.categories = items;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, HomePage.class));
    }

    @Override

    public void onRestart() {
        super.onRestart();

        // Each return from the stopped state re-reads the current fav flags. The null check skips
        // the reload while setUpViews has not yet created the adapter.
        if (adapter != null) {

            loadFavorites();
            adapter.categories = items;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An ad request still in progress is only resumed; otherwise a new ad is requested with
        // the base class's adRequest.
        if (adView.isLoading())
            adView.resume();
        else
            adView.loadAd(adRequest);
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
