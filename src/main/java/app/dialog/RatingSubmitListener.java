/*
 * Acts on the star rating when the rate dialog's button is clicked. A rating of 3 or more sends
 * the user to the store listing. A rating above 0 but below 3 replaces the dialog with a feedback
 * form wired to SendFeedbackListener. A rating of zero only shows a toast and keeps the rating
 * dialog open.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import app.feedback.PressFeedback;

import com.GalriLio.Face.Easy.R;

public final class RatingSubmitListener implements View.OnClickListener {

    public final Activity activity;
    public final RatingBar ratingBar;
    public final androidx.appcompat.app.AlertDialog dialog;

    public RatingSubmitListener(RatingBar ratingBar, Activity activity, androidx.appcompat.app.AlertDialog dialog) {
        this.ratingBar = ratingBar;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        RatingBar ratingBar1 = ratingBar;
        Activity activity1 = activity;
        androidx.appcompat.app.AppCompatDialog dialog1 = dialog;

        if (ratingBar1.getRating() >= 3) {
            try {
                // If no app handles the market: URI, the same listing is opened over https
                // instead.
                activity1.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.GalriLio.Face.Easy")));
            } catch (ActivityNotFoundException e) {
                activity1.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.GalriLio.Face.Easy")));
            }
            dialog1.dismiss();
        } else {
            // A rating of 0 means no star was picked. Example: 2.5 stars passes this check and
            // enters the feedback branch.
            if (ratingBar1.getRating() <= 0f) {
                Toast.makeText(activity1, "" + activity1.getString(R.string.rating_error), Toast.LENGTH_SHORT).show();
            } else {

                // The rating dialog is closed before the feedback form is built, so only one
                // dialog is showing.
                dialog1.dismiss();

                androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity1);
                LayoutInflater inflater = LayoutInflater.from(activity1);
                @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialog_feedback, null);
                dialogBuilder.setView(dialogView);

                final EditText feedbackText = dialogView.findViewById(R.id.edt_feedback);
                ImageView submitBtn = dialogView.findViewById(R.id.btn_submit);
                TextView cancelBtn = dialogView.findViewById(R.id.btn_cancel);

                final androidx.appcompat.app.AlertDialog alertDialog = dialogBuilder.create();
                // The window animation and transparent background are set before show(), so the
                // first appearance already uses them.
                alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTheme; //style id
                PressFeedback.attach(submitBtn);
                PressFeedback.attach(cancelBtn);
                alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                alertDialog.show();


                // Cancel only closes the form; submit passes the text to SendFeedbackListener,
                // which dismisses the form itself.
                cancelBtn.setOnClickListener(new OkDialogListener(alertDialog));
                submitBtn.setOnClickListener(new SendFeedbackListener(alertDialog, feedbackText, activity1));
            }

        }
    }
}
