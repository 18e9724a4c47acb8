package app.activity.listeners;

import android.view.View;

import com.galrilio.face.easy.ShareImage;

public final class ShareImageSaveClickListener implements View.OnClickListener {
    public final ShareImage shareImage;

    public ShareImageSaveClickListener(ShareImage shareImage) {
        this.shareImage = shareImage;
    }

    @Override
    public final void onClick(View view) {

        // Hands on the share screen, its drawing flag and its image path, with false and null for
        // the remaining arguments.
        c.b.b.b.a_2.N(this.shareImage, this.shareImage.isDrawing, this.shareImage.imagePath, false, null);
    }
}
