/*
 * Drives a forward arrow through raw touch events. A press shows the pressed icon, and a release
 * moves the pager one page ahead if a later page exists. The current page lives in a one-element
 * int array, so the caller can share one mutable index with other listeners.
 */
package app.dialog;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.GalriLio.Face.Easy.R;

import java.util.List;

public final class NextPageTouchListener implements View.OnTouchListener {

    public final ImageView nextButton;
    public final int[] pageIndex;
    public final List images;
    public final ImageView indicatorView;
    public final ViewPager pager;

    public NextPageTouchListener(ImageView nextButton, int[] pageIndex, List images, ImageView indicatorView, ViewPager pager) {
        this.nextButton = nextButton;
        this.pageIndex = pageIndex;
        this.images = images;
        this.indicatorView = indicatorView;
        this.pager = pager;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        ImageView nextButton1 = nextButton;
        int[] pageIndex1 = pageIndex;
        List images1 = images;
        ImageView indicatorView1 = indicatorView;
        ViewPager pager1 = pager;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                nextButton1.setImageResource(R.drawable.ic_next_pressed);
                break;
            case MotionEvent.ACTION_UP:
                // Example with 3 images: from index 0 or 1 the pager advances. After moving to 2,
                // the second check fails and the arrow falls through to its disabled icon.
                if (pageIndex1[0] < images1.size() - 1) {
                    nextButton1.setImageResource(R.drawable.ic_next_enabled);
                    // Moving forward always leaves an earlier page, so the back arrow gets its
                    // normal icon again.
                    indicatorView1.setImageResource(R.drawable.ic_arrow_left);
                    pageIndex1[0] += 1;
                    pager1.setCurrentItem(pageIndex1[0]);
                    if (pageIndex1[0] < images1.size() - 1)
                        return true;
                }
                nextButton1.setImageResource(R.drawable.ic_next_disabled);
                break;
        }
        return true;
    }
}
