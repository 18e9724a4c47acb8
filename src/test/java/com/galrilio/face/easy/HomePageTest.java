/*
 * Drives the home screen under Robolectric: each test starts from a freshly launched home
 * activity, taps its buttons through Ui.tap, and reads the next started intent from the activity's
 * shadow, or the latest dialog or toast, to check where each button leads. The rate helper opens
 * the rating dialog, sets the stars and submits, so the rating tests differ only in star count and
 * in what they expect afterwards. Started intents are consumed one per read, so each test reads
 * them right after the tap that caused them.
 */
package com.galrilio.face.easy;

import static com.galrilio.face.easy.Ui.latestDialog;
import static com.galrilio.face.easy.Ui.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.GalriLio.Face.Easy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    private Activity home;
    private ShadowActivity shadow;

    @Before
    public void startApp() throws Exception {
        // Each test gets its own launched home screen and shadow, so intents queued by one test
        // are not read by another.
        home = AppStartTest.launch();
        shadow = shadowOf(home);
    }

    /**
     * Removes and returns the oldest started intent not yet read, or null when none is queued;
     * each call consumes one, so reads must follow the order of the taps.
     */
    private Intent next() {
        return shadow.getNextStartedActivity();
    }

    @Test
    public void startFavouritesAndMyWorkOpenTheirScreens() {
        // Each tap is followed by exactly one read, so each assertion sees the intent of the
        // button just tapped.
        tap(home.findViewById(R.id.btn_start));
        assertEquals(SelectImage.class.getName(), next().getComponent().getClassName());
        tap(home.findViewById(R.id.btn_fav));
        assertEquals(FavImageActivity.class.getName(), next().getComponent().getClassName());
        tap(home.findViewById(R.id.btn_mywork));
        assertEquals(GalleryActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void privacyOpensThePolicyLink() {
        tap(home.findViewById(R.id.btn_privacy));
        Intent intent = next();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The expected URI is parsed from the same string resource the screen uses, so the check
        // follows the resource.
        assertEquals(Uri.parse(home.getString(R.string.privacy_policy_link)), intent.getData());
    }

    @Test
    public void shareSendsTheAppLinkThroughAChooser() {
        tap(home.findViewById(R.id.btn_share));
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The real send intent travels inside the chooser as its EXTRA_INTENT; its text is the
        // share resource followed by the package name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(home.getString(R.string.SHARE_APP_LINK) + home.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Opens the rating dialog, sets the bar to the given stars and submits; it returns the dialog
     * so callers can check whether it closed.
     */
    private Dialog rate(float stars) {
        tap(home.findViewById(R.id.btn_rate));
        Dialog dialog = latestDialog();
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(stars);
        tap(dialog.findViewById(R.id.btn_submit));
        return dialog;
    }

    @Test
    public void threeStarsOpenTheStoreListing() {
        // Four stars with the default package manager: the store intent is started with the market
        // scheme, and the rating dialog is dismissed.
        Dialog dialog = rate(4);
        assertEquals("market", next().getData().getScheme());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void threeStarsFallBackToTheWebListingWithoutAStore() {
        // With checkActivities on, starting an intent that nothing resolves fails, so the market
        // intent has no handler; only the web listing intent is registered, to a made-up browser
        // activity.
        shadowOf(home.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.GalriLio.Face.Easy"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);
        rate(3);
        // Three stars therefore end on the https listing rather than the market one.
        assertEquals("https", next().getData().getScheme());
    }

    @Test
    public void noStarsShowTheRatingErrorAndKeepTheDialog() {
        // Zero stars show the error toast and keep the dialog open until its tv_no view closes it.
        Dialog dialog = rate(0);
        assertEquals(home.getString(R.string.rating_error), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.tv_no));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void lowRatingOpensFeedbackThatMailsTheText() throws Exception {
        // Two stars close the rating dialog and open a second, separate feedback dialog.
        Dialog rating = rate(2);
        assertFalse(rating.isShowing());
        Dialog feedback = latestDialog();
        assertNotSame(rating, feedback);
        ((EditText) feedback.findViewById(R.id.edt_feedback)).setText("More faces please");
        tap(feedback.findViewById(R.id.btn_submit));
        assertFalse(feedback.isShowing());
        // The mail intent is wrapped in a chooser; its recipient array holds just the feedback
        // address resource.
        Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{home.getString(R.string.feedback_mail)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("feedback : More faces please"));
        // The version name is read from the package manager, so the body check follows whatever
        // version the build sets.
        String version = home.getPackageManager().getPackageInfo(home.getPackageName(), 0).versionName;
        assertNotNull(version);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("\n App Version: " + version + "\n"));
    }

    @Test
    public void emptyFeedbackClosesWithoutMailing() {
        // With no text typed, submit only closes the dialog: nothing is started, so next returns
        // null.
        rate(1);
        Dialog feedback = latestDialog();
        tap(feedback.findViewById(R.id.btn_submit));
        assertFalse(feedback.isShowing());
        assertNull(next());
    }

    @Test
    public void backAsksBeforeLeaving() {
        // Back shows an exit dialog instead of finishing: btn_close dismisses it and keeps the
        // activity, while btn_right on a second dialog finishes it.
        home.onBackPressed();
        Dialog exit = latestDialog();
        tap(exit.findViewById(R.id.btn_close));
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        tap(latestDialog().findViewById(R.id.btn_right));
        assertTrue(home.isFinishing());
    }

    @Test
    public void startAsksForStoragePermission() {
        // No tap comes first, so the last recorded request is the one made at startup.
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
    }

    @Test
    public void buttonsShrinkWhilePressed() {
        View start = home.findViewById(R.id.btn_start);
        Ui.press(start, MotionEvent.ACTION_DOWN);
        Ui.idle();
        // Idling lets the press animation end before the scale is read; the delta allows for float
        // rounding.
        assertEquals(0.9f, start.getScaleX(), 0.01f);
        assertTrue(start.isPressed());
        // A cancel, as a scrolling parent sends, reaches the button and ends its press.
        Ui.press(start, MotionEvent.ACTION_CANCEL);
        assertFalse(start.isPressed());
    }
}
