/*
 * Records which category was tapped and opens the image dialog for it.
 */
package app.activity.listeners;

import app.ui.util.ViewHelper;
import android.view.View;

import app.gallery.CategoryAdapter;
import com.galrilio.face.easy.SelectImage;

public final class SelectImageItemListener implements CategoryAdapter.CategorySelectListener {
    public final SelectImage selectImage;

    @Override
    public final void onCategoryItemClick(View view, int position, String text) {
        // Adapter positions start at 0 but the index stored is 1-based. Example: position 0 gives
        // selectedIndex 1, which is then passed with the item text.
        this.selectImage.selectedIndex = (position + 1);
        ViewHelper.showImageDialog(this.selectImage.selectedIndex, this.selectImage, text, this.selectImage);
    }

    public SelectImageItemListener(SelectImage selectImage) {
        this.selectImage = selectImage;
    }

}
