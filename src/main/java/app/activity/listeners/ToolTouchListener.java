/*
 * Handles touches on one bottom tool button of the drawing screen, chosen by the index given at
 * construction. Each event first records that tool's BrushSettings as the activity's currentItem.
 * A press shows the pressed icon; a release restores the normal icon and runs the tool's action.
 * Index 1 resets painting, 2 opens a colour picker dialog, 3 opens a stroke-size dialog, 4 toggles
 * the reference image and its icon pair, and 5 switches zoom. Highlights are kept in the filled
 * flags of the header and bottom items.
 */
package app.activity.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.BrushSettings;
import app.model.ColorViewHolder;
import com.GalriLio.Face.Easy.R;
import com.galrilio.face.easy.DrawingActivity;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;
import com.warkiz.widget.IndicatorSeekBar;

public final class ToolTouchListener implements View.OnTouchListener {
    /**
     * Position of this tool in activity.bottomItems; it selects both the BrushSettings read on
     * each event and the action run on release.
     */
    public final int index;
    public final DrawingActivity activity;
    public final ImageView imageView;

    public ToolTouchListener(DrawingActivity activity, int index, ImageView imageView) {
        this.activity = activity;
        this.index = index;
        this.imageView = imageView;
    }

    /**
     * Clears the highlight of every bottom item; the zoom-on branch then re-highlights only the
     * zoom item, and the zoom-off branch leaves all of them cleared.
     */
    private void resetTools() {
        for (int i = 0; i < activity.bottomItems.size(); i++) {
            activity.bottomItems.get(i).filled = false;
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Runs for every event, including moves, so currentItem follows the last touched tool even
        // when no action runs.
        activity.currentItem = activity.bottomItems.get(index);

        // Both are assigned only in the index 4 branch, where they hold the new icon pair.
        int pressedIcon;
        int icon;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                imageView.setImageResource(activity.currentItem.pressedIcon);
                break;

            case MotionEvent.ACTION_UP:
                // The icon shown here is the one stored before any action; for index 4, the branch
                // below swaps the stored pair afterwards.
                imageView.setImageResource(activity.currentItem.icon);
                switch (index) {
                    // Indices without a case, such as 0, only get the press and release icons.
                    default:
                        // No action for unknown tool index
                        break;
                    case 1:
                        activity.resetPaintState();
                        break;
                    case 2:
                        // A colour picker dialog: the back button can cancel it, outside taps
                        // cannot.
                        Dialog pickerDialog = new Dialog(activity);
                        pickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        pickerDialog.setContentView(R.layout.dialog_select_color_pallete);
                        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                        // Current window attributes are copied so only width, height and gravity
                        // change.
                        params.copyFrom(pickerDialog.getWindow().getAttributes());
                        params.width = WindowManager.LayoutParams.MATCH_PARENT;
                        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        params.gravity = Gravity.CENTER;
                        pickerDialog.setCanceledOnTouchOutside(false);
                        pickerDialog.setCancelable(true);
                        pickerDialog.getWindow().setAttributes(params);
                        pickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                        ColorPickerView pickerView = pickerDialog.findViewById(R.id.colorPickerView);
                        ImageView okBtn = pickerDialog.findViewById(R.id.btn_select_color);
                        ImageView cancelBtn = pickerDialog.findViewById(R.id.btn_close_picker);
                        // Shared with ColorSelectedListener, which writes slot 0 on each reported
                        // colour, and ColorPickedClickListener, which reads it on OK; it holds the
                        // Java default 0 until a colour is reported.
                        final int[] chosenColor = new int[1];
                        BrightnessSlideBar slideBar = pickerDialog.findViewById(R.id.brightnessSlide);
                        // The slider and the picker are linked both ways. The
                        // preference name is copied only when the picker has one.
                        pickerView.attachBrightnessSlider(slideBar);
                        if (pickerView.getPreferenceName() != null) {
                            slideBar.setPreferenceName(pickerView.getPreferenceName());
                        }
                        pickerView.setFlagView(new ColorViewHolder(activity, R.layout.layout_flag));
                        pickerView.setColorListener(new ColorSelectedListener(chosenColor));
                        // Cancel only dismisses; OK applies slot 0 as the drawing colour and then
                        // dismisses.
                        cancelBtn.setOnClickListener(new DismissDialogClickListener(pickerDialog));
                        okBtn.setOnClickListener(new ColorPickedClickListener(activity, chosenColor, pickerDialog));
                        pickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        pickerDialog.show();
                        break;
                    case 3:
                        // strokeDialogShown blocks a second stroke-size dialog while one is shown;
                        // BrushSizeClickListener clears it.
                        if (!activity.strokeDialogShown) {
                            activity.strokeDialogShown = true;
                            Dialog sizeDlg = new Dialog(activity);
                            sizeDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            sizeDlg.setContentView(R.layout.dialog_stroke);
                            WindowManager.LayoutParams sizeParams = new WindowManager.LayoutParams();
                            sizeParams.copyFrom(sizeDlg.getWindow().getAttributes());
                            sizeParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                            sizeParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            sizeParams.gravity = Gravity.CENTER;
                            sizeDlg.setCanceledOnTouchOutside(false);
                            // Neither a back press nor an outside tap closes this dialog, so it
                            // never closes through a path that skips its buttons' listeners, one
                            // of which clears strokeDialogShown.
                            sizeDlg.setCancelable(false);
                            sizeDlg.getWindow().setAttributes(sizeParams);
                            sizeDlg.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            sizeDlg.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTheme;
                            ImageView closeSizeBtn = sizeDlg.findViewById(R.id.btn_cancel);
                            TextView widthTxt = sizeDlg.findViewById(R.id.textView);
                            IndicatorSeekBar seekBar = sizeDlg.findViewById(R.id.i_seekbar);
                            ImageView savePaintBtn = sizeDlg.findViewById(R.id.btn_ok);
                            // The bar runs up to 50, and both the label and the bar start at the
                            // current paint width; for a width of 12 the label reads "12" and the
                            // bar sits at 12.
                            seekBar.setMax(50f);
                            widthTxt.setText(String.valueOf(activity.drawView.getPaintWidth()));
                            seekBar.setProgress(activity.drawView.getPaintWidth());
                            closeSizeBtn.setOnClickListener(new DrawingDialogDismissListener(activity, sizeDlg));
                            // OK applies the bar's progress as the stroke width, clears
                            // strokeDialogShown and dismisses; the close button gets its own
                            // listener.
                            savePaintBtn.setOnClickListener(new BrushSizeClickListener(activity, seekBar, sizeDlg));
                            sizeDlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            sizeDlg.show();
                        }
                        break;
                    case 4:
                        // Each release toggles the reference image between visible and gone.
                        if (activity.imageView.getVisibility() == View.VISIBLE) {
                            activity.imageView.setVisibility(View.GONE);
                        } else {
                            activity.imageView.setVisibility(View.VISIBLE);
                        }

                        // Images are picked to match the new visibility and stored in this item's
                        // icons, so later presses and releases show the matching pair.
                        if (activity.imageView.getVisibility() == View.VISIBLE) {
                            pressedIcon = R.drawable.ic_guide_shown_pressed;
                            icon = R.drawable.ic_guide_shown;
                        } else {
                            pressedIcon = R.drawable.ic_guide_hidden_pressed;
                            icon = R.drawable.ic_guide_hidden;
                        }

                        // The item fetched at the start of onTouch is fetched again and written
                        // back to the same index with its new icons.
                        activity.currentItem = activity.bottomItems.get(index);
                        activity.currentItem.pressedIcon = pressedIcon;
                        activity.currentItem.icon = icon;
                        activity.bottomItems.set(index, activity.currentItem);
                        // Called only after the new icon pair is stored on the item.
                        activity.refreshBottomThumbnails();
                        break;
                    case 5:
                        // Zoom turns on only while the reference image is visible. Painting and
                        // input on drawView are disabled, and the zoomIndex item takes the
                        // highlight.
                        if (!activity.drawView.getZoomEnabled()) {
                            if (activity.imageView.getVisibility() == View.VISIBLE) {
                                activity.drawView.setPaintEnable(false);
                                activity.drawView.setEnabled(false);
                                activity.drawView.setClickable(false);
                                activity.drawView.setZoom(true, activity.imageView);
                                // The eraser highlight is dropped and every bottom item cleared
                                // before the zoom item alone is marked filled.
                                activity.headerItems.get(activity.eraserIndex).filled = false;
                                activity.headerAdapter.updateItems(activity.headerItems);
                                resetTools();
                                BrushSettings zoomItem = activity.bottomItems.get(activity.zoomIndex);
                                zoomItem.filled = true;
                                activity.refreshBottomThumbnails();
                            }
                        } else {
                            // Zoom off: it is switched off on drawView, the eraser and all bottom
                            // highlights are cleared, and resetPaintState runs before the
                            // thumbnails refresh.
                            activity.drawView.setZoom(false, activity.imageView);
                            activity.headerItems.get(activity.eraserIndex).filled = false;
                            activity.headerAdapter.updateItems(activity.headerItems);
                            resetTools();
                            activity.resetPaintState();
                            activity.refreshBottomThumbnails();
                        }
                        break;
                }

                break;
        }
        // Returning true for ACTION_DOWN is what lets this listener receive the later ACTION_UP of
        // the same gesture; every event is consumed.
        return true;
    }
}
