/*
 * Shows a saved picture decoded from the "imagePath" file and gives each button a listener that
 * receives this activity. The "IsDrawing" extra hides the edit button, and "ref_id" is kept in
 * refId, which is 0 when the extra is absent. Back press calls goHome, which starts HomePage.
 */
package com.galrilio.face.easy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import app.activity.listeners.AdActivityBase;
import app.activity.listeners.ShareImageColoringClickListener;
import app.activity.listeners.ShareImageDeleteClickListener;
import app.activity.listeners.ShareImageGalleryClickListener;
import app.activity.listeners.ShareImageRefreshClickListener;
import app.activity.listeners.ShareImageRetryClickListener;
import app.activity.listeners.ShareImageSaveClickListener;
import app.feedback.PressFeedback;

import com.GalriLio.Face.Easy.R;

public class ShareImage extends AdActivityBase {

    public static final int ZERO = 0;

    public ImageView savedImage;

    public String imagePath;
    public ImageView homeButton, myCreationButton, editButton,moreButton;
    public boolean isDrawing = false;
    public int refId;

    @Override
    public void setUpViews() {

        // All three extras are read before any view is set up, because the edit button's
        // visibility and the decoded bitmap depend on them.
        imagePath = getIntent().getStringExtra("imagePath");
        isDrawing = getIntent().getBooleanExtra("IsDrawing", false);
        refId = getIntent().getIntExtra("ref_id", 0);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar bar = getSupportActionBar();
        bar.setDisplayShowTitleEnabled(false);
        // Remove default title text
        bar.setTitle("");

        ImageView backBtn = findViewById(R.id.btn_back);
        backBtn.setOnClickListener(new ShareImageRetryClickListener(this));

        savedImage = findViewById(R.id.saved_image);
        moreButton = findViewById(R.id.lout_more);
        editButton = findViewById(R.id.btn_edit);
        myCreationButton = findViewById(R.id.btn_my_creation);
        homeButton = findViewById(R.id.btn_home);

        PressFeedback.attach(moreButton);
        PressFeedback.attach(editButton);
        PressFeedback.attach(myCreationButton);
        PressFeedback.attach(homeButton);
        PressFeedback.attach(backBtn);

        if(isDrawing)
            editButton.setVisibility(View.GONE);

        // BitmapFactory.decodeFile returns null when the file cannot be decoded, and
        // setImageBitmap(null) leaves the view empty.
        Bitmap bm = BitmapFactory.decodeFile(imagePath);
        savedImage.setImageBitmap(bm);
        // Each listener receives the whole activity, so the public fields imagePath, refId and
        // isDrawing are all within its reach.
        savedImage.setOnClickListener(new ShareImageSaveClickListener(this));
        homeButton.setOnClickListener(new ShareImageRefreshClickListener(this));
        myCreationButton.setOnClickListener(new ShareImageGalleryClickListener(this));
        moreButton.setOnClickListener(new ShareImageDeleteClickListener(this));

        editButton.setOnClickListener(new ShareImageColoringClickListener(this));
    }
    @Override
    public int getLayoutResId() {
        return R.layout.activity_share_image;
    }

    public void goHome() {
        Intent intent = new Intent(this, HomePage.class);
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        goHome();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();
    }
}
