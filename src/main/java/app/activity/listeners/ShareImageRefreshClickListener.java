/*
 * On click, calls goHome() on the ShareImage activity and does nothing else.
 */
package app.activity.listeners;

import android.view.View;

import com.galrilio.face.easy.ShareImage;

public final class ShareImageRefreshClickListener implements View.OnClickListener {
    public final ShareImage shareImage;

    public ShareImageRefreshClickListener(ShareImage shareImage) {
        this.shareImage = shareImage;
    }

    @Override
    public final void onClick(View view) {
        ShareImage shareImage = this.shareImage;
        shareImage.goHome();
    }
}
