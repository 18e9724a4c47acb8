/*
 * Shares the image the pager is showing. On each click, it takes the String path at the pager's
 * current index from images and hands it, with the activity, to ViewHelper.shareImage.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.ui.util.ViewHelper;

import java.util.List;

public final class ShareImageListener implements View.OnClickListener {

    public final List images;
    public final ViewPager pager;
    public final Activity activity;

    public ShareImageListener(List images, ViewPager pager, Activity activity) {
        this.images = images;
        this.pager = pager;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        List images1 = images;
        ViewPager pager1 = pager;
        Activity activity1 = activity;

        ViewHelper.shareImage((String) images1.get(pager1.getCurrentItem()), activity1);
    }
}
