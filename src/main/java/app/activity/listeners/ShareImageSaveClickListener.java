/*
 * On click, opens the creation dialog through ViewHelper with the screen's isDrawing flag and
 * imagePath, plus false and null.
 */
package app.activity.listeners;

import app.ui.util.ViewHelper;
import android.view.View;

import com.galrilio.face.easy.ShareImage;

public final class ShareImageSaveClickListener implements View.OnClickListener {
    public final ShareImage shareImage;

    public ShareImageSaveClickListener(ShareImage shareImage) {
        this.shareImage = shareImage;
    }

    @Override
    public final void onClick(View view) {

        ViewHelper.showCreationDialog(this.shareImage, this.shareImage.isDrawing, this.shareImage.imagePath, false, null);
    }
}
