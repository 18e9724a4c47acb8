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
        ShareImage ref = this.shareImage;
        // The callback runs only if an interstitial was loaded. sConfigured records whether one
        // was.
        ref.showAdOrRun(false, new GalleryOpenCallback(ref));
        boolean flag = MyApplication.sConfigured;
        // With no ad loaded the callback never runs, so the gallery is opened directly here.
        if (!flag) {
            Intent intent = new Intent(ref, GalleryActivity.class);
            intent.putExtra("IsDrawing", ref.isDrawing);
            ref.startActivity(intent);

        }
    }
}
