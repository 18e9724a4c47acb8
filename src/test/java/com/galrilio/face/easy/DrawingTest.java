/*
 * Checks the drawing screen reached through Home and the catalogue for the butterfly: steps,
 * strokes with undo and redo, eraser and clear, colour, stroke size, guide visibility, zoom,
 * favourites, exit and saving. Strokes are synthetic touch sequences sent to drawView, and results
 * are read both from drawView's fields and by rendering paintLayout into a fresh bitmap. Header
 * tools are items of the header list by adapter position, and bottom tools are children of a
 * LinearLayout by index.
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
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.GalriLio.Face.Easy.R;
import com.galrilio.face.easy.util.TouchImageView;
import com.galrilio.face.easy.view.DrawView;

import app.ui.util.ViewHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The drawing screen as the image dialog's Drawing button opens it, for the butterfly (3 steps).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingTest {
    private DrawingActivity drawing;

    @Before
    public void openDrawing() throws Exception {
        Activity home = AppStartTest.launch();
        SelectImage select = CatalogueTest.open(home, R.id.btn_start, SelectImage.class).get();
        tap(CatalogueTest.item(select, 0));
        tap(latestDialog().findViewById(R.id.btn_drawing));
        // The intent the Drawing button asked to start is built by hand, since Robolectric records
        // starts without running them.
        Intent intent = shadowOf(select).getNextStartedActivity();
        drawing = Robolectric.buildActivity(DrawingActivity.class, intent).setup().get();
    }

    private View header(int position) {
        RecyclerView tools = drawing.findViewById(R.id.header_rec);
        return tools.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageView);
    }

    /**
     * Bottom tools are plain children of img_layout, so an index follows their order in that
     * layout.
     */
    private View bottom(int index) {
        return ((LinearLayout) drawing.findViewById(R.id.img_layout)).getChildAt(index);
    }


    private void stroke(float fromX, float toX, float y) {
        DrawView view = drawing.drawView;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
        // A down, a move to the midpoint, a move to the end and an up make one two-segment path
        // along row y.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, toX, y, 0));
        Ui.idle();
    }

    private int pixel(float x, float y) {
        // paintLayout is drawn afresh on each call, so the pixel shows the guide image and the
        // strokes together, in layout pixels.
        View layout = drawing.paintLayout;
        Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        layout.draw(new android.graphics.Canvas(bitmap));
        return bitmap.getPixel((int) x, (int) y);
    }

    @Test
    public void stepsMoveForwardAndBackWithTheirIcons() {
        TextView steps = drawing.findViewById(R.id.text_steps);
        assertEquals("1/3\n" + drawing.getString(R.string.steps), steps.getText().toString());
        // The next button shows a pressed icon on touch-down and advances on touch-up.
        Ui.press(drawing.nextButton, MotionEvent.ACTION_DOWN);
        assertEquals(2131165319, Ui.icon(drawing.nextButton));
        Ui.press(drawing.nextButton, MotionEvent.ACTION_UP);
        assertEquals("2/3", steps.getText().toString().split("\n")[0]);
        assertEquals(2131165317, Ui.icon(drawing.nextButton));
        tap(drawing.nextButton);
        assertEquals("3/3", steps.getText().toString().split("\n")[0]);
        assertEquals(2131165318, Ui.icon(drawing.nextButton));
        tap(drawing.nextButton);
        // Next on the last step stays at 3/3; two previous taps then return to 1/3.
        assertEquals("3/3", steps.getText().toString().split("\n")[0]);
        tap(drawing.previousButton);
        tap(drawing.previousButton);
        assertEquals("1/3", steps.getText().toString().split("\n")[0]);
        assertEquals(2131165390, Ui.icon(drawing.previousButton));
    }

    @Test
    public void strokesDrawAndUndoRedoMoveThemWithTheirIcons() {
        assertEquals(2131165429, Ui.icon(drawing.undoButton));
        assertEquals(2131165428, Ui.icon(drawing.redoButton));
        stroke(20, 120, 8);
        // 0xFF0000FF is opaque blue in ARGB, the stroke colour before any is picked, found
        // mid-stroke at (70, 8).
        assertEquals(0xFF0000FF, pixel(70, 8));
        assertEquals(2131165435, Ui.icon(drawing.undoButton));
        tap(drawing.undoButton);
        // Undo moves the path from paths to redoPaths, and redo moves it back.
        assertEquals(0, drawing.drawView.paths.size());
        assertEquals(1, drawing.drawView.redoPaths.size());
        assertEquals(2131165401, Ui.icon(drawing.redoButton));
        assertEquals(2131165429, Ui.icon(drawing.undoButton));
        assertTrue(pixel(70, 8) != 0xFF0000FF);
        tap(drawing.redoButton);
        assertEquals(1, drawing.drawView.paths.size());
        assertEquals(2131165428, Ui.icon(drawing.redoButton));
    }

    @Test
    public void eraserClearsUnderItsStrokeClearRemovesAllAndBrushPaintsAgain() {
        stroke(20, 120, 8);
        // Header tool 1 is the eraser: the short stroke from 60 to 80 clears (70, 8), while (30,
        // 8) outside it stays blue.
        tap(header(1));
        stroke(60, 80, 8);
        assertTrue(pixel(70, 8) != 0xFF0000FF);
        assertEquals(0xFF0000FF, pixel(30, 8));
        // Header tool 2 empties both the path list and the redo list.
        tap(header(2));
        assertEquals(0, drawing.drawView.paths.size());
        assertEquals(0, drawing.drawView.redoPaths.size());
        // Bottom tool 1 turns the eraser off.
        tap(bottom(1));
        assertFalse(drawing.drawView.eraserEnabled);
    }

    @Test
    public void colourPickerSetsTheStrokeColourOnSelect() {
        tap(bottom(2));
        Dialog picker = latestDialog();
        com.skydoves.colorpickerview.ColorPickerView wheel = picker.findViewById(R.id.colorPickerView);
        // Touch-down goes through Ui.press and the touch-up a quarter across at mid-height picks
        // the colour.
        Ui.press(wheel, MotionEvent.ACTION_DOWN);
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, wheel.getWidth() / 4f, wheel.getHeight() / 2f, 0));
        int chosen = wheel.getColor();
        // The chosen colour must differ from white for the check against drawingColor to mean
        // anything.
        assertTrue(chosen != 0xFFFFFFFF);
        tap(picker.findViewById(R.id.btn_select_color));
        assertFalse(picker.isShowing());
        assertEquals(chosen, drawing.drawView.drawingColor);
        tap(bottom(2));
        Dialog again = latestDialog();
        tap(again.findViewById(R.id.btn_close_picker));
        assertFalse(again.isShowing());
        // Closing the picker without Select keeps the colour chosen before.
        assertEquals(chosen, drawing.drawView.drawingColor);
    }

    @Test
    public void strokeSizeIsSetOnOkAndKeptOnCancel() {
        tap(bottom(3));
        Dialog size = latestDialog();
        SeekBar bar = size.findViewById(R.id.i_seekbar);
        // The size bar runs from 0 to 50 and opens at 5; OK applies the new value as the paint
        // width, while Cancel drops 40 and keeps 20.
        assertEquals(50, bar.getMax());
        assertEquals(5, bar.getProgress());
        bar.setProgress(20);
        tap(size.findViewById(R.id.btn_ok));
        assertFalse(size.isShowing());
        assertEquals(20, drawing.drawView.getPaintWidth());
        tap(bottom(3));
        Dialog again = latestDialog();
        ((SeekBar) again.findViewById(R.id.i_seekbar)).setProgress(40);
        tap(again.findViewById(R.id.btn_cancel));
        assertFalse(again.isShowing());
        assertEquals(20, drawing.drawView.getPaintWidth());
    }

    @Test
    public void guideToolHidesAndShowsTheGuide() {
        // Bottom tool 4 hides the guide image, shows it again on the second tap, and switches its
        // icon each time.
        tap(bottom(4));
        assertEquals(View.GONE, drawing.imageView.getVisibility());
        assertEquals(2131165412, Ui.icon(bottom(4)));
        tap(bottom(4));
        assertEquals(View.VISIBLE, drawing.imageView.getVisibility());
        assertEquals(2131165432, Ui.icon(bottom(4)));
    }


    @Test
    public void zoomPinchesTheGuideWhilePaintingIsOff() {
        // Bottom tool 5 switches zoom on and disables drawView, so touches go to the guide.
        tap(bottom(5));
        assertTrue(drawing.drawView.getZoomEnabled());
        assertFalse(drawing.drawView.isEnabled());
        TouchImageView guide = drawing.imageView;
        int second = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        guide.dispatchTouchEvent(Ui.fingers(MotionEvent.ACTION_DOWN, 20, 150));
        guide.dispatchTouchEvent(Ui.fingers(second, 20, 150, 120, 150));
        // Finger 0 stays at x 20 while finger 1 moves from 120 to 300, so their distance grows
        // from 100 to 280; the scale detector multiplies zoomScale by each step's span ratio,
        // clamped to 1 to 5.
        for (int x = 140; x <= 300; x += 20) {
            guide.dispatchTouchEvent(Ui.fingers(MotionEvent.ACTION_MOVE, 20, 150, x, 150));
        }
        assertTrue(guide.zoomScale > 1.3f);
        tap(bottom(5));
        assertFalse(drawing.drawView.getZoomEnabled());
        // A second tap turns zoom off and painting back on.
        assertTrue(drawing.drawView.paintEnabled);
    }

    @Test
    public void firstThumbnailShowsTheFinalPicture() {
        // Bottom tool 0 opens the finished picture in a dialog that btn_close dismisses.
        tap(bottom(0));
        Dialog display = latestDialog();
        assertNotNull(((ImageView) display.findViewById(R.id.imageView)).getDrawable());
        tap(display.findViewById(R.id.btn_close));
        assertFalse(display.isShowing());
    }

    @Test
    public void exitAsksAndFinishesOnYes() {
        // Header tool 0 and system back both show the exit dialog; btn_close keeps the screen,
        // btn_right finishes it.
        tap(header(0));
        tap(latestDialog().findViewById(R.id.btn_close));
        assertFalse(drawing.isFinishing());
        drawing.onBackPressed();
        tap(latestDialog().findViewById(R.id.btn_right));
        assertTrue(drawing.isFinishing());
    }

    @Test
    public void heartTogglesTheFavouriteAndItsIcon() {
        // Header tool 3 toggles ref id 1's favourite flag and its icon.
        tap(header(3));
        assertEquals(1, ViewHelper.getFavoriteStatus(drawing, 1));
        assertEquals(2131165312, Ui.icon(header(3)));
        tap(header(3));
        assertEquals(0, ViewHelper.getFavoriteStatus(drawing, 1));
        assertEquals(2131165431, Ui.icon(header(3)));
    }

    @Test
    public void saveAsksForStorageThenWritesThePngAndOpensShare() throws Exception {
        stroke(20, 120, 8);
        tap(header(4));
        Dialog save = latestDialog();
        ImageView preview = save.findViewById(R.id.imageView);
        Bitmap withHint = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        // The without-hint button swaps the preview for a different bitmap; sameAs compares their
        // pixels.
        tap(save.findViewById(R.id.btn_without_hint));
        Bitmap withoutHint = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        assertFalse(withHint.sameAs(withoutHint));
        tap(save.findViewById(R.id.btn_done));
        // Done asks for storage with request code 1 before saving.
        assertEquals(1, shadowOf(drawing).getLastRequestedPermission().requestCode);

        // The save's snapshot of the screen is drawn on the UI thread, not in its background work.
        boolean[] drawnOffUiThread = {false};
        // A 1 by 1 probe view added to paintLayout is drawn whenever the layout is; the |= keeps
        // the flag true once any draw has run off the main looper.
        drawing.paintLayout.addView(new View(drawing) {
            @Override
            public void draw(Canvas canvas) {
                drawnOffUiThread[0] |= Looper.myLooper() != Looper.getMainLooper();
            }
        }, 1, 1);
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(drawing.getApplication()).grantPermissions(storage);
        // The grant is set on the application's shadow and the result delivered by hand, 0 being
        // PackageManager.PERMISSION_GRANTED; awaitStarted then waits for the share screen's
        // intent.
        drawing.onRequestPermissionsResult(1, storage, new int[]{0, 0});
        Intent share = Ui.awaitStarted(drawing);
        assertFalse(drawnOffUiThread[0]);
        assertEquals(ShareImage.class.getName(), share.getComponent().getClassName());
        // The share intent carries IsDrawing set to true along with the saved path.
        assertTrue(share.getBooleanExtra("IsDrawing", false));
        File saved = new File(share.getStringExtra("imagePath"));
        // The PNG lands in FacePaint/Drawing under the app's external files directory and must
        // decode.
        assertEquals(new File(drawing.getExternalFilesDir(null), "FacePaint/Drawing"), saved.getParentFile());
        assertNotNull(android.graphics.BitmapFactory.decodeFile(saved.getPath()));
    }
}
