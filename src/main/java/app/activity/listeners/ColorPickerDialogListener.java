/*
 * Handles releases on the coloring screen's tool items. Position 2 reveals a layout, position 3
 * opens a colour picker dialog, and position 4 flips the current picture's favourite flag in the
 * database. The picker dialog links a brightness slider, a flag view and a colour listener to the
 * picker. It also hands one shared array to the colour listener and to the select button. A plain
 * click instead opens a preview of the last image name.
 */
package app.activity.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.database.DbManager;
import app.feedback.PressFeedback;
import app.gallery.ToolAdapter;
import app.model.ColorViewHolder;
import app.ui.util.ViewHelper;
import com.GalriLio.Face.Easy.R;
import com.galrilio.face.easy.ColoringActivity;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

public class ColorPickerDialogListener implements ToolAdapter.ToolListener {
    public final ColoringActivity activity;

    public ColorPickerDialogListener(ColoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // This shows the last entry of imageNames under "images/". An empty imageNames list
        // throws IndexOutOfBoundsException here.
        ViewHelper.showDisplayDialog(activity, "images/" + activity.imageNames.get(activity.imageNames.size() - 1));
    }

    /**
     * Positions other than 2, 3 and 4 fall through the switch with no effect.
     */
    @Override
    public void onItemRelease(int position) {
        switch (position) {
            case 2:
                activity.dialogLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_select_color_pallete);
                // The window's current attributes are copied first, so only width, height and
                // gravity change when they are set back.
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                Window window = dialog.getWindow();
                params.copyFrom(window.getAttributes());
                // The dialog spans the width and sits centered.
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                // Outside taps do not close the dialog, but the back button does, since it stays
                // cancelable.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.getWindow().setAttributes(params);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                ColorPickerView pickerView = dialog.findViewById(R.id.colorPickerView);
                ImageView closeBtn = dialog.findViewById(R.id.btn_close_picker);
                ImageView selectBtn = dialog.findViewById(R.id.btn_select_color);
                // One-slot array; the same instance goes to the colour listener and to the select
                // button's listener, so the button can reach the colour the picker last reported.
                int[] chosenColor = new int[1];
                PressFeedback.attach(closeBtn);
                PressFeedback.attach(selectBtn);
                // Attach the brightness slider to the picker
                BrightnessSlideBar slideBar = dialog.findViewById(R.id.brightnessSlide);
                // The slider and the picker are linked both ways. The
                // preference name is copied only when the picker has one.
                pickerView.attachBrightnessSlider(slideBar);
                if (pickerView.getPreferenceName() != null) {
                    slideBar.setPreferenceName(pickerView.getPreferenceName());
                }
                // The flag view is inflated from layout_flag with the activity as its context.
                pickerView.setFlagView(new ColorViewHolder(activity, R.layout.layout_flag));
                pickerView.setColorListener(new ColorSelectListener(chosenColor));
                closeBtn.setOnClickListener(new ColoringDialogCloseListener(dialog));
                selectBtn.setOnClickListener(new ColoringSelectClickListener(activity, chosenColor, dialog));
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                break;
            case 4:
                // The database is opened for writing before the toggle and closed right after it.
                DbManager dbHelper = DbManager.getInstance(activity);
                dbHelper.openWritableDatabase();
                dbHelper.toggleFavorite(activity.refId);
                dbHelper.close();
                // The icon and the bottom adapter are refreshed only after the toggle has been
                // written.
                activity.updateFavoriteIcon();
                activity.bottomAdapter.updateItems(activity.bottomItems);
                break;
        }
    }
}
