/*
 * On click, starts HomePage from the favourites screen.
 */
package app.activity.listeners;

import android.content.Intent;
import android.view.View;

import com.galrilio.face.easy.FavImageActivity;
import com.galrilio.face.easy.HomePage;

public final class FavToHomeClickListener implements View.OnClickListener {
    public final FavImageActivity favImage;

    @Override
    public final void onClick(View view) {
        FavImageActivity fav = this.favImage;
        Intent i=new Intent(fav,HomePage.class);
        // startActivity does not finish the favourites activity, so it stays on the back stack.
        fav.startActivity(i);
    }

    public FavToHomeClickListener(FavImageActivity fav) {
        favImage = fav;
    }
}
