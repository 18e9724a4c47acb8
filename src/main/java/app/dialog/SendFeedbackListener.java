/*
 * Turns the feedback form's text into an email request with device details. The form is dismissed
 * first on every click, so an empty message just closes it and nothing is sent. A non-empty
 * message goes into an ACTION_SEND intent with the address from resources and a fixed subject. Its
 * body lists the OS version, app version, brand, model and manufacturer, followed by the user's
 * text.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.GalriLio.Face.Easy.R;

public final class SendFeedbackListener implements View.OnClickListener {

    public final androidx.appcompat.app.AlertDialog dialog;
    public final EditText feedbackInput;
    public final Activity activity;

    public SendFeedbackListener(androidx.appcompat.app.AlertDialog dialog, EditText feedbackInput, Activity activity) {
        this.dialog = dialog;
        this.feedbackInput = feedbackInput;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        androidx.appcompat.app.AlertDialog dialog1 = dialog;
        EditText feedbackInput1 = feedbackInput;
        Activity activity1 = activity;

        dialog1.dismiss();

        if (!TextUtils.isEmpty(feedbackInput1.getText().toString())) {
            String appVersion = null;
            @SuppressLint("StringFormatInvalid") String feedBack = feedbackInput1.getText().toString();
            try {
                // The version name is looked up for this app's own package. If the lookup throws
                // NameNotFoundException, no email is built and only a stack trace is printed.
                PackageInfo pInfo = activity1.getPackageManager().getPackageInfo(activity1.getPackageName(), 0);
                appVersion = pInfo.versionName;
                Intent emailInt = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type narrows the chooser to apps that handle email-style
                // messages.
                emailInt.setType("message/rfc822");
                emailInt.putExtra(Intent.EXTRA_EMAIL, new String[]{activity1.getResources().getString(R.string.feedback_mail)});
                emailInt.putExtra(Intent.EXTRA_SUBJECT, "Feedback for " + "battery Charger");
                emailInt.putExtra(Intent.EXTRA_TEXT, "\n\n" + "----------------------------------"
                        + "\n Device OS: Android "
                        + "\n Device OS version: "
                        + Build.VERSION.RELEASE
                        + "\n App Version: "
                        + appVersion
                        + "\n Device Brand: "
                        + Build.BRAND
                        + "\n Device Model: "
                        + Build.MODEL
                        + "\n Device Manufacturer: "
                        + Build.MANUFACTURER + "\n" + "feedback : " + feedBack);
                try
                {
                    // A chooser lets the user pick the mail app; if no app can handle the intent,
                    // a toast says so.
                    activity1.startActivity(Intent.createChooser(emailInt, "Send mail..."));
                } catch (ActivityNotFoundException ex)
                {
                    Toast.makeText(activity1, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
