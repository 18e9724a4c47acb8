/*
 * Shows two tabbed pages, coloring and drawing, backed by ColoringFragment and FillFragment, with
 * a toolbar back button and a banner ad. The "IsDrawing" intent extra decides which tab opens
 * first. GalleryPagerAdapter supplies both the fragments and the tab titles, and TabLayout reads
 * its labels from it once it is linked to the ViewPager.
 */
package com.galrilio.face.easy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.activity.listeners.AdActivityBase;
import app.activity.listeners.GalleryHomeClickListener;
import app.coloring.ColoringFragment;
import app.coloring.FillFragment;
import app.feedback.PressFeedback;

import com.GalriLio.Face.Easy.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

public class GalleryActivity extends AdActivityBase {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public AdView adView;
    public boolean isDrawing;

    @Override
    public int getLayoutResId() {
        return R.layout.gallery_fragment;
    }

    @Override
    public void setUpViews() {

        // Defaults to false when the extra is missing, so the coloring tab opens.
        isDrawing = getIntent().getBooleanExtra("IsDrawing", false);

        viewPager = findViewById(R.id.viewPager);
        adView = findViewById(R.id.adView);

        tabLayout = findViewById(R.id.tab);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        FragmentPagerAdapter pagerAdapter = new GalleryPagerAdapter(getSupportFragmentManager(), getApplicationContext());

        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        // The tabs are linked after the adapter is set, so they take their labels from getPageTitle().
        tabLayout.setupWithViewPager(viewPager);
        // Page 1 is the FillFragment, titled with R.string.drawing. setCurrentItem must come after
        // setAdapter, because the pager has no pages before that.
        if (isDrawing) {
            viewPager.setCurrentItem(1);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayShowTitleEnabled(false);
            // Remove default title text
            bar.setTitle("");
        }

        ImageView backBtn = findViewById(R.id.btn_back);
        backBtn.setOnClickListener(new GalleryHomeClickListener(this));
        PressFeedback.attach(backBtn);
    }

    /**
     * Builds each page from its position alone and keeps no per-page state.
     */
    public class GalleryPagerAdapter extends FragmentPagerAdapter {

        public GalleryPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
        }

        @Override
        public int getCount() {
            // This count must match the cases in getPageTitle(). Any position above 1 gets a null title.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.coloring);
                case 1:
                    return getString(R.string.drawing);
            }

            return null;
        }

        @Override
        public Fragment getItem(int position) {
            // Only position 0 gives ColoringFragment; every other position, which with a count of
            // 2 means position 1, gives FillFragment.
            return position == 0 ? new ColoringFragment() : new FillFragment();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, HomePage.class);
        startActivity(intent);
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
