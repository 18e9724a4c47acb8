/*
 * On click, starts HomePage from the gallery screen.
 */
package app.activity.listeners;

import android.content.Intent;
import android.view.View;

import com.galrilio.face.easy.GalleryActivity;
import com.galrilio.face.easy.HomePage;

public final class GalleryHomeClickListener implements View.OnClickListener {
    public final GalleryActivity gallery;

    @Override
    public final void onClick(View view) {
        GalleryActivity gallery = this.gallery;
        Intent i=new Intent(gallery, HomePage.class);
        // The gallery activity is not finished, so Back can return to it from HomePage.
        gallery.startActivity(i);
    }

    public GalleryHomeClickListener(GalleryActivity gallery) {
        this.gallery = gallery;
    }
}
