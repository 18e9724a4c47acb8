/*
 * A step-by-step face painting screen. It reads the step image names stored for a reference id,
 * shows one step image as a guide over a drawing view, and builds a header tool row and a bottom
 * brush row. Taps on these go to listener objects that receive the activity and work through its
 * public methods and fields. Those methods depend on the views, lists and adapter that setUpViews
 * fills in. Saving checks the storage permissions first, draws the paint layout to a bitmap on the
 * UI thread, writes it as a PNG in the background and then opens the share screen. The lifecycle
 * callbacks pause, resume and destroy the ad view.
 */
package com.galrilio.face.easy;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.listeners.AdActivityBase;
import app.activity.listeners.DialogDismissClickListener;
import app.activity.listeners.DrawTouchListener;
import app.activity.listeners.DrawingDismissFinishListener;
import app.activity.listeners.DrawingMenuListener;
import app.activity.listeners.DrawingNextTouchListener;
import app.activity.listeners.DrawingPrevTouchListener;
import app.activity.listeners.DrawingShareClickListener;
import app.activity.listeners.DrawingUndoTouchListener;
import app.activity.listeners.DrawingViewCallback;
import app.activity.listeners.ToolTouchListener;
import app.database.DbManager;
import app.feedback.PressFeedback;
import app.gallery.ToolAdapter;
import app.model.BrushSettings;
import app.ui.util.ViewHelper;

import com.GalriLio.Face.Easy.R;
import com.google.android.gms.ads.AdView;
import com.galrilio.face.easy.util.TouchImageView;
import com.galrilio.face.easy.view.DrawView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DrawingActivity extends AdActivityBase {
    /**
     * Used as the ref_id when the launching intent does not carry one.
     */
    public static final int defaultFlag=0;

    /**
     * Sets the guide image's visibility from showGuide. It then saves right away if both storage
     * permissions are held. Otherwise it asks for them, and onRequestPermissionsResult starts the
     * save once the answer comes back.
     */
    public void checkPermissionAndSave(){
        if (showGuide) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        Context mContext = getApplicationContext();

        int readPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean granted = readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED;

        if (!granted) {
            // Request code 1 must match the check in onRequestPermissionsResult, or the save never
            // starts after the user grants access.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 1);
        } else {
            new SaveDrawingTask().execute();
        }
    }

    /**
     * Draws paintLayout at its current size into a new ARGB_8888 bitmap, after first setting the
     * guide image's visibility, so showGuide decides whether the guide appears in the image. The
     * layout must already be measured, because Bitmap.createBitmap throws on a zero width or
     * height.
     */
    public Bitmap captureDrawing(){
        if (showGuide) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        Bitmap viewBitmap = Bitmap.createBitmap(paintLayout.getWidth(), paintLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(viewBitmap);
        paintLayout.draw(canvas);

        return viewBitmap;
    }

    /**
     * onPreExecute runs on the UI thread: it captures the layout and shows the progress dialog.
     * doInBackground writes the PNG. onPostExecute dismisses the dialog and opens ShareImage with
     * the saved path.
     */
    public class SaveDrawingTask extends AsyncTask<Void, Void, String> {
        /**
         * The layout as drawn in onPreExecute, on the UI thread; doInBackground writes it out.
         */
        public Bitmap viewBitmap;

        @Override
        public String doInBackground(Void... params) {
            // Files go under FacePaint/Drawing/ inside the app's own external files directory,
            // which is created when it is missing.
            String storagePath = getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/FacePaint/Drawing/";
            File storageDir = new File(storagePath);

            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }

            // The file is named by the current time in milliseconds, for example
            // 1700000000000.png, and any file that already has that name is deleted first.
            File imgFile = new File(storageDir, System.currentTimeMillis() + ".png");
            if (imgFile.exists()) {
                imgFile.delete();
            }
            // savedPath is set before the write, so onPostExecute always gets a path, even if the
            // write then fails.
            savedPath = imgFile.getAbsolutePath();
            // try-with-resources closes the stream. Any exception is printed and dropped, so the
            // broadcasts and the share screen still follow.
            try (OutputStream fOut = new FileOutputStream(imgFile)) {
                viewBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Sends two media scan requests: one for the external storage root and one for the new
            // file.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.parse("file://" + Environment.getExternalStorageDirectory()));
            sendBroadcast(intent);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imgFile.getAbsolutePath()))));
            // The result is not used; onPostExecute reads savedPath instead.
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            viewBitmap = captureDrawing();
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.show();
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // The guide is shown again after every save, whatever showGuide holds.
            imageView.setVisibility(View.VISIBLE);

            // ShareImage receives the image path, IsDrawing set to true, and ref_id.
            Intent intent = new Intent(DrawingActivity.this, ShareImage.class);
            intent.putExtra("imagePath", savedPath);
            intent.putExtra("IsDrawing", true);
            intent.putExtra("ref_id", refId);
            startActivity(intent);

            Toast.makeText(DrawingActivity.this, "" + getString(R.string.save_toast), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setUpViews() {
        refId = getIntent().getIntExtra("ref_id", defaultFlag);
        progressDialog = new ProgressDialog(this);
        adView=findViewById(R.id.nativeadView);

        paintLayout = findViewById(R.id.paintLayout);
        imageLayout = findViewById(R.id.img_layout);
        imageView = findViewById(R.id.imageView);
        nextButton = findViewById(R.id.btn_next);
        undoButton = findViewById(R.id.btn_undo);
        redoButton = findViewById(R.id.btn_redo);
        previousButton = findViewById(R.id.btn_previous);
        stepsText = findViewById(R.id.text_steps);
        drawView = findViewById(R.id.paintView);
        headerRecycler = findViewById(R.id.header_rec);
        bottomRecycler = findViewById(R.id.bottom_rec);

        // The database is opened only around the name query. The step order follows the list it
        // returns.
        DbManager db = DbManager.getInstance(this);
        db.openWritableDatabase();
        imageNames = db.getImageNames(refId);
        db.close();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;

        int columnWidth = screenWidth / 6;
        // This call must come after imageNames, screenWidth, imageView and stepsText are set,
        // because it reads all of them.
        loadStepImage();
        // Five columns hold the five header tools in one row.
        headerRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 5));

        headerItems = new ArrayList<>();
        // The header order is exit 0, eraser 1, reset 2, favorite 3 and save 4, which matches
        // eraserIndex 1 and favoriteIndex 3.
        headerItems.add(new BrushSettings(R.drawable.ic_exit_pressed, R.drawable.ic_exit));
        headerItems.add(new BrushSettings(R.drawable.ic_eraser_pressed, R.drawable.ic_eraser));
        headerItems.add(new BrushSettings(R.drawable.ic_reset_pressed, R.drawable.ic_reset));
        headerItems.add(new BrushSettings(R.drawable.ic_favorite_button_pressed, R.drawable.ic_favorite_button));
        headerItems.add(new BrushSettings(R.drawable.ic_save_pressed, R.drawable.ic_save));

        // Must run after headerItems has at least favoriteIndex + 1 entries and before the adapter
        // takes the list.
        updateFavoriteIcon();

        headerAdapter = new ToolAdapter(this, headerItems, new DrawingMenuListener(this));
        headerRecycler.setAdapter(headerAdapter);

        bottomRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 6));
        bottomRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 6));

        bottomItems = new ArrayList<>();

        // Before the reverse, the order is zoom, guide, stroke, color picker, brush, then the
        // preview. After the reverse it is preview 0, brush 1, color picker 2, stroke 3, guide 4
        // and zoom 5, which matches selectedBrushIndex 1 and zoomIndex 5.
        bottomItems.add(new BrushSettings(R.drawable.ic_zoom_pressed, R.drawable.ic_zoom));
        bottomItems.add(new BrushSettings(R.drawable.ic_guide_shown_pressed, R.drawable.ic_guide_shown));
        bottomItems.add(new BrushSettings(R.drawable.ic_stroke_pressed, R.drawable.ic_stroke));
        bottomItems.add(new BrushSettings(R.drawable.ic_color_picker_pressed, R.drawable.ic_color_picker));
        bottomItems.add(new BrushSettings(R.drawable.ic_brush_pressed, R.drawable.ic_brush));

        // The preview item is the last step's image: with three names it uses the name at index 2.
        // An empty name list throws IndexOutOfBoundsException here.
        bottomItems.add(new BrushSettings("images/"+imageNames.get(imageNames.size()-1)));
        Collections.reverse(bottomItems);

        // The brush is marked as selected before the first thumbnail build, so it starts out
        // showing its pressed icon.
        bottomItems.get(selectedBrushIndex).filled = true;

        refreshBottomThumbnails();

        drawView.setEvent(new DrawingViewCallback(this));

        // This must run after the header adapter exists, because resetPaintState calls
        // headerAdapter.updateItems.
        resetPaintState();

        // Each of the four step and history buttons gets its own touch listener, each built with
        // this activity.
        redoButton.setOnTouchListener(new DrawTouchListener(this));
        undoButton.setOnTouchListener(new DrawingUndoTouchListener(this));
        previousButton.setOnTouchListener(new DrawingPrevTouchListener(this));
        nextButton.setOnTouchListener(new DrawingNextTouchListener(this));
    }

    /**
     * Favorite status 0 selects the border icons.
     */
    public void updateFavoriteIcon() {
        if(ViewHelper.getFavoriteStatus(this, refId) == 0) {
            pressedIconRes = R.drawable.ic_favorite_border_pressed;
            iconRes = R.drawable.ic_favorite_border;
        } else {
            pressedIconRes = R.drawable.ic_favorite_button_pressed;
            iconRes = R.drawable.ic_favorite_button;
        }

        // Only the shared header list item changes here; no adapter refresh is made.
        headerItems.get(favoriteIndex).pressedIcon = pressedIconRes;
        headerItems.get(favoriteIndex).icon = iconRes;
    }

    /**
     * Returns to plain painting: eraser and zoom off, the eraserIndex highlight cleared, and only
     * selectedBrushIndex marked among the brushes.
     */
    public void resetPaintState() {
        // Eraser and zoom are turned off, and painting is turned back on, in that order.
        drawView.setEraserEnable(false);
        drawView.setPaintEnable(true);
        drawView.setZoom(false, imageView);

        headerItems.get(eraserIndex).filled = false;
        headerAdapter.updateItems(headerItems);

        // All bottom fills are cleared and then only selectedBrushIndex is set, so exactly one
        // bottom item shows as pressed.
        for(int ii = 0; ii < bottomItems.size(); ++ii){
            bottomItems.get(ii).filled = false;
        }
        bottomItems.get(selectedBrushIndex).filled = true;
        // The thumbnails are rebuilt, because they only pick up fill changes when they are
        // recreated.
        refreshBottomThumbnails();

        drawView.setPaintEnable(true);
        drawView.setEnabled(true);
        drawView.setClickable(true);

        // updateUndoRedoIcons also notifies the header adapter, which shows the cleared eraser
        // highlight.
        updateUndoRedoIcons();
    }

    /**
     * Picks the active icon or the "none" icon for each button from the DrawView redo and undo
     * stack sizes. It then notifies the header adapter, so changes made elsewhere to the header
     * items also appear.
     */
    public void updateUndoRedoIcons() {
        if(drawView.getRedoSize() > 0) {
            redoButton.setImageResource(R.drawable.ic_redo);
        } else {
            redoButton.setImageResource(R.drawable.ic_redo_none);
        }
        if(drawView.getUndoSize() > 0) {
            undoButton.setImageResource(R.drawable.ic_undo);
        } else {
            undoButton.setImageResource(R.drawable.ic_undo_none);
        }

        headerAdapter.notifyDataSetChanged();
    }

    public void showExitDialog() {
        //initialize builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //get the custom_dialog view
        View view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_exit_paint, null);
        //set the custom_dialog to builder
        builder.setView(view);
        //find the close and confirm buttons of the custom_dialog
        ImageView btnClose = view.findViewById(R.id.btn_close);
        // The close button only dismisses the dialog. The right button's listener receives both
        // the activity and the dialog.
        ImageView btnRight = view.findViewById(R.id.btn_right);

        PressFeedback.attach(btnClose);
        PressFeedback.attach(btnRight);

        //create the custom_dialog
        AlertDialog dialog = builder.create();
        //get the window of custom_dialog
        Window window =dialog.getWindow(); ((Window) window).setBackgroundDrawableResource(android.R.color.transparent);
        // The background is made transparent so the custom layout's own shape shows, and the
        // animation style is set on the window before show().
        window.getAttributes().windowAnimations=R.style.DialogAnimationTheme;
        //show the custom_dialog
        dialog.show();

        //set the click for the buttons

        btnClose.setOnClickListener(new DialogDismissClickListener(dialog));
        btnRight.setOnClickListener(new DrawingDismissFinishListener(this, dialog));
    }

    /**
     * Back does not leave the screen directly; it goes through the exit dialog.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onDestroy() {
        // The ad view is destroyed before the superclass teardown.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An ad that is still loading is resumed; otherwise a new ad is requested with the base
        // class's adRequest.
        if (adView.isLoading())
            adView.resume();
        else
            adView.loadAd(adRequest);
    }

    @Override
    public void onPause(){
        adView.pause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only grantResults[0] is checked, which is read storage, the first permission in the
        // requested order. On a denial nothing happens.
        if(requestCode==1){
            if(grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                new SaveDrawingTask().execute();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Rebuilds every bottom thumbnail from bottomItems, so thumbViews and imageLayout both follow
     * bottomItems index for index. Each thumbnail shares the row width equally through weight 1.
     */
    public void refreshBottomThumbnails() {
        thumbViews.clear();
        imageLayout.removeAllViews();
        for(int ii = 0; ii < bottomItems.size(); ++ii){

            LinearLayout.LayoutParams thumbParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            thumbParams.gravity = Gravity.CENTER;
            thumbParams.weight = (float) 1;
            // The margins are raw pixels, not dp.
            thumbParams.setMargins(15, 15, 15, 15);

            ImageView filterView = new ImageView(this);
            filterView.setLayoutParams(thumbParams);

            // currentItem is overwritten on each pass and holds the last item when the loop ends.
            currentItem = bottomItems.get(ii);

            // Only position 0 with a non-empty label becomes the share preview. The others show
            // the pressed icon when filled and the plain icon otherwise.
            if(ii==0&&!TextUtils.isEmpty(currentItem.label)){
                // The label holds an asset path of the form "images/<name>", set in setUpViews.
                Bitmap iconBitmap = ViewHelper.loadAssetBitmap(this, currentItem.label);
                filterView.setImageBitmap(iconBitmap);
                filterView.setOnClickListener(new DrawingShareClickListener(this));
            }else {
                filterView.setImageResource(currentItem.filled ? currentItem.pressedIcon : currentItem.icon);
                // The listener receives the item's position, so index ii here must mean the same
                // item as in bottomItems.
                filterView.setOnTouchListener(new ToolTouchListener(this,ii, filterView));
            }
            thumbViews.add(filterView);
            imageLayout.addView(filterView);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_drawing;
    }

    /**
     * Loads the asset for stepIndex and shows it unscaled as the guide. It then keeps a copy
     * scaled to a screenWidth square in currentBitmap and updates the counter: stepIndex 0 of 4
     * shows "1/4" above the steps label. stepIndex must stay between 0 and size − 1.
     */
    public void loadStepImage(){
        currentBitmap = ViewHelper.loadAssetBitmap(this, "images/"+imageNames.get(stepIndex));
        imageView.setImageBitmap(currentBitmap);
        currentBitmap = ViewHelper.scaleBitmap(currentBitmap, screenWidth, screenWidth);
        stepsText.setText((stepIndex + 1)+"/"+imageNames.size()+"\n"+getString(R.string.steps));
    }

    /**
     * Shared with the listeners. Each position's meaning is fixed by the build order in
     * setUpViews.
     */
    public List<BrushSettings>headerItems,bottomItems;
    public BrushSettings currentItem;
    public RecyclerView headerRecycler,bottomRecycler;
    public LinearLayout imageLayout;
    public TouchImageView imageView;
    public DrawView drawView;
    public ToolAdapter headerAdapter;
    public int screenWidth;

    public FrameLayout paintLayout;
    public Bitmap currentBitmap;

    /**
     * Parallel to bottomItems, and refilled by each refreshBottomThumbnails call.
     */
    public List<ImageView> thumbViews = new ArrayList<ImageView>();

    public List<String> imageNames;
    /**
     * A zero-based index into imageNames that starts at the first step.
     */
    public int stepIndex;

    public boolean strokeDialogShown = false;
    public int refId;

    public TextView stepsText;
    /**
     * False by default, so a save hides the guide in the captured image unless this is set.
     */
    public boolean showGuide;

    public ProgressDialog progressDialog;
    public DbManager dbHelper;
    /**
     * Written by the save task on its background thread and read in onPostExecute.
     */
    public String savedPath;

    /**
     * The position of the zoom tool in the reversed bottom list.
     */
    public int zoomIndex = 5;

    /**
     * The position of the eraser in the header list; resetPaintState clears its highlight.
     */
    public int eraserIndex = 1;
    /**
     * The position of the favorite tool in the header list, which updateFavoriteIcon rewrites.
     */
    public int favoriteIndex = 3;
    /**
     * The favorite icon pair chosen most recently by updateFavoriteIcon.
     */
    public int pressedIconRes, iconRes;
    /**
     * The bottom position of the brush, and the only item marked as filled after resetPaintState.
     */
    public int selectedBrushIndex = 1;

    public ImageView nextButton;
    public ImageView undoButton;
    public ImageView redoButton;
    public ImageView previousButton;

    public AdView adView;

}
