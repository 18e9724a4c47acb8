/*
 * On click, closes the home activity and the activities below it that share its task affinity.
 */
package app.activity.listeners;

import android.view.View;

import com.galrilio.face.easy.HomePage;

public final class HomeExitClickListener implements View.OnClickListener {
    public final HomePage homeActivity;

    public HomeExitClickListener(HomePage homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onClick(View v) {
        homeActivity.getClass();
        // getClass() throws first if homeActivity is null.
        homeActivity.finishAffinity();
    }
}
