/*
 * On click, opens ColoringActivity for the image shown on this share screen.
 */
package app.activity.listeners;

import android.content.Intent;
import android.view.View;

import com.galrilio.face.easy.ColoringActivity;
import com.galrilio.face.easy.ShareImage;

public final class ShareImageColoringClickListener implements View.OnClickListener {
    public final ShareImage shareImage;

    public ShareImageColoringClickListener(ShareImage shareImage) {
        this.shareImage = shareImage;
    }

    @Override
    public final void onClick(View view) {
        ShareImage it=this.shareImage;

        Intent intent=new Intent(it, ColoringActivity.class);
        // The receiving activity must read the extras under these exact keys, "imagePath" and
        // "ref_id".
        intent.putExtra("imagePath", it.imagePath);
        intent.putExtra("ref_id", it.refId);
        it.startActivity(intent);
    }
}
