/*
 * On click, passes this screen's imagePath and the ShareImage activity to ViewHelper.shareImage.
 */
package app.activity.listeners;

import app.ui.util.ViewHelper;
import android.view.View;

import com.galrilio.face.easy.ShareImage;

public final class ShareImageDeleteClickListener implements View.OnClickListener {
    public final ShareImage shareImage;

    public ShareImageDeleteClickListener(ShareImage shareImage) {
        this.shareImage = shareImage;
    }

    @Override
    public final void onClick(View view) {
        ViewHelper.shareImage(this.shareImage.imagePath, this.shareImage);
    }
}
