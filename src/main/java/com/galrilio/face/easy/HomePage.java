/*
 * Main menu screen: on creation it asks for storage read and write permission and wires six image
 * buttons to one click handler. onClick routes by view id. Start, favourites and my-work open the
 * grid screens, privacy opens a link through ACTION_VIEW, share opens the system chooser, and rate
 * shows a rating dialog. Both dialogs are built the same way: a custom inflated layout on a
 * transparent window using the DialogAnimationTheme animation. Pressing back shows the exit dialog
 * instead of leaving the screen.
 */
package com.galrilio.face.easy;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.activity.listeners.HomeDialogDismissListener;
import app.activity.listeners.HomeExitClickListener;
import app.dialog.CancelDialogListener;
import app.dialog.RatingSubmitListener;
import app.feedback.PressFeedback;

import com.GalriLio.Face.Easy.R;

public class HomePage extends AppCompatActivity implements View.OnClickListener{

    public static final int ZERO = 0;

    public ImageView startButton, favButton, myWorkButton, shareButton, privacyButton, rateButton;

    @Override
    public void onBackPressed() {
        // Back no longer closes the screen; it only shows this dialog. Its close button dismisses
        // the dialog, and its exit button is handled by HomeExitClickListener with this activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_exit, null);
        builder.setView(view);
        ImageView closeExit = view.findViewById(R.id.btn_close);
        ImageView exit = view.findViewById(R.id.btn_right);

        PressFeedback.attach(closeExit);
        PressFeedback.attach(exit);

        final AlertDialog dialog = builder.create();

        // With a transparent window background, only the inflated layout is visible, without the
        // default dialog background.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        Window window = dialog.getWindow();
        window.getAttributes().windowAnimations = R.style.DialogAnimationTheme;
        dialog.show();

        closeExit.setOnClickListener(new HomeDialogDismissListener(dialog));
        exit.setOnClickListener(new HomeExitClickListener(this));

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_page);


        Context context = getApplicationContext();
        // Request the storage permissions if they are not granted yet
        int result1 = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        int result2 = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // A request is made when either permission is missing, and it always asks for both
        // together. The value 2 is the request code for the permission result.
        if (!((result1 == PackageManager.PERMISSION_GRANTED) && (result2 == PackageManager.PERMISSION_GRANTED))) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    2);
        }

        startButton = (ImageView) findViewById(R.id.btn_start);
        favButton = (ImageView) findViewById(R.id.btn_fav);
        myWorkButton = (ImageView) findViewById(R.id.btn_mywork);
        shareButton = (ImageView) findViewById(R.id.btn_share);
        privacyButton = (ImageView) findViewById(R.id.btn_privacy);
        rateButton = (ImageView) findViewById(R.id.btn_rate);


        // Every button uses this activity as its listener, so onClick must have a case for each of
        // these six ids.
        startButton.setOnClickListener(this);
        PressFeedback.attach(startButton);
        favButton.setOnClickListener(this);
        PressFeedback.attach(favButton);
        myWorkButton.setOnClickListener(this);
        PressFeedback.attach(myWorkButton);
        shareButton.setOnClickListener(this);
        PressFeedback.attach(shareButton);
        rateButton.setOnClickListener(this);
        PressFeedback.attach(rateButton);
        privacyButton.setOnClickListener(this);
        PressFeedback.attach(privacyButton);

        //Button Animation
        Animation animmm = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.play);
        startButton.startAnimation(animmm);


    }

    @Override
    public void onClick(View view) {

        // Cases that open a screen set intent. The rate and share cases leave it null and handle
        // their own display, so the final startActivity is skipped for them.
        Intent intent = null;

        switch (view.getId()) {
            case R.id.btn_start:
                intent = new Intent(this, SelectImage.class);
                break;
            case R.id.btn_fav:
                intent = new Intent(this, FavImageActivity.class);
                break;
            case R.id.btn_mywork:
                intent = new Intent(this, GalleryActivity.class);
                break;
            case R.id.btn_privacy:
                String url = getString(R.string.privacy_policy_link);
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                break;
            case R.id.btn_rate:
                // Built the same way as the exit dialog in onBackPressed: custom layout,
                // transparent window and DialogAnimationTheme.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_rating, null);
                builder.setView(view1);

                RatingBar ratingBar = view1.findViewById(R.id.rating_bar);
                ImageView btnSubmit = view1.findViewById(R.id.btn_submit);
                TextView tvNo = view1.findViewById(R.id.tv_no);

                PressFeedback.attach(btnSubmit);
                PressFeedback.attach(tvNo);

                final AlertDialog dialog = builder.create();

                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                Window window = dialog.getWindow();
                window.getAttributes().windowAnimations = R.style.DialogAnimationTheme;
                dialog.show();

                btnSubmit.setOnClickListener(new RatingSubmitListener(ratingBar, this, dialog));
                tvNo.setOnClickListener(new CancelDialogListener(dialog));
                break;


            case R.id.btn_share:
                // The shared text is the SHARE_APP_LINK string followed by this app's package
                // name, sent through a chooser so the user picks the target app.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");

                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Xyz");
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.SHARE_APP_LINK) + getPackageName());

                // This last case starts its own activity and needs no break.
                startActivity(Intent.createChooser(shareIntent, "Share Link!"));


        }
        if (intent != null)
            startActivity(intent);
    }
}
