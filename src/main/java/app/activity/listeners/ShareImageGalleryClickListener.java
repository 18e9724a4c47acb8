/*
 * On click, offers an interstitial whose callback handles the gallery. If no interstitial was
 * loaded, it opens GalleryActivity directly.
 */
package app.activity.listeners;

import android.content.Intent;
import android.view.View;

import com.galrilio.face.easy.GalleryActivity;
import com.galrilio.face.easy.ShareImage;
import com.galrilio.face.easy.application.MyApplication;

public final class ShareImageGalleryClickListener implements View.OnClickListener {
    public final ShareImage shareImage;

    public ShareImageGalleryClickListener(ShareImage shareImage) {
        this.shareImage = shareImage;
    }

    @Override
    public final void onClick(View view) {
        // The callback runs only if an interstitial was loaded. sAdShown records whether one
        // was.
        shareImage.showAdOrRun(false, new GalleryOpenCallback(shareImage));
        if (!MyApplication.sAdShown) {
            Intent intent = new Intent(shareImage, GalleryActivity.class);
            // IsDrawing carries over whether this share screen holds a drawing.
            intent.putExtra("IsDrawing", shareImage.isDrawing);
            shareImage.startActivity(intent);

        }
    }
}
