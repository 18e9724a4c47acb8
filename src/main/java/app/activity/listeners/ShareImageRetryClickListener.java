/*
 * On click, calls goHome() on the ShareImage activity, the same action as the refresh listener.
 */
package app.activity.listeners;

import android.view.View;

import com.galrilio.face.easy.ShareImage;

public final class ShareImageRetryClickListener implements View.OnClickListener {
    public final ShareImage shareImage;

    public ShareImageRetryClickListener(ShareImage shareImage) {
        this.shareImage = shareImage;
    }

    @Override
    public final void onClick(View view) {
        ShareImage shareImage = this.shareImage;
        shareImage.goHome();
    }
}
