/*
 * Drives the catalogue from Home through real taps, then takes the intent a screen asked to start
 * and builds that activity by hand, since Robolectric records starts without running them. The
 * shipped database is expected to list four pictures, the butterfly first, with ref ids following
 * list order from 1. Favourite and step rows are changed directly through DbManager between steps
 * to set up each case. open() and item() are static so the colouring and drawing tests reach their
 * screens the same way.
 */
package com.galrilio.face.easy;

import static com.galrilio.face.easy.Ui.latestDialog;
import static com.galrilio.face.easy.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.GalriLio.Face.Easy.R;

import app.database.DbManager;
import app.ui.util.ViewHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The picture catalogue from Home: Select Image, Favourites and the image dialog on the shipped
 * PaintData.db.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    private Activity home;

    @Before
    public void startApp() throws Exception {
        home = AppStartTest.launch();
    }

    /** Taps a Home button and starts the screen it asks for. */
    public static <T extends Activity> ActivityController<T> open(Activity from, int button, Class<T> screen) {
        tap(from.findViewById(button));
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Queued starts of other classes are skipped until the wanted one turns up; if it never
        // does, getNextStartedActivity returns null and getComponent throws.
        while (!intent.getComponent().getClassName().equals(screen.getName())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        // setup() brings the new screen to resumed, so its views are laid out before any item is
        // read.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    public static View item(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // only items on screen can be fetched; others throw a NullPointerException here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }


    /**
     * Each call takes one intent off the queue; null means nothing was started, which the warning
     * tests assert.
     */
    private Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void selectImageListsEveryPictureWithItsNameAndThumbnail() {
        SelectImage select = open(home, R.id.btn_start, SelectImage.class).get();
        RecyclerView list = select.findViewById(R.id.recyclerView);
        // Four pictures in the shipped database, position 0 being the butterfly.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Butterfly", ((TextView) item(select, 0).findViewById(R.id.tv_main_cat_name)).getText().toString());
        assertNotNull(((ImageView) item(select, 0).findViewById(R.id.img_cat_main)).getDrawable());
        tap(select.findViewById(R.id.btn_back));
        // Both the back button and the system back start HomePage; each started() call consumes
        // one of those two intents.
        assertEquals(HomePage.class.getName(), started(select).getComponent().getClassName());
        select.onBackPressed();
        assertEquals(HomePage.class.getName(), started(select).getComponent().getClassName());
    }

    @Test
    public void drawingOpensThePictureWithItsSteps() {
        SelectImage select = open(home, R.id.btn_start, SelectImage.class).get();
        tap(item(select, 1));
        Dialog dialog = latestDialog();
        assertNotNull(((ImageView) dialog.findViewById(R.id.imageView)).getDrawable());
        tap(dialog.findViewById(R.id.btn_drawing));
        Intent drawing = started(select);
        assertEquals(DrawingActivity.class.getName(), drawing.getComponent().getClassName());
        // Position 1 carries ref id 2, as ref ids follow list order from 1.
        assertEquals(2, drawing.getIntExtra("ref_id", 0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void drawingWithoutStepsOnlyWarns() {
        SelectImage select = open(home, R.id.btn_start, SelectImage.class).get();
        DbManager db = DbManager.getInstance(select);
        db.openWritableDatabase();
        // Removing every step row of ref id 1, the picture at position 0, leaves Drawing nothing
        // to open, so it only toasts.
        db.database.execSQL("delete from sub_category where ref_id = 1");
        db.close();
        tap(item(select, 0));
        tap(latestDialog().findViewById(R.id.btn_drawing));
        assertEquals(select.getString(R.string.images_error), ShadowToast.getTextOfLatestToast());
        assertNull(started(select));
    }

    @Test
    public void colouringOpensTheColouringPageOrWarnsWhenThereIsNone() {
        SelectImage select = open(home, R.id.btn_start, SelectImage.class).get();
        tap(item(select, 2));
        tap(latestDialog().findViewById(R.id.btn_coloring));
        Intent colouring = started(select);
        assertEquals(ColoringActivity.class.getName(), colouring.getComponent().getClassName());
        // Position 2 has a colouring page file; position 3 has none and only gets the toast below.
        assertEquals("flower_page.png", colouring.getStringExtra("imagePath"));
        tap(item(select, 3));
        tap(latestDialog().findViewById(R.id.btn_coloring));
        assertEquals(select.getString(R.string.img_not_available), ShadowToast.getTextOfLatestToast());
        assertNull(started(select));
    }

    @Test
    public void heartTogglesTheFavouriteAndItsIcon() {
        SelectImage select = open(home, R.id.btn_start, SelectImage.class).get();
        tap(item(select, 0));
        Dialog dialog = latestDialog();
        ImageView heart = dialog.findViewById(R.id.img_fav);
        assertEquals(R.drawable.ic_favorite_border, Ui.icon(heart));
        tap(heart);
        // getFavoriteStatus reads 1 for a favourite and 0 otherwise, so two taps bring the picture
        // back to where it started.
        assertEquals(1, ViewHelper.getFavoriteStatus(select, 1));
        assertEquals(R.drawable.ic_favorite_button, Ui.icon(heart));
        tap(heart);
        assertEquals(0, ViewHelper.getFavoriteStatus(select, 1));
        tap(dialog.findViewById(R.id.btn_cancel));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void favouritesListOnlyFavouritesAndDropAnUnfavouritedOne() {
        FavImageActivity empty = open(home, R.id.btn_fav, FavImageActivity.class).get();
        // No picture starts as a favourite, so the empty-state text shows.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txt_no_data).getVisibility());

        DbManager db = DbManager.getInstance(home);
        db.openWritableDatabase();
        // toggleFavorite flips the flag, making ref ids 2 and 3 favourites for the screen opened
        // next.
        db.toggleFavorite(2);
        db.toggleFavorite(3);
        db.close();
        ActivityController<FavImageActivity> controller = open(home, R.id.btn_fav, FavImageActivity.class);
        FavImageActivity favs = controller.get();
        RecyclerView list = favs.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, favs.findViewById(R.id.txt_no_data).getVisibility());

        // Unfavourite the first in its dialog: cancel reloads the list.
        tap(item(favs, 0));
        Dialog dialog = latestDialog();
        tap(dialog.findViewById(R.id.img_fav));
        tap(dialog.findViewById(R.id.btn_cancel));
        // The heart removed one favourite and cancel refreshed the same adapter, so one item is
        // left.
        assertEquals(1, list.getAdapter().getItemCount());

        // A change made elsewhere shows on return.
        db.openWritableDatabase();
        // The count below can only reach 0 if the remaining favourite is ref id 3, so the item
        // unfavourited above was ref id 2; toggling 3 here removes the last one.
        db.toggleFavorite(3);
        db.close();
        // Pausing through to resume stands for leaving and coming back; the list reference taken
        // earlier is kept, so the reload must update this same RecyclerView.
        controller.pause().stop().restart().start().resume();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void favouritesOpenDrawingAndColouringForTheTappedPicture() {
        DbManager db = DbManager.getInstance(home);
        db.openWritableDatabase();
        // Only ref id 3 is a favourite, so item 0 of the favourites list is that picture.
        db.toggleFavorite(3);
        db.close();
        FavImageActivity favs = open(home, R.id.btn_fav, FavImageActivity.class).get();
        tap(item(favs, 0));
        tap(latestDialog().findViewById(R.id.btn_drawing));
        Intent drawing = started(favs);
        assertEquals(DrawingActivity.class.getName(), drawing.getComponent().getClassName());
        assertEquals(3, drawing.getIntExtra("ref_id", 0));
        tap(item(favs, 0));
        tap(latestDialog().findViewById(R.id.btn_coloring));
        // Ref id 3 is position 2 in Select Image, whose colouring page is flower_page.png.
        assertEquals("flower_page.png", started(favs).getStringExtra("imagePath"));
    }
}
