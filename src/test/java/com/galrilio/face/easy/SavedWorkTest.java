/*
 * Checks saved pictures end to end: helpers save a colouring or a drawing by driving their real
 * screens, wait for the save to start the share screen, and the tests then build the share screen
 * or the My Work gallery from the resulting intents. Async tasks run inline and storage
 * permissions are granted before any save, so a save finishes inside Ui.awaitStarted. Save intents
 * carry imagePath and ref_id extras, which later edit intents from tiles and dialogs are matched
 * against. Tiles are found by adapter position, so the checks rely on tiles staying in save order.
 */
package com.galrilio.face.easy;

import static com.galrilio.face.easy.Ui.latestDialog;
import static com.galrilio.face.easy.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.GalriLio.Face.Easy.R;
import com.google.android.material.tabs.TabLayout;

import app.coloring.ColoringFragment;
import app.coloring.FillFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

/**
 * Saved work: the share screen after a save, the My Work gallery and the creation dialog, starting
 * from colourings and a drawing saved through their screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedWorkTest {
    /**
     * Catalogue positions handed to ColoringTest.colouringIntent; tests save the tiger first and
     * expect it at tile 0, so save order, not catalogue position, sets tile order.
     */
    private static final int BUTTERFLY = 0, TIGER = 1;
    private Activity home;

    @Before
    public void startWithStorage() throws Exception {
        // Runs AsyncTask work on the calling thread, so a save's background work happens during
        // the tap and idle calls.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        home = AppStartTest.launch();
        // Granted after launch, so saves can write their files.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Idles first so the tool list has laid out its items; findViewHolderForAdapterPosition gives
     * null for an item not laid out, which would end the test with a NullPointerException.
     */
    private static View tool(Activity screen, int position) {
        Ui.idle();
        RecyclerView tools = screen.findViewById(R.id.header_rec);
        return tools.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageView);
    }

    /** Saves a colouring of the catalogue's picture at that place; returns the share screen's intent. */
    private Intent saveColouring(int picture) throws Exception {
        // The colouring screen is built from the intent ColoringTest makes for that picture; a
        // lone ACTION_UP on tool 4 triggers its save, and the share screen's intent is then
        // awaited.
        ColoringActivity coloring = Robolectric.buildActivity(ColoringActivity.class, ColoringTest.colouringIntent(home, picture)).setup().get();
        Ui.press(tool(coloring, 4), MotionEvent.ACTION_UP);
        return Ui.awaitStarted(coloring);
    }

    private Intent saveDrawing() throws Exception {
        // Follows the real path from home: Start opens the catalogue, the first item's dialog
        // offers drawing, and the drawing screen is built from the intent the catalogue started;
        // after tool 4, btn_done in a dialog confirms the save.
        SelectImage select = CatalogueTest.open(home, R.id.btn_start, SelectImage.class).get();
        tap(CatalogueTest.item(select, 0));
        tap(latestDialog().findViewById(R.id.btn_drawing));
        DrawingActivity drawing = Robolectric.buildActivity(DrawingActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        Ui.press(tool(drawing, 4), MotionEvent.ACTION_UP);
        tap(latestDialog().findViewById(R.id.btn_done));
        return Ui.awaitStarted(drawing);
    }

    /**
     * Consumes that activity's next started intent and returns its target class name.
     */
    private static String startedClass(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void shareScreenShowsTheColouringAndLeadsOn() throws Exception {
        Intent saved = saveColouring(BUTTERFLY);
        ShareImage share = Robolectric.buildActivity(ShareImage.class, saved).setup().get();
        assertNotNull(((ImageView) share.findViewById(R.id.saved_image)).getDrawable());
        tap(share.findViewById(R.id.btn_home));
        assertEquals(HomePage.class.getName(), startedClass(share));
        tap(share.findViewById(R.id.btn_my_creation));
        Intent gallery = shadowOf(share).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // The default of true makes this fail if the extra is missing, so it proves a colouring
        // opens the gallery with IsDrawing false.
        assertFalse(gallery.getBooleanExtra("IsDrawing", true));
        tap(share.findViewById(R.id.btn_edit));
        Intent edit = shadowOf(share).getNextStartedActivity();
        assertEquals(ColoringActivity.class.getName(), edit.getComponent().getClassName());
        // Edit reopens the colouring screen on the same saved file.
        assertEquals(saved.getStringExtra("imagePath"), edit.getStringExtra("imagePath"));
        tap(share.findViewById(R.id.lout_more));
        // More opens a chooser; the inner send intent streams a content URI from the app's file
        // provider whose path ends with the saved file's name.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.GalriLio.Face.Easy.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(new File(saved.getStringExtra("imagePath")).getName()));
    }

    @Test
    public void shareScreenOfADrawingHidesEditAndOpensTheDrawingTab() throws Exception {
        ShareImage share = Robolectric.buildActivity(ShareImage.class, saveDrawing()).setup().get();
        // For a drawing, Edit is gone and My Creation's gallery intent opens the pager on page 1,
        // the drawing tab.
        assertEquals(View.GONE, share.findViewById(R.id.btn_edit).getVisibility());
        tap(share.findViewById(R.id.btn_my_creation));
        Intent intent = shadowOf(share).getNextStartedActivity();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        assertEquals(1, ((ViewPager) gallery.findViewById(R.id.viewPager)).getCurrentItem());
    }

    /**
     * Idles before and after opening, so pending work and the gallery's list loading have both run
     * before tabs are read.
     */
    private GalleryActivity openGallery() {
        Ui.idle();
        GalleryActivity gallery = CatalogueTest.open(home, R.id.btn_mywork, GalleryActivity.class).get();
        Ui.idle();
        return gallery;
    }

    /**
     * Returns the first attached fragment of that type, or null when none is attached.
     */
    private static <T extends Fragment> T tab(GalleryActivity gallery, Class<T> type) {
        for (Fragment fragment : gallery.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * A view id of 0 returns the whole tile, whose tap opens the creation dialog; any other id
     * returns that child button.
     */
    private static View tile(Fragment tab, int position, int view) {
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        View tile = list.findViewHolderForAdapterPosition(position).itemView;
        return view == 0 ? tile : tile.findViewById(view);
    }

    /** Tile i's Edit opens the i-th save's file with that save's picture: tiles stay in save order. */
    private static void assertTilesEdit(GalleryActivity gallery, ColoringFragment colourings, Intent... saves) {
        // The count is checked first, so a missing or extra tile fails before the loop taps by
        // position.
        assertEquals(saves.length, colourings.adapter.getItemCount());
        for (int i = 0; i < saves.length; i++) {
            tap(tile(colourings, i, R.id.img_edit));
            Intent edit = shadowOf(gallery).getNextStartedActivity();
            assertEquals(saves[i].getStringExtra("imagePath"), edit.getStringExtra("imagePath"));
            assertEquals(saves[i].getIntExtra("ref_id", 0), edit.getIntExtra("ref_id", 0));
            // IsEdit defaults to false, so this passes only if the edit intent sets it.
            assertTrue(edit.getBooleanExtra("IsEdit", false));
        }
    }

    @Test
    public void galleryListsEachTabsFilesOrSaysThereAreNone() throws Exception {
        // Tab titles are checked on one gallery; a second, opened before any save, shows the
        // no-data text on the colouring tab.
        TabLayout tabs = openGallery().findViewById(R.id.tab);
        assertEquals("Coloring", tabs.getTabAt(0).getText().toString());
        assertEquals("Drawing", tabs.getTabAt(1).getText().toString());
        GalleryActivity empty = openGallery();
        assertEquals(View.VISIBLE, tab(empty, ColoringFragment.class).getView().findViewById(R.id.txt_no_data).getVisibility());

        // Two colourings and one drawing are saved, then a fresh gallery is opened so it lists the
        // files now on disk.
        saveColouring(TIGER);
        saveColouring(BUTTERFLY);
        saveDrawing();
        GalleryActivity gallery = openGallery();
        ColoringFragment colourings = tab(gallery, ColoringFragment.class);
        FillFragment drawings = tab(gallery, FillFragment.class);
        assertEquals(2, ((RecyclerView) colourings.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) drawings.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.GONE, drawings.getView().findViewById(R.id.txt_no_data).getVisibility());
    }

    @Test
    public void creationDialogPagesSharesEditsAndCloses() throws Exception {
        Intent tiger = saveColouring(TIGER);
        Intent butterfly = saveColouring(BUTTERFLY);
        GalleryActivity gallery = openGallery();
        ColoringFragment colourings = tab(gallery, ColoringFragment.class);
        // The first tile opens the dialog on page 0, the tiger; next moves to page 1, the
        // butterfly, and Edit there opens the butterfly's file with ref_id 1.
        tap(tile(colourings, 0, 0));
        Dialog dialog = latestDialog();
        ViewPager pages = dialog.findViewById(R.id.viewPager);
        ImageView next = dialog.findViewById(R.id.btn_next);
        assertEquals(0, pages.getCurrentItem());
        // The next button's drawable differs between the two pages; resource ids are compared as
        // numbers.
        assertEquals(2131165317, Ui.icon(next));
        tap(next);
        assertEquals(1, pages.getCurrentItem());
        assertEquals(2131165318, Ui.icon(next));
        tap(dialog.findViewById(R.id.btn_edit_image));
        Intent edit = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ColoringActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(butterfly.getStringExtra("imagePath"), edit.getStringExtra("imagePath"));
        assertTrue(edit.getBooleanExtra("IsEdit", false));
        assertEquals(1, edit.getIntExtra("ref_id", 0));
        tap(dialog.findViewById(R.id.btn_previous));
        assertEquals(0, pages.getCurrentItem());

        // Share starts a chooser and close dismisses the dialog; the tiles still edit in save
        // order afterwards.
        tap(dialog.findViewById(R.id.btn_share));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(gallery).getNextStartedActivity().getAction());
        tap(dialog.findViewById(R.id.btn_close));
        assertFalse(dialog.isShowing());
        assertTilesEdit(gallery, colourings, tiger, butterfly);
    }

    @Test
    public void creationDialogDeleteConfirmsDeletesAndRefreshes() throws Exception {
        Intent tiger = saveColouring(TIGER);
        Intent butterfly = saveColouring(BUTTERFLY);
        GalleryActivity gallery = openGallery();
        ColoringFragment colourings = tab(gallery, ColoringFragment.class);
        // Tile 1 opens on the butterfly; previous moves to the tiger, and delete then btn_right in
        // the confirmation remove the tiger's file.
        tap(tile(colourings, 1, 0));
        tap(latestDialog().findViewById(R.id.btn_previous));
        tap(latestDialog().findViewById(R.id.btn_delete));
        tap(latestDialog().findViewById(R.id.btn_right));
        assertFalse(new File(tiger.getStringExtra("imagePath")).exists());
        // Another page was deleted: the dialog opens again, on the one picture left.
        tap(latestDialog().findViewById(R.id.btn_close));
        // Only the butterfly tile remains, and it edits the butterfly's file.
        assertTilesEdit(gallery, colourings, butterfly);

        // Deleting the last picture empties the list: the no-data text shows and the fragment's
        // colors list is empty.
        tap(tile(colourings, 0, 0));
        tap(latestDialog().findViewById(R.id.btn_delete));
        tap(latestDialog().findViewById(R.id.btn_right));
        assertFalse(new File(butterfly.getStringExtra("imagePath")).exists());
        assertEquals(View.VISIBLE, colourings.getView().findViewById(R.id.txt_no_data).getVisibility());
        assertTrue(colourings.colors.isEmpty());
    }

    @Test
    public void deletingTheSharedFileReturnsHome() throws Exception {
        Intent saved = saveColouring(BUTTERFLY);
        ShareImage share = Robolectric.buildActivity(ShareImage.class, saved).setup().get();
        // Tapping the saved image opens a dialog with delete; the first confirmation is closed,
        // leaving the file, and the second is accepted, deleting it and sending the share screen
        // home.
        tap(share.findViewById(R.id.saved_image));
        tap(latestDialog().findViewById(R.id.btn_delete));
        Dialog confirm = latestDialog();
        tap(confirm.findViewById(R.id.btn_close));
        assertTrue(new File(saved.getStringExtra("imagePath")).exists());
        tap(share.findViewById(R.id.saved_image));
        tap(latestDialog().findViewById(R.id.btn_delete));
        tap(latestDialog().findViewById(R.id.btn_right));
        assertFalse(new File(saved.getStringExtra("imagePath")).exists());
        assertEquals(HomePage.class.getName(), startedClass(share));
    }

    @Test
    public void tileButtonsDeleteEditAndShare() throws Exception {
        Intent tiger = saveColouring(TIGER);
        Intent butterfly = saveColouring(BUTTERFLY);
        String drawing = saveDrawing().getStringExtra("imagePath");
        GalleryActivity gallery = openGallery();
        ColoringFragment colourings = tab(gallery, ColoringFragment.class);
        FillFragment drawings = tab(gallery, FillFragment.class);

        // Tile edits are checked before any deletion, while both colourings are listed.
        assertTilesEdit(gallery, colourings, tiger, butterfly);

        // On the drawings tab img_edit starts a chooser whose send intent carries a stream, rather
        // than an editor.
        tap(tile(drawings, 0, R.id.img_edit));
        Intent send = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Deleting the only drawing leaves its tab showing the no-data text.
        tap(tile(drawings, 0, R.id.img_delete));
        tap(latestDialog().findViewById(R.id.btn_right));
        assertFalse(new File(drawing).exists());
        assertEquals(View.VISIBLE, drawings.getView().findViewById(R.id.txt_no_data).getVisibility());

        // Deleting tile 0 removes the tiger, leaving the butterfly as tile 0.
        tap(tile(colourings, 0, R.id.img_delete));
        tap(latestDialog().findViewById(R.id.btn_right));
        assertFalse(new File(tiger.getStringExtra("imagePath")).exists());
        assertTilesEdit(gallery, colourings, butterfly);
    }
}
