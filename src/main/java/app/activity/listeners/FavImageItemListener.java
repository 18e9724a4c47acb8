/*
 * When a favourites list entry is tapped, copies that entry's refId and imagePath into the
 * activity and then opens the image dialog for it with the tapped name. The activity fields are
 * set before the dialog opens.
 */
package app.activity.listeners;

import android.view.View;

import app.gallery.CategoryAdapter;
import app.ui.util.ViewHelper;
import com.galrilio.face.easy.FavImageActivity;

public final class FavImageItemListener implements CategoryAdapter.CategorySelectListener {
    public final FavImageActivity activity;

    public FavImageItemListener(FavImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCategoryItemClick(View view, int position, String name) {
        activity.refId = activity.items.get(position).refId;
        activity.imagePath = activity.items.get(position).imagePath;
        ViewHelper.showImageDialog(activity.refId, activity, name, activity);
    }
}
