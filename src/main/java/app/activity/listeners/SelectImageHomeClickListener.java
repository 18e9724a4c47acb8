/*
 * On click, starts HomePage from the SelectImage screen.
 */
package app.activity.listeners;

import android.content.Intent;
import android.view.View;

import com.galrilio.face.easy.HomePage;
import com.galrilio.face.easy.SelectImage;

public final class SelectImageHomeClickListener implements View.OnClickListener {
    public final SelectImage selectImage;

    @Override
    public final void onClick(View view) {
        SelectImage activity = this.selectImage;
        Intent i=new Intent(activity,HomePage.class);
        // SelectImage is not finished, so it remains on the back stack.
        activity.startActivity(i);
    }

    public SelectImageHomeClickListener(SelectImage selectImage) {
        this.selectImage = selectImage;
    }
}
