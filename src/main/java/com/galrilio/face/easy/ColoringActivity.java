/*
 * Runs the screen where one page picture is coloured and then saved. setUpViews reads the intent
 * and loads image names from the database. It then builds a header bar and a bottom bar of tool
 * items, loads the page bitmap from a saved PNG or an asset, and fills the static
 * PaletteSource.groups with 24 named groups plus a default one. The pager and the dialog grid both
 * read that group list. SaveImageTask writes the shown bitmap as a PNG, records it and either
 * closes the screen or opens the share screen. The public static fields hold the bitmaps, touch
 * point and selection indexes at class level, so they are shared by all instances and outlive any
 * one activity.
 */
package com.galrilio.face.easy;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.activity.listeners.AdActivityBase;
import app.activity.listeners.ColorPickerDialogListener;
import app.activity.listeners.ColoringCallbackListener;
import app.activity.listeners.ColoringDialogDismissListener;
import app.activity.listeners.ColoringDismissFinishListener;
import app.activity.listeners.ColoringHideViewListener;
import app.activity.listeners.ColoringMenuListener;
import app.activity.listeners.ColoringTouchSetup;
import app.database.DbManager;
import app.fill.FloodFillTask;
import app.gallery.ColorGridAdapter;
import app.gallery.ToolAdapter;
import app.model.Badge;
import app.model.BrushSettings;
import app.model.ColorGroup;
import app.model.ColorItem;
import app.model.GridCell;
import app.model.PaletteSource;
import app.ui.util.ViewHelper;
import app.feedback.PressFeedback;

import com.GalriLio.Face.Easy.R;
import com.google.android.gms.ads.AdView;
import com.galrilio.face.easy.util.TouchImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ColoringActivity extends AdActivityBase
    implements app.gallery.ColorPagerAdapter.ColorPagerListener {

    // -------------------------------------------------
    // Fields (logic)
    // -------------------------------------------------
    public int refId;
    /**
     * Comes from the IsEdit extra. When true, SaveImageTask overwrites the file at imagePath and
     * finishes the screen; when false it writes a new timestamped file and opens ShareImage.
     */
    public boolean isEditing = false;
    /**
     * onRequestPermissionsResult compares against this code, and only a result under it whose
     * first entry is granted starts a SaveImageTask.
     */
    public int permissionRequestCode = 1;

    /**
     * Holds either the absolute path of a PNG saved under FacePaint/Coloring or a name under the
     * floodfillimages assets. loadImage tells the two apart by matching it against that
     * directory's listing. SaveImageTask replaces it with the path of the file it wrote.
     */
    public String imagePath;
    /**
     * loadImage replaces this with whatever ViewHelper.loadColorModels returns. A new save appends
     * one Badge, and the whole list is then handed to storeColorModels.
     */
    public List<Badge> savedImages = new ArrayList<>();
    /**
     * After initColorGroups this is the same list object as PaletteSource.groups, not a copy, so
     * both adapters and any other reader of the static list see one set of groups.
     */
    public List<ColorGroup> colorGroups = new ArrayList<>();

    /**
     * This is the inner ColorPagerAdapter declared below, which makes one pager page per group. It
     * is a different type from app.gallery.ColorPagerAdapter, which lists the colours of one
     * group.
     */
    public ColorPagerAdapter pagerAdapter;
    /**
     * This vertical grid of all groups sits inside the dialog layout; its item callbacks go to
     * ColoringCallbackListener.
     */
    public ColorGridAdapter dialogAdapter;
    /**
     * This is the position of the favourite item in bottomItems once the list is reversed. The
     * item is added first among five, so the reverse moves it from 0 to 4.
     */
    public int favoriteIndex = 4;
    /**
     * Holds the current fill colour as an ARGB int. It starts from the same hex string as
     * defaultColorHex, which is also the fourth colour of the first group.
     */
    public int paintColor;

    /**
     * SaveImageTask takes its bitmap from this view's drawable, so whatever drawable the view
     * holds at save time is what reaches the file.
     */
    public TouchImageView imageView;

    /**
     * Holds the names stored for refId, read once in setUpViews. Only the last entry is used, as
     * the image tool item in the bottom bar.
     */
    public List<String> imageNames;

    /**
     * This field is static, so one value is shared across all instances and kept between them;
     * setUpViews does not reset it.
     */
    public static int selectedGroupIndex;
    /**
     * The last touched pixel of the page.
     */
    public static int touchX;
    /**
     * Pairs with touchX above. Both are static, so a new activity starts with whatever the last
     * one left.
     */
    public static int touchY;
    /**
     * Static like the other selection fields, and setUpViews does not reset it either.
     */
    public static int selectedColorIndex;

    /**
     * Static, and no code in this class assigns it.
     */
    public static Bitmap thumbnailBitmap;
    /**
     * loadImage creates this at its end with copy(config, true), which yields a separate mutable
     * bitmap. Changes made to it therefore do not alter sourceBitmap.
     */
    public static Bitmap paintBitmap;
    /**
     * Holds the page as decoded, and scaled too when it comes from an asset. Being static, it
     * stays referenced after the activity ends until the next loadImage replaces it.
     */
    public static Bitmap sourceBitmap;

    /**
     * setUpViews creates it, SaveImageTask.onPreExecute shows it and onPostExecute dismisses it.
     */
    public ProgressDialog progressDialog;
    /**
     * This static field is set in setUpViews to the same literal that paintColor is parsed from.
     */
    public static String defaultColorHex;

    /**
     * Shows headerItems; updateHeaderIcons pushes the list back into it after changing icons.
     */
    public ToolAdapter headerAdapter;
    /**
     * Shows bottomItems, and its taps go to ColorPickerDialogListener.
     */
    public ToolAdapter bottomAdapter;

    /**
     * setUpViews starts it empty. In this class only its size is read, to choose between the
     * active and the none redo icon.
     */
    public ArrayList<GridCell> redoHistory;
    /**
     * Starts empty like redoHistory; its size alone decides the undo icon at header index 2.
     */
    public ArrayList<GridCell> fillHistory;

    /**
     * Holds five items in fixed order: exit, reset, undo, redo, save. updateHeaderIcons addresses
     * undo at 2 and redo at 3 by index.
     */
    public List<BrushSettings> headerItems;
    /**
     * Holds four fixed tools plus one image item, reversed after being filled, so every index used
     * here refers to the reversed order.
     */
    public List<BrushSettings> bottomItems;

    // -------------------------------------------------
    // Fields (views)
    // -------------------------------------------------
    public FrameLayout paintLayout;
    /**
     * Gets the page bitmap only in the asset branch of loadImage; the saved-file branch leaves it
     * unchanged.
     */
    public ImageView dummyImageView;

    public RecyclerView headerRecycler;
    public RecyclerView bottomRecycler;
    /**
     * instantiateItem reassigns this every time a pager page is inflated. It therefore points at
     * the list of the page built most recently, which need not be the page on screen.
     */
    public RecyclerView pagerRecycler;

    /**
     * Like pagerRecycler, this is overwritten on each page inflation and holds the adapter of the
     * page built last.
     */
    public app.gallery.ColorPagerAdapter colorListAdapter;

    public RecyclerView dialogRecycler;
    /**
     * This layout wraps the group grid dialog, and the close button's ColoringHideViewListener
     * acts on it.
     */
    public RelativeLayout dialogLayout;
    public ImageView closeButton;
    /**
     * Its adapter is pagerAdapter, and pages follow the order of PaletteSource.groups.
     */
    public ViewPager colorPager;

    /**
     * The id is nativeadView, and the lifecycle methods below pause, resume and destroy it.
     */
    public AdView adView;
    /**
     * doInBackground sets this to true at its start, before any file is written and whatever the
     * outcome. From then on, onBackPressed finishes without asking.
     */
    public boolean isSaved;

    /**
     * Holds the normal favourite icon last chosen by updateFavoriteIcon, which also copies it into
     * bottomItems at favoriteIndex.
     */
    public int iconRes;
    /**
     * This is the pressed counterpart to iconRes, set in the same branch so that the two always
     * describe the same favourite state.
     */
    public int pressedIconRes;

    // -------------------------------------------------
    // Lifecycle
    // -------------------------------------------------
    @Override
    public int getLayoutResId() {
        // The base activity inflates this layout; every findViewById in setUpViews depends on ids
        // inside it.
        return R.layout.activity_coloring;
    }

    /**
     * Builds the screen in a fixed order. Intent and views are bound first, then both tool bars
     * are built, then the image and palettes are loaded, and last the listeners and touch setup
     * are attached. updateFavoriteIcon needs bottomItems filled and reversed, and
     * updateHeaderIcons needs headerAdapter to exist.
     */
    @Override
    public void setUpViews() {

        // Each setup starts with both histories empty, so the undo and redo icons begin in their
        // none state.
        redoHistory = new ArrayList<>();
        fillHistory = new ArrayList<>();

        // bind intent
        refId = getIntent().getIntExtra("ref_id", 0);
        // A missing ref_id gives 0, a missing IsEdit gives false, and a missing imagePath leaves
        // it null. loadImage then skips the saved-file search and uses the asset branch.
        isEditing = getIntent().getBooleanExtra("IsEdit", false);
        imagePath = getIntent().getStringExtra("imagePath");

        // Created up front so the dialog can be shown from SaveImageTask.onPreExecute with no null
        // check.
        progressDialog = new ProgressDialog(this);

        // bind views
        paintLayout = (FrameLayout) findViewById(R.id.paintLayout);
        // These casts take the types the code expects for each id; if the layout held a different
        // view type, the cast would throw ClassCastException.
        imageView = (TouchImageView) findViewById(R.id.imageView);
        adView = (AdView) findViewById(R.id.nativeadView);

        dialogLayout = (RelativeLayout) findViewById(R.id.layout_dialog);
        colorPager = (ViewPager) findViewById(R.id.pager_color);
        closeButton = (ImageView) findViewById(R.id.btn_close);
        dialogRecycler = (RecyclerView) findViewById(R.id.rec_dialog);

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        dummyImageView = (ImageView) findViewById(R.id.dummy_imageView);
        headerRecycler = (RecyclerView) findViewById(R.id.header_rec);
        bottomRecycler = (RecyclerView) findViewById(R.id.bottom_rec);

        // Both the static hex and paintColor use this literal, so the starting fill colour matches
        // the default string.
        defaultColorHex = "#F02640";

         // Color.parseColor throws IllegalArgumentException on a malformed string; this string is
         // a fixed, well-formed value.
         paintColor = Color.parseColor("#F02640");

        defaultColorHex = "#F02640";
        // The connection is opened, used for one query and closed again. imageNames is a snapshot,
        // so later database changes appear only after setUpViews runs again.
        DbManager db = DbManager.getInstance(this);
        db.openWritableDatabase();
        imageNames = db.getImageNames(refId);
        db.close();

        // header tool buttons
        GridLayoutManager headerGrid = new GridLayoutManager(getApplicationContext(), 5);
        // Five grid columns match the five header items, which keeps the header on one row.
        headerRecycler.setLayoutManager(headerGrid);

        headerItems = new ArrayList<>();
        // Items are added in the order that updateHeaderIcons relies on, with exit at 0, reset at
        // 1, undo at 2, redo at 3 and save at 4.
        headerItems.add(new BrushSettings(R.drawable.ic_exit_pressed, R.drawable.ic_exit));
        headerItems.add(new BrushSettings(R.drawable.ic_reset_pressed, R.drawable.ic_reset));
        headerItems.add(new BrushSettings(R.drawable.ic_undo_fill_pressed, R.drawable.ic_undo_fill));
        headerItems.add(new BrushSettings(R.drawable.ic_redo_fill_pressed, R.drawable.ic_redo_fill));
        headerItems.add(new BrushSettings(R.drawable.ic_save_pressed, R.drawable.ic_save));

        // Header taps go to ColoringMenuListener, which is given this activity so that it can
        // reach its fields and methods.
        headerAdapter = new ToolAdapter(this, headerItems, new ColoringMenuListener(this));
        headerRecycler.setAdapter(headerAdapter);

        // bottom bar
        GridLayoutManager bottomGrid = new GridLayoutManager(getApplicationContext(), 5);
        // Five columns hold four fixed tools plus the image item on one row.
        bottomRecycler.setLayoutManager(bottomGrid);

        bottomItems = new ArrayList<>();
        bottomItems.add(new BrushSettings(R.drawable.ic_favorite_button_pressed, R.drawable.ic_favorite_button));
        bottomItems.add(new BrushSettings(R.drawable.ic_picker_pressed, R.drawable.ic_picker));
        bottomItems.add(new BrushSettings(R.drawable.ic_palette_pressed, R.drawable.ic_palette));
        bottomItems.add(new BrushSettings(R.drawable.ic_brush_pressed, R.drawable.ic_brush));

        // Precondition: imageNames must hold at least one name for refId. An empty list makes
        // get(-1) throw IndexOutOfBoundsException before any view is wired.
        String latestFilename = imageNames.get(imageNames.size() - 1);
        // This item is built from a path string instead of two drawable ids. The path is the
        // images folder plus the most recent name for refId.
        bottomItems.add(new BrushSettings("images/" + latestFilename));

        // The reverse puts the image item at index 0 and the first fixed item at index 4. With
        // items added as [A, B, C, D, img], the list becomes [img, D, C, B, A], so
        // favoriteIndex 4 is A and index 1 is D. updateFavoriteIcon must run after this reverse,
        // or it would overwrite the wrong item.
        Collections.reverse(bottomItems);

        // Runs after the reverse, so favoriteIndex 4 lands on the favourite item and not on the
        // image item.
        updateFavoriteIcon();
        // After the reverse, index 1 is the item built from the brush drawables. That item starts
        // with its filled flag set.
        bottomItems.get(1).filled = true;

        // Bottom bar taps go to ColorPickerDialogListener, which gets this activity.
        bottomAdapter = new ToolAdapter(this, bottomItems, new ColorPickerDialogListener(this));
        bottomRecycler.setAdapter(bottomAdapter);

        // image + init
        loadImage();
        // Also clears and refills the static PaletteSource.groups, then attaches both palette
        // adapters.
        initColorGroups();

        // The listener is static, so the most recently created activity receives ColorPagerAdapter
        // callbacks.
        app.gallery.ColorPagerAdapter.listener = this;

        // Press feedback goes on the close button here; the exit dialog attaches it to its own
        // buttons the same way.
        PressFeedback.attach(closeButton);

        // Both histories are empty at this point, so this sets undo at 2 and redo at 3 to their
        // none icons and pushes the list to headerAdapter.
        updateHeaderIcons();

        // The close button in the palette dialog layout is handled by ColoringHideViewListener.
        closeButton.setOnClickListener(new ColoringHideViewListener(this));

        // runOnUiThread runs the Runnable at once when called on the main thread and posts it
        // there otherwise. Being the last step, it runs after the image, adapters and listeners
        // above are in place.
        runOnUiThread(new ColoringTouchSetup(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // An ad still loading is resumed. Otherwise a new ad is requested with the inherited
        // adRequest, so each resume after a finished load asks for a fresh ad.
        if (adView.isLoading()) {
            adView.resume();
        } else {
            adView.loadAd(adRequest);
        }
    }

    @Override
    public void onDestroy() {
        // The AdView is destroyed before the base teardown, while the activity is still fully
        // alive.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pausing the AdView first stops its work before the base class pauses.
        adView.pause();
        super.onPause();
    }

    // -------------------------------------------------
    // Tool icon states
    // -------------------------------------------------
    public void updateHeaderIcons() {

        // Redo and undo icons follow list sizes only. For example, one entry in fillHistory and
        // none in redoHistory gives ic_undo_fill at 2 and ic_redo_fill_none at 3.
        if (redoHistory.size() > 0) {
            headerItems.get(3).icon = R.drawable.ic_redo_fill;
        } else {
            headerItems.get(3).icon = R.drawable.ic_redo_fill_none;
        }

        if (fillHistory.size() > 0) {
            headerItems.get(2).icon = R.drawable.ic_undo_fill;
        } else {
            headerItems.get(2).icon = R.drawable.ic_undo_fill_none;
        }

        // Icons are changed on shared BrushSettings objects, and this call hands the list back so
        // the adapter redraws them.
        headerAdapter.updateItems(headerItems);
    }

    public void updateFavoriteIcon() {

        // A status of exactly 0 selects the border icons. Any other value, negative ones included,
        // selects the filled favourite icons.
        int result = ViewHelper.getFavoriteStatus(this, refId);

        if (result == 0) {
            pressedIconRes = R.drawable.ic_favorite_border_pressed;
            iconRes = R.drawable.ic_favorite_border;
        } else {
            pressedIconRes = R.drawable.ic_favorite_button_pressed;
            iconRes = R.drawable.ic_favorite_button;
        }

        // Writes into the item at favoriteIndex; this matches the favourite tool only while
        // bottomItems is in its reversed order.
        bottomItems.get(favoriteIndex).pressedIcon = pressedIconRes;
        bottomItems.get(favoriteIndex).icon = iconRes;
    }

    // -------------------------------------------------
    // Image loading
    // -------------------------------------------------
    public void loadImage() {

        // Only the display width is read from the metrics; the asset branch uses it as both target
        // dimensions.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        // Called on every loadImage, so the in-memory list is reloaded from storage each time
        // rather than kept from an earlier load.
        savedImages = ViewHelper.loadColorModels(getApplicationContext());

        boolean isSavedPath = false;

        Context context = getApplicationContext();

        // A null imagePath skips the directory scan and falls straight to the asset branch.
        if (null != imagePath) {

            // getExternalFilesDir returns null when shared storage is not available; the scan is
            // then skipped and the asset branch is used.
            File dir1 = context.getExternalFilesDir(null);

            if (null != dir1) {

                // Uses the same folder that SaveImageTask writes to, so files saved there are
                // recognised here on a later visit.
                String path = dir1.getAbsolutePath() + "/FacePaint/Coloring/";
                File dir = new File(path);

                if (dir.exists()) {
                    // Matching is exact string equality of absolute paths. A path spelled another
                    // way, such as a relative one, does not match and goes to the asset branch.
                    for (File file : dir.listFiles()) {

                        // This logs at error level for every entry scanned, match or not.
                        Log.e("same==", imagePath + "==" + file.getAbsolutePath());

                        if (imagePath.equals(file.getAbsolutePath())) {
                            Log.e("match==", "true");
                            isSavedPath = true;
                            // Stops at the first match, since one equal path is enough to choose
                            // the saved-file branch.
                            break;
                        }
                    }
                }
            }
        }

        if (isSavedPath) {

            // A saved PNG is decoded at its stored size and not rescaled. dummyImageView is left
            // untouched in this branch.
            sourceBitmap = BitmapFactory.decodeFile(imagePath);
            imageView.setImageBitmap(sourceBitmap);

        } else {

            // The asset name is the floodfillimages folder plus imagePath. scaleBitmap then gets
            // the screen width for both sizes, for example 1080 and 1080 on a display 1080 pixels
            // wide.
            sourceBitmap = ViewHelper.loadAssetBitmap(this, "floodfillimages/" + imagePath);
            sourceBitmap = ViewHelper.scaleBitmap(sourceBitmap, width, width);
            imageView.setImageBitmap(sourceBitmap);
            dummyImageView.setImageBitmap(sourceBitmap);
        }

        // Runs after either branch, so paintBitmap always starts as a copy of the bitmap just
        // shown.
        paintBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);

        new FloodFillTask();

    }

    // -------------------------------------------------
    // Color palettes
    // -------------------------------------------------
    public final void initColorGroups() {

        // The group grid in the dialog scrolls vertically, unlike the colour lists inside pager
        // pages, which scroll sideways.
        dialogRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));

        new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);

        // The list is static, so without this clear every new activity would append another 25
        // groups to the groups left by the last one.
        PaletteSource.groups.clear();

        // One ColorGroup variable and one ColorItem variable are reused for every group. A fresh
        // ColorItem is created before each add, so each entry is its own object and not one
        // reference added nine times.
        ColorGroup item = new ColorGroup();
        ColorItem item2 = new ColorItem();

        // Each named group here gets nine colours. instantiateItem shows the group name as the
        // page title.
        item.name = "Roller Rink";
        item2.hexCode = "#29294b";

        item.colors.add(item2);
        item2 = new ColorItem();

        item2.hexCode = "#F16A26";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#29565c";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#F02640";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#00C482";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#A2275E";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#A8DB5A";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#721364";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#FBC034";
        item.colors.add(item2);


        // Groups are appended to the static PaletteSource.groups in this order. Pager position and
        // the position passed to ColorPagerAdapter are indexes into it, so reordering these blocks
        // shifts every group index.
        PaletteSource.groups.add(item);


        // palette 2
        item = new ColorGroup();
        item2 = new ColorItem();

        // Its eighth colour repeats in Flower Basket. The two stay separate ColorItem objects, so
        // a change to one does not reach the other.
        item.name = "Vintage Sweater";
        item2.hexCode = "#FED69B";

        item.colors.add(item2);
        item2 = new ColorItem();

        item2.hexCode = "#FEBC80";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#F06441";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#FE8D51";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#D5C75A";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#9D9C7E";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#B60000";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#800000";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#5A475A";
        item.colors.add(item2);

        PaletteSource.groups.add(item);

        // palette 3
        item = new ColorGroup();
        item2 = new ColorItem();

        item.name = "Candy Store";
        item2.hexCode = "#427D69";

        item.colors.add(item2);
        item2 = new ColorItem();

        item2.hexCode = "#71C593";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#E9D888";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#5397C6";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#F3966B";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#C05068";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#9260B9";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#E577A4";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#E2588C";
        item.colors.add(item2);

        PaletteSource.groups.add(item);


        // palette 4
        item = new ColorGroup();
        item2 = new ColorItem();

        item.name = "Flower Basket";
        item2.hexCode = "#FCE8C5";

        item.colors.add(item2);
        item2 = new ColorItem();

        item2.hexCode = "#9ED6CB";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#FFFFDD";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#4D4F4E";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#FC9898";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#A3997E";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#FFDABD";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#5A475A";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#FFA800";
        item.colors.add(item2);

        PaletteSource.groups.add(item);

        // palette 5
        item = new ColorGroup();
        item2 = new ColorItem();

        item.name = "Humming Bird";
        item2.hexCode = "#FCEBB7";

        item.colors.add(item2);
        item2 = new ColorItem();

        item2.hexCode = "#68727B";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#F0A830";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#6991AB";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#F07819";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#78C0A8";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#D65C37";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#C3D7DE";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#5E412F";
        item.colors.add(item2);

        PaletteSource.groups.add(item);


        // palette 6
        item = new ColorGroup();
        item2 = new ColorItem();

        item.name = "Soda Pop";
        item2.hexCode = "#E8B81A";

        item.colors.add(item2);
        item2 = new ColorItem();

        item2.hexCode = "#28ABE3";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#FFA200";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#24A8AC";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#DB3340";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#20DA9B";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#982395";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#00A03E";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#0087CB";
        item.colors.add(item2);

        PaletteSource.groups.add(item);


        // palette 7
        item = new ColorGroup();
        item2 = new ColorItem();

        item.name = "Sunset";
        item2.hexCode = "#69D2E7";

        item.colors.add(item2);
        item2 = new ColorItem();

        item2.hexCode = "#FA6900";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#FDD059";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#BFE1C0";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#A1D7D9";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#DD5942";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#F48631";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#E0E4CD";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#A8DBDC";
        item.colors.add(item2);

        PaletteSource.groups.add(item);


        // palette 8
        item = new ColorGroup();
        item2 = new ColorItem();

        item.name = "Thrift Shop";
        item2.hexCode = "#D79C8C";

        item.colors.add(item2);
        item2 = new ColorItem();

        item2.hexCode = "#69A8AD";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#EF9950";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#28BE9B";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#F17D80";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#92DCDF";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#747496";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#C4D4AF";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#6D8671";
        item.colors.add(item2);

        PaletteSource.groups.add(item);


        // palette 9
        item = new ColorGroup();
        item2 = new ColorItem();

        item.name = "Rainbow";
        item2.hexCode = "#BD0FE0";

        item.colors.add(item2);
        item2 = new ColorItem();

        item2.hexCode = "#FEF200";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#4990E2";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#FFA800";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#4FE3C1";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#FB7105";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#B9E986";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#F62401";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#61F847";
        item.colors.add(item2);

        PaletteSource.groups.add(item);

        // palette 10
        item = new ColorGroup();
        item2 = new ColorItem();

        item.name = "Beach Time";
        item2.hexCode = "#B44220";

        item.colors.add(item2);
        item2 = new ColorItem();

        item2.hexCode = "#42B6DB";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#F2673E";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#408BCE";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#FFC652";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#94648E";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#CCC75F";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#7B4B75";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#78C8A3";
        item.colors.add(item2);

        PaletteSource.groups.add(item);


        // palette 11
        item = new ColorGroup();
        item2 = new ColorItem();

        item.name = "Tea Time";
        item2.hexCode = "#E2D893";

        item.colors.add(item2);
        item2 = new ColorItem();

        item2.hexCode = "#73503C";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#A79E65";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#591E22";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#73AFB7";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#2C2302";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#609DA0";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#D94D67";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#A68572";
        item.colors.add(item2);

        PaletteSource.groups.add(item);


        // palette 12
        item = new ColorGroup();
        item2 = new ColorItem();

        item.name = "Electric";
        item2.hexCode = "#FAC8BF";

        item.colors.add(item2);
        item2 = new ColorItem();

        item2.hexCode = "#698D9D";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#90C5A9";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#466675";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#F8E1B5";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#775CA3";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#F98A5F";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#442D65";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#CCCCCC";
        item.colors.add(item2);

        PaletteSource.groups.add(item);


        // palette 13
        item = new ColorGroup();
        item2 = new ColorItem();

        item.name = "Mellow Vibes";
        item2.hexCode = "#8F9183";

        item.colors.add(item2);
        item2 = new ColorItem();

        item2.hexCode = "#7B9EB1";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#E9D888";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#5397C6";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#F3966B";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#427D69";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#E2644E";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#515749";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#9AC085";
        item.colors.add(item2);

        PaletteSource.groups.add(item);


        // palette 14
        item = new ColorGroup();
        item2 = new ColorItem();

        item.name = "Mossy Stones";
        item2.hexCode = "#F2FEDA";

        item.colors.add(item2);
        item2 = new ColorItem();

        item2.hexCode = "#005657";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#CFEABF";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#004E7F";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#F7E6D2";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#004E99";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#F7BAB5";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#0061C4";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#AAD198";
        item.colors.add(item2);

        PaletteSource.groups.add(item);


        // palette 15
        item = new ColorGroup();
        item2 = new ColorItem();

        item.name = "Flower Bouquet";
        item2.hexCode = "#FFE1B5";

        item.colors.add(item2);
        item2 = new ColorItem();

        item2.hexCode = "#F8BEE7";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#FF9700";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#CF649A";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#FF7701";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#9C3167";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#CD2153";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#520936";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#ABA8FF";
        item.colors.add(item2);

        PaletteSource.groups.add(item);


        // palette 16
        item = new ColorGroup();
        item2 = new ColorItem();

        item.name = "Rainforest";
        item2.hexCode = "#F86834";

        item.colors.add(item2);
        item2 = new ColorItem();

        item2.hexCode = "#A68F59";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#F15E57";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#84BF17";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#483620";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#B8BE1C";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#363636";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#DCDDCD";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#83683B";
        item.colors.add(item2);

        PaletteSource.groups.add(item);


        // palette 17
        item = new ColorGroup();
        item2 = new ColorItem();

        item.name = "Succulent Garden";
        item2.hexCode = "#EA4C6F";

        item.colors.add(item2);
        item2 = new ColorItem();

        item2.hexCode = "#7EC2AB";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#AA2159";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#C6D6CC";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#56102C";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#FDF201";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#5A6962";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#BCC747";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#009C98";
        item.colors.add(item2);

        PaletteSource.groups.add(item);


        // palette 18
        item = new ColorGroup();
        item2 = new ColorItem();

        item.name = "Neon";
        item2.hexCode = "#00C4EA";

        item.colors.add(item2);
        item2 = new ColorItem();

        item2.hexCode = "#FF9B15";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#01E7CB";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#FF5057";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#5EFF63";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#FF00AA";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#00DE01";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#9C03FC";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#FFEA00";
        item.colors.add(item2);

        PaletteSource.groups.add(item);


        // palette 19
        item = new ColorGroup();
        item2 = new ColorItem();

        item.name = "Tree Line";
        item2.hexCode = "#E0C279";

        item.colors.add(item2);
        item2 = new ColorItem();

        item2.hexCode = "#95CE7D";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#C08120";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#3C972E";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#8E5100";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#006603";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#553101";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#003B01";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#CBEBC6";
        item.colors.add(item2);

        PaletteSource.groups.add(item);


        // palette 20
        item = new ColorGroup();
        item2 = new ColorItem();

        item.name = "Gelatin";
        item2.hexCode = "#F9FBBA";

        item.colors.add(item2);
        item2 = new ColorItem();

        item2.hexCode = "#FF432F";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#CCC51C";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#B92070";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#FEE600";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#0D2366";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#FEAC00";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#3A0C55";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#F05A28";
        item.colors.add(item2);

        PaletteSource.groups.add(item);


        // palette 21
        item = new ColorGroup();
        item2 = new ColorItem();

        item.name = "Oceanography";
        item2.hexCode = "#F8FCEE";

        item.colors.add(item2);
        item2 = new ColorItem();

        item2.hexCode = "#48B3D5";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#DFF3DA";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#238BC0";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#CCECC5";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#0066AE";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#A5DEB3";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#023E84";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#79CCC4";
        item.colors.add(item2);

        PaletteSource.groups.add(item);


        // palette 22
        item = new ColorGroup();
        item2 = new ColorItem();

        item.name = "Lily Pad";
        item2.hexCode = "#FFFDE4";

        item.colors.add(item2);
        item2 = new ColorItem();

        item2.hexCode = "#3CAC5A";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#F7FDB7";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#1C8540";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#D7F19B";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#016936";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#ACDE89";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#004729";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#75C775";
        item.colors.add(item2);

        PaletteSource.groups.add(item);


        // palette 23
        item = new ColorGroup();
        item2 = new ColorItem();

        item.name = "Black And White";
        item2.hexCode = "#FFFFFF";

        item.colors.add(item2);
        item2 = new ColorItem();

        item2.hexCode = "#B0B0B0";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#F3F3F3";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#878787";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#DADADA";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#5A5A5A";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#C3C3C3";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#2D2D2D";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#C9C9C9";
        item.colors.add(item2);

        PaletteSource.groups.add(item);


        // palette 24
        item = new ColorGroup();
        item2 = new ColorItem();

        item.name = "Skin Tone";
        item2.hexCode = "#3C2F29";

        item.colors.add(item2);
        item2 = new ColorItem();

        item2.hexCode = "#D1A18B";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#59453C";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#F0B8A1";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#785C50";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#FFCEB5";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#967264";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#FEE5C7";
        item.colors.add(item2);

        item2 = new ColorItem();
        item2.hexCode = "#B48B79";
        item.colors.add(item2);

        PaletteSource.groups.add(item);


        // default palette
        ColorGroup defaultGroup = PaletteSource.buildDefaultPalette();
        PaletteSource.groups.add(defaultGroup);


        // This assigns a reference and copies nothing: colorGroups and PaletteSource.groups become
        // the same list.
        colorGroups = PaletteSource.groups;

        // Both adapters get the application context; both wrap the same group list.
        pagerAdapter = new ColorPagerAdapter(colorGroups, getApplicationContext());
        colorPager.setAdapter(pagerAdapter);

        // Taps in the group grid reach this activity through ColoringCallbackListener.
        dialogAdapter = new ColorGridAdapter(getApplicationContext(), colorGroups, new ColoringCallbackListener(this));
        dialogRecycler.setAdapter(dialogAdapter);

        // Both adapters were attached just above with the full list, so these calls redraw from
        // the current contents.
        pagerAdapter.notifyDataSetChanged();
        dialogAdapter.notifyDataSetChanged();
    }

    // -------------------------------------------------
    // Permissions
    // -------------------------------------------------
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // An empty grantResults array, as on a cancelled request, fails the length check, and
        // nothing is saved.
        if (requestCode == permissionRequestCode && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            // A new task is created each time, because an AsyncTask instance can be executed only
            // once.
            new SaveImageTask().execute();
        }

        // The base handler is called whether or not this code matched.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // -------------------------------------------------
    // Save
    // -------------------------------------------------
    /**
     * Saves the current canvas to the FacePaint/Coloring directory, asks the
     * media scanner to index it, and launches the share screen.
     * If editing an existing image the file is overwritten in place and the
     * screen is closed instead.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, String> {

        /**
         * Runs on the main thread before doInBackground, so the zoom reset and the dialog happen
         * before the bitmap is read.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Reset zoom before capturing the bitmap.
            imageView.zoomScale = 1.0F;
            imageView.resetZoom();
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.show();
        }

        @Override
        public String doInBackground(Void... voids) {

            // Set first and regardless of whether the file is written below, so onBackPressed
            // skips the exit dialog from here on.
            isSaved = true;

            Activity context = ColoringActivity.this;
            // If this is null, the body is skipped and nothing is written. onPostExecute still
            // runs with imagePath unchanged.
            File dir1 = context.getExternalFilesDir(null);

            if (null != dir1) {

                String path = dir1.getAbsolutePath() + "/FacePaint/Coloring/";
                File dir = new File(path);

                if (!dir.exists()) {
                    // mkdirs also creates any missing parent folders along the FacePaint/Coloring
                    // path.
                    dir.mkdirs();
                }

                // The cast assumes the view holds a BitmapDrawable. What is saved is the bitmap as
                // displayed, not paintBitmap.
                BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
                Bitmap bitmap = drawable.getBitmap();

                File imageFile;

                // While editing, the existing file at imagePath is overwritten. Otherwise the name
                // is the current epoch milliseconds plus ".png".
                if (isEditing) {
                    imageFile = new File(imagePath);
                } else {
                    long tsLong = System.currentTimeMillis();
                    String filename = tsLong + ".png";
                    imageFile = new File(dir, filename);
                }

                // imagePath is updated so onPostExecute hands the written file to the share
                // screen. A later loadImage will then also match it as a saved path. Only a new
                // file gets a colour model; an edited one keeps its own.
                imagePath = imageFile.getAbsolutePath();
                if (!isEditing)
                    savedImages.add(new Badge(imageFile.getAbsolutePath(), refId));

                // The updated list is stored before the PNG bytes are written below.
                ViewHelper.storeColorModels(context, savedImages);

                // try-with-resources closes the stream even when compress or flush fails. PNG is
                // lossless, so the quality value of 100 is ignored.
                try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                } catch (IOException e) {
                    // The exception is only printed. The scan broadcasts and onPostExecute still
                    // go ahead as if the save had succeeded.
                    e.printStackTrace();
                }

                // Notify the media scanner so the file appears in gallery apps.
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanIntent.setData(Uri.parse("file://" + Environment.getExternalStorageDirectory()));
                sendBroadcast(scanIntent);

                // This second broadcast names the written file itself, not the storage root.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(new File(imageFile.getAbsolutePath()))));
            }

            // The result is always null; onPostExecute ignores its argument and reads imagePath
            // and isEditing instead.
            return null;
        }



        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            // Dismissed first, so the dialog is gone before the screen finishes or the share
            // screen opens.
            progressDialog.dismiss();

            // Editing ends the screen after overwriting the file. A new save instead passes the
            // new path and refId to ShareImage and shows a toast.
            if (isEditing) {
                finish();
            } else {
                Intent intent = new Intent(ColoringActivity.this, ShareImage.class);
                intent.putExtra("imagePath", imagePath);
                intent.putExtra("ref_id", refId);
                startActivity(intent);

                Toast.makeText(ColoringActivity.this, "" + getString(R.string.save_toast), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Makes one pager page per group. Each page shows the group name and a sideways list of its
     * colours, built by app.gallery.ColorPagerAdapter with the group index.
     */
    public class ColorPagerAdapter extends PagerAdapter {

        /**
         * This is the list passed in, and after initColorGroups it is the shared
         * PaletteSource.groups itself.
         */
        public List<ColorGroup> colorGroups;
        /**
         * Used only to inflate pages; initColorGroups passes the application context.
         */
        public Context context;

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // With attachToRoot false, the page is added to the container by hand below. The
            // returned layout is the key that isViewFromObject compares.
            View layout = LayoutInflater.from(context).inflate(R.layout.item_pagercolor, container, false);
            TextView tv = (TextView) layout.findViewById(R.id.tv_color_name);
            // Writes the activity's pagerRecycler field and not a local, so the field follows
            // whichever page was built last.
            pagerRecycler = (RecyclerView) layout.findViewById(R.id.rec_2);
            tv.setText(colorGroups.get(position).name);
            // The group index is passed with its colours so that the colour list adapter knows
            // which group it belongs to.
            colorListAdapter = new app.gallery.ColorPagerAdapter(getApplicationContext(), colorGroups.get(position).colors, position);
            // Each group's colours scroll sideways.
            pagerRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
            pagerRecycler.setAdapter(colorListAdapter);
            // The page has to be added to the container here; the ViewPager does not add it
            // itself.
            container.addView(layout);
            return layout;
        }

        public ColorPagerAdapter(List<ColorGroup> colorGroups, Context context) {
            this.colorGroups = colorGroups;
            this.context = context;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view that instantiateItem returned as the key for this position.
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public int getCount() {
            // After initColorGroups this returns 25: 24 named groups plus the default.
            return colorGroups.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key.
            return view == o;
        }

    }

    /**
     * Before any save starts, back asks through the exit dialog; once SaveImageTask has begun,
     * back simply finishes.
     */
    @Override
    public void onBackPressed() {
        if (!isSaved)
            showExitDialog();
        else
            finish();
    }

    /**
     * Builds the exit confirmation from dialog_exit_paint. Its two image buttons dismiss the
     * dialog or dismiss and finish.
     */
    public void showExitDialog() {
        final androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The layout is inflated with no parent, and setView then gives the dialog its content.
        final View dialogView = inflater.inflate(R.layout.dialog_exit_paint, null);
        dialogBuilder.setView(dialogView);

        // These ids are looked up inside the dialog's own view. btn_close there is a different
        // view from the activity's closeButton.
        final ImageView btnCancel = (ImageView) dialogView.findViewById(R.id.btn_close);
        final ImageView btnYes = (ImageView) dialogView.findViewById(R.id.btn_right);

        PressFeedback.attach(btnCancel);
        PressFeedback.attach(btnYes);

        final androidx.appcompat.app.AlertDialog dialog = dialogBuilder.create();
        // The transparent window background lets the inflated layout's own shape show without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTheme;
        // Listeners are attached right after show; the button views already exist, so attaching
        // them then is fine.
        dialog.show();

        btnCancel.setOnClickListener(new ColoringDialogDismissListener(dialog));
        // Gets this activity and the dialog, so it can both dismiss the dialog and finish the
        // screen.
        btnYes.setOnClickListener(new ColoringDismissFinishListener(this, dialog));
    }



}
