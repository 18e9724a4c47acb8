/*
 * Checks flood fill, undo and redo, palettes, the colour picker, favourites, exit and saving on
 * the colouring screen, reached through Home and the catalogue. Points are given as fractions of
 * the page: onScreen turns them into view coordinates through the fit rectangle and the zoom
 * matrix, tapPage sends a touch there, and pagePixel reads the static paintBitmap at the same
 * fractions. Background work runs inline, yet awaitPixel still polls with idling in between, since
 * a result may only show after main-thread work runs. fillAndSave is static so both save tests
 * share one fill, grant and wait.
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
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.GalriLio.Face.Easy.R;
import com.galrilio.face.easy.util.TouchImageView;

import app.model.Badge;
import app.ui.util.ViewHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.List;

/**
 * The colouring screen as the image dialog's Colouring button opens it, for the butterfly page: a
 * circle split by a vertical line, so its left and right halves and the outside are regions.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColoringTest {
    /**
     * Tapping the page before choosing any swatch fills with this colour, so it is the screen's
     * starting paint colour.
     */
    private static final int RED = Color.parseColor("#F02640");
    private Activity home;
    private ColoringActivity coloring;

    /** Opens the colouring screen for the catalogue's picture at that place from Home, as a person does. */
    public static Intent colouringIntent(Activity home, int picture) {
        SelectImage select = CatalogueTest.open(home, R.id.btn_start, SelectImage.class).get();
        tap(CatalogueTest.item(select, picture));
        tap(latestDialog().findViewById(R.id.btn_coloring));
        return shadowOf(select).getNextStartedActivity();
    }

    @Before
    public void openColouring() throws Exception {
        // Fills and saves run their background work at once, so each tap's result is there to read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        home = AppStartTest.launch();
        // Picture 0 is the butterfly, the page this class's fractions describe.
        coloring = Robolectric.buildActivity(ColoringActivity.class, colouringIntent(home, 0)).setup().get();
    }

    private View tool(int recycler, int position) {
        // Idling first lets pending layout of the tool list finish, since
        // findViewHolderForAdapterPosition returns null for positions not laid out.
        Ui.idle();
        RecyclerView tools = coloring.findViewById(recycler);
        return tools.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageView);
    }


    /** A point of the page, as fractions of its width and height, where it shows on screen. */
    private float[] onScreen(float fx, float fy) {
        TouchImageView page = coloring.imageView;
        // fitRect is the page's unzoomed place in the view and zoomMatrix maps that to where it is
        // drawn; for a fit rectangle at (0, 200) of 480 by 480, fractions (0.3, 0.5) give (144,
        // 440), which is also the screen point while unzoomed.
        float[] point = {page.fitRect.left + fx * page.fitRect.width(), page.fitRect.top + fy * page.fitRect.height()};
        page.zoomMatrix.mapPoints(point);
        return point;
    }

    private int pagePixel(float fx, float fy) {
        int width = ColoringActivity.paintBitmap.getWidth();
        // The row is scaled by the width as well, so this reads the intended row only on a page as
        // tall as it is wide.
        return ColoringActivity.paintBitmap.getPixel((int) (fx * width), (int) (fy * width));
    }

    private void tapPage(float fx, float fy) {
        float[] at = onScreen(fx, fy);
        long now = SystemClock.uptimeMillis();
        coloring.imageView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        // A down and an up at one point 50 ms apart, with no move between, make a tap.
        coloring.imageView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
    }

    private void awaitPixel(float fx, float fy, int color) throws InterruptedException {
        // Up to 100 tries 20 ms apart, about two seconds, before the final assert reports the
        // colour found.
        for (int i = 0; i < 100 && pagePixel(fx, fy) != color; i++) {
            Thread.sleep(20);
            Ui.idle();
        }
        assertEquals(color, pagePixel(fx, fy));
    }

    @Test
    public void loadsThePageAtTheScreenWidth() {
        int screen = coloring.getResources().getDisplayMetrics().widthPixels;
        // The page is loaded scaled to the screen's width.
        assertEquals(screen, ColoringActivity.sourceBitmap.getWidth());
        assertNotNull(coloring.imageView.getDrawable());
        assertEquals(Color.WHITE, pagePixel(0.3f, 0.5f));
    }

    @Test
    public void tapFillsOnlyTheTouchedRegion() throws Exception {
        tapPage(0.3f, 0.5f);
        awaitPixel(0.3f, 0.4f, RED);
        assertEquals(Color.WHITE, pagePixel(0.7f, 0.5f));
        assertEquals(Color.WHITE, pagePixel(0.05f, 0.05f));
        assertEquals(1, coloring.fillHistory.size());
        assertEquals(2131165400, Ui.icon(tool(R.id.header_rec, 2)));
    }


    @Test
    public void tapOnAnOutlineFillsNothing() {
        // The leftmost column of the dividing line, with the unfilled left half beside it.
        int width = ColoringActivity.paintBitmap.getWidth(), x = (int) (0.3f * width);
        // Starting 30% across at mid-height, inside the white left half, the walk moves right
        // while the red channel stays at 150 or more and stops on the first dark pixel, the left
        // edge of the dividing line.
        while (Color.red(ColoringActivity.paintBitmap.getPixel(x, width / 2)) >= 150) {
            x++;
        }
        // Adding 0.5 aims at the middle of that pixel column, so the mapped touch lands on the
        // line and not on the white beside it.
        tapPage((x + 0.5f) / width, 0.5f);
        Ui.idle();
        // The left half stays white: a fill started on an outline pixel changes nothing.
        assertEquals(Color.WHITE, pagePixel(0.3f, 0.5f));
    }

    @Test
    public void zoomedTapFillsTheRegionUnderTheFinger() throws Exception {
        // Pinch out from the top left corner to the bottom right one, both outside the circle;
        // lifting the last finger fills the outside.
        TouchImageView page = coloring.imageView;
        float[] a = onScreen(0.02f, 0.02f), b = onScreen(0.98f, 0.98f);
        // The pointer index is packed into the action's high bits, marking finger 1 as the one
        // that went down; secondUp marks finger 1 as lifted.
        int second = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        int secondUp = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        page.dispatchTouchEvent(Ui.fingers(MotionEvent.ACTION_DOWN, a[0], a[1]));
        page.dispatchTouchEvent(Ui.fingers(second, a[0], a[1], a[0] + 20, a[1] + 20));
        // Finger 1 moves from beside finger 0 towards the bottom right corner in tenths of the
        // way, widening the span; f gathers float rounding, so the loop may stop short of 1, and
        // the pointer-up event then carries finger 1 at the corner.
        for (float f = 0.1f; f <= 1f; f += 0.1f) {
            page.dispatchTouchEvent(Ui.fingers(MotionEvent.ACTION_MOVE, a[0], a[1], a[0] + f * (b[0] - a[0]), a[1] + f * (b[1] - a[1])));
        }
        page.dispatchTouchEvent(Ui.fingers(secondUp, a[0], a[1], b[0], b[1]));
        page.dispatchTouchEvent(Ui.fingers(MotionEvent.ACTION_UP, a[0], a[1]));
        // The view clamps zoom between 1 and 5, so a value over 1.3 shows the pinch took effect.
        assertTrue(page.zoomScale > 1.3f);
        awaitPixel(0.02f, 0.02f, RED);

        // onScreen includes the current zoom, so this tap lands on page point (0.7, 0.6) in the
        // right half even while zoomed.
        tapPage(0.7f, 0.6f);
        awaitPixel(0.7f, 0.6f, RED);
        assertEquals(Color.WHITE, pagePixel(0.3f, 0.5f));
    }

    @Test
    public void undoRestoresTheOldColourAndRedoReappliesIt() throws Exception {
        tapPage(0.3f, 0.5f);
        awaitPixel(0.3f, 0.5f, RED);
        // Header tool 2 undoes and tool 3 redoes; both are driven here by a touch-up event instead
        // of a click.
        Ui.press(tool(R.id.header_rec, 2), MotionEvent.ACTION_UP);
        awaitPixel(0.3f, 0.5f, Color.WHITE);
        assertEquals(2131165404, Ui.icon(tool(R.id.header_rec, 2)));
        assertEquals(2131165434, Ui.icon(tool(R.id.header_rec, 3)));
        Ui.press(tool(R.id.header_rec, 3), MotionEvent.ACTION_UP);
        awaitPixel(0.3f, 0.5f, RED);
        assertEquals(2131165438, Ui.icon(tool(R.id.header_rec, 3)));
    }

    @Test
    public void reloadBringsBackTheBlankPage() throws Exception {
        tapPage(0.3f, 0.5f);
        awaitPixel(0.3f, 0.5f, RED);
        // Reload is a click and its result is checked without polling, so the blank page is back
        // when the tap returns.
        tap(tool(R.id.header_rec, 1));
        assertEquals(Color.WHITE, pagePixel(0.3f, 0.5f));
    }

    @Test
    public void swatchBecomesTheColourAndIsMarked() throws Exception {
        ViewPager pager = coloring.findViewById(R.id.pager_color);
        // The pager's first page holds a swatch list whose swatch 1 is #F16A26.
        RecyclerView swatches = pager.getChildAt(0).findViewById(R.id.rec_2);
        tap(swatches.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(Color.parseColor("#F16A26"), coloring.paintColor);
        // The list is looked up again after the tap rather than reusing the earlier reference.
        swatches = pager.getChildAt(0).findViewById(R.id.rec_2);
        assertEquals(View.VISIBLE, swatches.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_selected).getVisibility());
        tapPage(0.3f, 0.5f);
        awaitPixel(0.3f, 0.5f, Color.parseColor("#F16A26"));
    }

    @Test
    public void paletteListJumpsToTheTappedPaletteAndHides() {
        // Bottom tool 2 opens the list of all 25 palettes; tapping row 2 moves the pager to page 2
        // and hides the list, and btn_close hides it as well.
        tap(tool(R.id.bottom_rec, 2));
        View list = coloring.findViewById(R.id.layout_dialog);
        assertEquals(View.VISIBLE, list.getVisibility());
        RecyclerView rows = coloring.findViewById(R.id.rec_dialog);
        assertEquals(25, rows.getAdapter().getItemCount());
        // Idling lets the rows lay out so the row at position 2 has a view holder.
        Ui.idle();
        tap(rows.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(2, ((ViewPager) coloring.findViewById(R.id.pager_color)).getCurrentItem());
        assertEquals(View.GONE, list.getVisibility());
        tap(tool(R.id.bottom_rec, 2));
        tap(coloring.findViewById(R.id.btn_close));
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void eachVisitShowsTheTwentyFivePalettesOnce() throws Exception {
        // A second colouring screen in the same run still has 25 palettes ending with Metals, so
        // the groups are not added again on each visit.
        ColoringActivity again = Robolectric.buildActivity(ColoringActivity.class, colouringIntent(home, 0)).setup().get();
        assertEquals(25, ((ViewPager) again.findViewById(R.id.pager_color)).getAdapter().getCount());
        assertEquals("Metals", again.colorGroups.get(24).name);
    }

    @Test
    public void colourPickerSetsACustomColourOnSelect() {
        tap(tool(R.id.bottom_rec, 3));
        Dialog picker = latestDialog();
        com.skydoves.colorpickerview.ColorPickerView wheel = picker.findViewById(R.id.colorPickerView);
        long now = SystemClock.uptimeMillis();
        // A down and an up a quarter across the wheel at mid-height pick a colour, which is read
        // back from the wheel before Select.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, wheel.getWidth() / 4f, wheel.getHeight() / 2f, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, wheel.getWidth() / 4f, wheel.getHeight() / 2f, 0));
        int chosen = wheel.getColor();
        tap(picker.findViewById(R.id.btn_select_color));
        assertFalse(picker.isShowing());
        // Select makes that colour the paint colour; opening the picker again and closing it
        // dismisses the dialog.
        assertEquals(chosen, coloring.paintColor);
        tap(tool(R.id.bottom_rec, 3));
        Dialog again = latestDialog();
        tap(again.findViewById(R.id.btn_close_picker));
        assertFalse(again.isShowing());
    }

    @Test
    public void heartTogglesTheFavouriteAndItsIcon() {
        // Bottom tool 4 toggles the favourite on a touch-up, so ref id 1 becomes a favourite.
        Ui.press(tool(R.id.bottom_rec, 4), MotionEvent.ACTION_UP);
        assertEquals(1, ViewHelper.getFavoriteStatus(coloring, 1));
        assertEquals(2131165312, Ui.icon(tool(R.id.bottom_rec, 4)));
    }

    @Test
    public void firstBottomToolShowsTheFinalPicture() {
        tap(tool(R.id.bottom_rec, 0));
        assertNotNull(((ImageView) latestDialog().findViewById(R.id.imageView)).getDrawable());
    }

    @Test
    public void exitAsksAndFinishesOnYes() {
        // System back shows the exit dialog and btn_close dismisses it while the screen stays;
        // header tool 0 shows it too, and btn_right finishes.
        coloring.onBackPressed();
        tap(latestDialog().findViewById(R.id.btn_close));
        assertFalse(coloring.isFinishing());
        tap(tool(R.id.header_rec, 0));
        tap(latestDialog().findViewById(R.id.btn_right));
        assertTrue(coloring.isFinishing());
    }

    /** Fills the left half and saves, granting storage when asked; returns the share screen's intent. */
    public static Intent fillAndSave(ColoringTest test) throws Exception {
        test.tapPage(0.3f, 0.5f);
        test.awaitPixel(0.3f, 0.5f, RED);
        Ui.press(test.tool(R.id.header_rec, 4), MotionEvent.ACTION_UP);
        // Saving first asks for storage with request code 1.
        assertEquals(1, shadowOf(test.coloring).getLastRequestedPermission().requestCode);
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The grant is recorded on the application's shadow and the result is then delivered by
        // hand; 0 is PackageManager.PERMISSION_GRANTED.
        shadowOf(test.coloring.getApplication()).grantPermissions(storage);
        test.coloring.onRequestPermissionsResult(1, storage, new int[]{0, 0});
        return Ui.awaitStarted(test.coloring);
    }

    @Test
    public void saveWritesThePngRecordsItAndOpensShare() throws Exception {
        Intent share = fillAndSave(this);
        assertEquals(ShareImage.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("imagePath"));
        // The file lands in FacePaint/Coloring under the app's external files directory.
        assertEquals(new File(coloring.getExternalFilesDir(null), "FacePaint/Coloring"), saved.getParentFile());
        // Both coordinates are scaled by the source width, as in pagePixel, so the saved PNG must
        // hold the red left half.
        assertEquals(RED, android.graphics.BitmapFactory.decodeFile(saved.getPath()).getPixel(
                (int) (0.3f * ColoringActivity.sourceBitmap.getWidth()), (int) (0.5f * ColoringActivity.sourceBitmap.getWidth())));
        // The save records one colour model, with a count of 1.
        List<Badge> models = ViewHelper.loadColorModels(coloring);
        assertEquals(1, models.size());
        assertEquals(1, models.get(0).count);
        // After saving, back finishes at once without the exit dialog.
        coloring.onBackPressed();
        assertTrue(coloring.isFinishing());
    }

    @Test
    public void editingOverwritesTheSavedFileAndCloses() throws Exception {
        Intent share = fillAndSave(this);
        String path = share.getStringExtra("imagePath");
        // IsEdit with the saved path reopens that file as the page for ref id 1, so the red half
        // is already there.
        Intent edit = new Intent(home, ColoringActivity.class).putExtra("imagePath", path).putExtra("IsEdit", true).putExtra("ref_id", 1);
        coloring = Robolectric.buildActivity(ColoringActivity.class, edit).setup().get();
        assertEquals(RED, pagePixel(0.3f, 0.5f));
        tapPage(0.7f, 0.5f);
        awaitPixel(0.7f, 0.5f, RED);
        // In edit mode this save gets no permission step in the test and is expected to finish the
        // screen, so the loop polls for finishing the way awaitPixel polls for a colour.
        Ui.press(tool(R.id.header_rec, 4), MotionEvent.ACTION_UP);
        for (int i = 0; i < 100 && !coloring.isFinishing(); i++) {
            Thread.sleep(20);
            Ui.idle();
        }
        assertTrue(coloring.isFinishing());
        File[] files = new File(coloring.getExternalFilesDir(null), "FacePaint/Coloring").listFiles();
        // Still one file and one model: the edit wrote over the saved PNG instead of adding
        // another.
        assertEquals(1, files.length);
        assertEquals(1, ViewHelper.loadColorModels(coloring).size());
        assertEquals(RED, android.graphics.BitmapFactory.decodeFile(path).getPixel(
                (int) (0.7f * ColoringActivity.sourceBitmap.getWidth()), (int) (0.5f * ColoringActivity.sourceBitmap.getWidth())));
    }
}
