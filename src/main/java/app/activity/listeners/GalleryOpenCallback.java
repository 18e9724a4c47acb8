/*
 * Kotlin no-argument callback that starts GalleryActivity from the ShareImage activity, carries
 * its isDrawing flag as the "IsDrawing" extra, and returns Unit.INSTANCE.
 */
package app.activity.listeners;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.content.Intent;

import com.galrilio.face.easy.GalleryActivity;
import com.galrilio.face.easy.ShareImage;

public class GalleryOpenCallback implements Function0<Unit> {
    public final ShareImage image;

    public GalleryOpenCallback(ShareImage image) {
        this.image = image;
    }

    @Override
    public Unit invoke() {
        Intent intent = new Intent(image, GalleryActivity.class);
        intent.putExtra("IsDrawing", image.isDrawing);
        image.startActivity(intent);
        return Unit.INSTANCE;
    }
}
