package app.activity.listeners;

import android.content.Intent;

import com.galrilio.face.easy.GalleryActivity;
import com.galrilio.face.easy.ShareImage;

public class GalleryOpenCallback implements e.c.a.a_2 {
    public final ShareImage image;

    public GalleryOpenCallback(ShareImage image) {
        this.image = image;
    }

    /**
     * Opens GalleryActivity from the ShareImage screen and passes isDrawing as the "IsDrawing"
     * extra.
     */
    @Override
    public Object a() {
        Intent intent = new Intent(image, GalleryActivity.class);
        intent.putExtra("IsDrawing", image.isDrawing);
        image.startActivity(intent);
        return e.b_2.a;
    }
}
