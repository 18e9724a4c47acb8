/*
 * Starts the app from the manifest's single launcher activity on a fresh state and checks that
 * Home is up with its buttons laid out. launch() clears the static database singleton and
 * FileProvider's cached roots, finds the launcher entry through the package manager, builds that
 * activity to the resumed state and empties the queue of started activities; the catalogue,
 * colouring and drawing tests all begin with it. The home test then renders the window into a PNG.
 */
package com.galrilio.face.easy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;


import com.GalriLio.Face.Easy.R;
import com.galrilio.face.easy.application.MyApplication;

import app.database.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app as a launcher does: the manifest's launcher activity, under MyApplication. Also
 * the README's start command, which writes what the first screen shows to target/screens/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @SuppressWarnings("unchecked")
    public static Activity launch() throws Exception {
        // A new process: the database singleton and FileProvider's cached roots follow this
        // run's app data.
        DbManager.instance = null;
        // The cache field is private and static, so it is made accessible and read with a null
        // receiver; if the library renames it, getDeclaredField throws and every test fails here.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Limiting the query to this package keeps launcher activities of other packages out of
        // the result.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(intent, 0);
        assertEquals(1, launchers.size());
        // The class name is only known from the manifest at run time, which is why the cast is
        // unchecked.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(launchers.get(0).activityInfo.name);
        // setup() runs create, start, post-create, resume and visible, so the views are measured
        // and the width checks below see real sizes.
        Activity started = Robolectric.buildActivity(screen, intent).setup().get();
        // Tests read the screens started after this one; the permission request is not one.
        shadowOf(started.getApplication()).clearNextStartedActivities();
        return started;
    }

    @Test
    public void appStartsOnHomeWithItsSixButtons() throws Exception {
        Activity home = launch();
        assertTrue(home.getApplication() instanceof MyApplication);
        assertTrue(home instanceof HomePage);
        for (int id : new int[]{R.id.btn_start, R.id.btn_fav, R.id.btn_mywork, R.id.btn_share, R.id.btn_privacy, R.id.btn_rate}) {
            View button = home.findViewById(id);
            assertTrue(button.isShown() && button.getWidth() > 0);
        }
        View screen = home.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; with native graphics the draw below
        // produces real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the test run's working directory, and mkdirs creates
        // the folder on the first run.
        File out = new File("target/screens/home.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
