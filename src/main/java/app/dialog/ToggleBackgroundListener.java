/*
 * Flips one item's favourite flag in the database and updates its heart icon. After the toggle,
 * the status is read back through ViewHelper instead of being flipped locally. It is then stored
 * in states[0], so any code holding the same array sees the new value.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.database.DbManager;
import app.ui.util.ViewHelper;
import com.GalriLio.Face.Easy.R;

public final class ToggleBackgroundListener implements View.OnClickListener {

    public final Activity activity;
    public final int position;
    public final int[] states;
    public final ImageView imageView;

    public ToggleBackgroundListener(Activity activity, int position, int[] states, ImageView imageView) {
        this.activity = activity;
        this.position = position;
        this.states = states;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View v) {

        Activity activity1 = activity;
        int position1 = position;
        int[] states1 = states;
        ImageView imageView1 = imageView;

        DbManager manager = DbManager.getInstance(activity1);
        manager.openWritableDatabase();
        manager.toggleFavorite(position1);
        manager.close();
        states1[0] = ViewHelper.getFavoriteStatus(activity1, position1);
        // A status of 0 shows the empty border icon; any other value shows the filled favourite
        // button.
        imageView1.setImageResource(states1[0] == 0 ? R.drawable.ic_favorite_border : R.drawable.ic_favorite_button);
    }
}
