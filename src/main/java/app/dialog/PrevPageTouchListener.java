/*
 * Backward twin of the next arrow. A press shows the pressed icon, and a release moves the pager
 * one page back while the shared index is above zero. The arrow is greyed out once page 0 is
 * reached.
 */
package app.dialog;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.GalriLio.Face.Easy.R;

public final class PrevPageTouchListener implements View.OnTouchListener {

    public final ImageView prevButton;
    public final int[] pageIndex;
    public final ImageView nextButton;
    public final ViewPager pager;

    public PrevPageTouchListener(ImageView prevButton, int[] pageIndex, ImageView nextButton, ViewPager pager) {
        this.prevButton = prevButton;
        this.pageIndex = pageIndex;
        this.nextButton = nextButton;
        this.pager = pager;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        ImageView prevButton1 = prevButton;
        int[] pageIndex1 = pageIndex;
        ImageView nextButton1 = nextButton;
        ViewPager pager1 = pager;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                prevButton1.setImageResource(R.drawable.ic_arrow_left_pressed);
                break;
            case MotionEvent.ACTION_UP:
                // Example: index 2 goes to 1 and returns true. Index 1 goes to 0, then falls
                // through to the disabled icon. At 0, nothing moves.
                if (pageIndex1[0] > 0) {
                    // Stepping back always leaves a later page, so the next arrow is enabled
                    // again.
                    nextButton1.setImageResource(R.drawable.ic_next_enabled);
                    prevButton1.setImageResource(R.drawable.ic_arrow_left);
                    pageIndex1[0] -= 1;
                    pager1.setCurrentItem(pageIndex1[0]);
                    if (pageIndex1[0] > 0)
                        return true;
                }
                prevButton1.setImageResource(R.drawable.ic_arrow_left_disabled);
                break;
        }
        return true;
    }
}
