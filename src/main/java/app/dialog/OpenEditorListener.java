/*
 * Starts ColoringActivity in edit mode for the page the pager is showing.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.gallery.FullscreenPagerAdapter;
import app.model.Badge;

import com.galrilio.face.easy.ColoringActivity;

import java.util.List;

public final class OpenEditorListener implements View.OnClickListener {

    public final Activity activity;
    public final String imagePath;
    public final List images;
    public final ViewPager pager;

    public OpenEditorListener(Activity activity, String imagePath, List images, ViewPager pager) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.images = images;
        this.pager = pager;
    }

    @Override
    public final void onClick(View v) {

        Activity activity1 = activity;
        List images1 = images;
        ViewPager pager1 = pager;

        Intent intent = new Intent(activity1, ColoringActivity.class);
        // The path comes from the pager's adapter, but ref_id comes from the Badge at the same
        // index in images, so both lists must stay in the same order.
        intent.putExtra("imagePath", ((FullscreenPagerAdapter) pager1.getAdapter()).paths.get(pager1.getCurrentItem()));
        intent.putExtra("IsEdit", true);
        // images must hold Badge objects; the count field of the Badge is sent as ref_id.
        intent.putExtra("ref_id", ((Badge) images1.get(pager1.getCurrentItem())).count);
        activity1.startActivity(intent);
    }
}
