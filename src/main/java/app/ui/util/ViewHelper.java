/*
 * Gathers static helpers for an Android drawing and colouring app: persisting Badge lists as
 * indexed JSON strings in the "MyPref" preferences, listing saved images in external storage
 * folders, and building full-screen dialogs that browse, share, edit and delete those images. The
 * rest are theme, tint, elevation, colour, font and animation utilities for Material views.
 * storeColorModels and loadColorModels share two preference keys: the coloring string plus an
 * index for each entry, and COLOR_MODEL for the count. showCreationDialog pairs listColoringFiles
 * with loadColorModels and hands the result to page and action listeners. Theme lookups all go
 * through resolveTypedValue, and both icon tint methods build their state from
 * mergeDrawableStates.
 */
package app.ui.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.content.FileProvider;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.math.MathUtils;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import app.database.DbManager;
import app.dialog.ActionDismissListener;
import app.dialog.CallbackDismissListener;
import app.dialog.CancelActionListener;
import app.dialog.CheckImagesListener;
import app.dialog.DeleteCallback;
import app.dialog.DeletePhotoDialogListener;
import app.dialog.DismissAlertListener;
import app.dialog.ImageActionCallback;
import app.dialog.NextPageTouchListener;
import app.dialog.OpenEditorListener;
import app.dialog.PrevPageTouchListener;
import app.dialog.ShareImageListener;
import app.dialog.ToggleBackgroundListener;
import app.feedback.PressFeedback;
import app.gallery.FullscreenPagerAdapter;
import app.model.Badge;

import com.GalriLio.Face.Easy.R;
import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.elevation.ElevationOverlayProvider;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Has no fields, so calls share no in-memory state; what persists sits in SharedPreferences, in
 * the external files folders and behind DbManager.
 */
public final class ViewHelper {

    /**
     * Saves the list with duplicates removed, keeping the order of first appearance, so [a, b, a]
     * is stored as entries 0 and 1 with a count of 2. Entries past the new count from an earlier,
     * longer save stay in preferences, but loadColorModels never reads them, because it stops at
     * the count.
     */
    public static void storeColorModels(Activity activity, List<Badge> list) {
        // LinkedHashSet drops repeated elements (by Badge equality) but keeps insertion order; it
        // also holds at most one null.
        List<Badge> linkedList = new ArrayList<>(new LinkedHashSet<>(list));
        for (int i = 0; i < linkedList.size(); i++) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a following loadColorModels in the same process sees the new values.
            SharedPreferences.Editor edit = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
            Gson gson = new Gson();
            Badge colorModel = linkedList.get(i);
            String json;
            // A null element is written as the JSON literal null; loadColorModels reads that back
            // as null and skips it, so nulls do not survive a round trip.
            if (colorModel == null) {
                StringWriter writer = new StringWriter();
                try {
                    gson.toJson(JsonNull.INSTANCE, gson.newJsonWriter(writer));
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
                json = writer.toString();
            } else {
                StringWriter writer = new StringWriter();
                try {
                    // Serialising with the runtime class rather than Badge keeps the fields of any
                    // subclass in the JSON.
                    gson.toJson(colorModel, colorModel.getClass(), gson.newJsonWriter(writer));
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
                json = writer.toString();
            }
            // The key is the coloring string resource with the index appended, so element 3 is
            // stored under that string followed by "3".
            edit.putString(activity.getString(R.string.coloring) + i, json);
            edit.apply();
        }
        // The count is written after the entries and is the loop bound in loadColorModels, so the
        // two methods must keep using the same key.
        int size = linkedList.size();
        SharedPreferences.Editor countEditor = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
        countEditor.putInt("COLOR_MODEL", size);
        countEditor.apply();
        Log.e("storeColorModels", "" + linkedList.size());
    }

    /**
     * Does nothing unless the background is a MaterialShapeDrawable. The equality check skips
     * setElevation when nothing changes.
     */
    public static void setShadowElevation(View view, float elevation) {
        Drawable background = view.getBackground();
        if (background instanceof MaterialShapeDrawable) {
            MaterialShapeDrawable materialShapeDrawable = (MaterialShapeDrawable) background;
            if (materialShapeDrawable.getElevation() != elevation) {
                materialShapeDrawable.setElevation(elevation);
            }
        }
    }

    /**
     * Takes the long-click listener only to decide state and never attaches it. The view is
     * focusable when it has any click listener or a non-null long-click listener. It is clickable
     * and pressable only with a click listener, and long-clickable only with a long-click
     * listener.
     */
    public static void applyEndIconState(CheckableImageButton checkableImageButton, View.OnLongClickListener onLongClickListener) {
        boolean hasClickListener = ViewCompat.hasOnClickListeners(checkableImageButton);
        boolean hasLongClickListener = onLongClickListener != null;
        boolean focusable = hasClickListener || hasLongClickListener;
        checkableImageButton.setFocusable(focusable);
        checkableImageButton.setClickable(hasClickListener);
        checkableImageButton.setPressable(hasClickListener);
        checkableImageButton.setLongClickable(hasLongClickListener);
        // 1 and 2 are ViewCompat's IMPORTANT_FOR_ACCESSIBILITY_YES and NO, so an inert icon is
        // hidden from accessibility services.
        ViewCompat.setImportantForAccessibility(checkableImageButton, focusable ? 1 : 2);
    }

    /**
     * Elevation overlays tint surfaces by their total height, so the drawable has to know the
     * elevation it sits on. With a parent at 4 and a grandparent at 2, the parent absolute
     * elevation becomes 6. The walk stops at the first ancestor that is not a View, such as the
     * view root.
     */
    public static void updateShadowPosition(View view, MaterialShapeDrawable materialShapeDrawable) {
        if (materialShapeDrawable.isElevationOverlayEnabled()) {
            float parentElevation = 0.0f;
            ViewParent parent = view.getParent();
            // Sum the elevation of all ancestor views
            while (parent instanceof View) {
                parentElevation += ViewCompat.getElevation((View) parent);
                parent = parent.getParent();
            }
            // Only changed values are written, which avoids needless redraws.
            if (materialShapeDrawable.getParentAbsoluteElevation() != parentElevation) {
                materialShapeDrawable.setParentAbsoluteElevation(parentElevation);
            }
        }
    }

    /**
     * Only family 1 gives a cut corner; 0 and every other value give a rounded one.
     */
    public static CornerTreatment createEdgeTreatment(int cornerFamily) {
        if (cornerFamily == 0) {
            return new RoundedCornerTreatment();
        }
        if (cornerFamily != 1) {
            return new RoundedCornerTreatment();
        }
        return new CutCornerTreatment();
    }

    /**
     * Builds a content URI through FileProvider with the authority package name plus ".provider",
     * so a provider with that authority must cover the file's folder. Otherwise getUriForFile
     * throws. The MIME type is always image/png, whatever the file holds.
     */
    public static void shareImage(String path, Activity activity) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.photo_editor_share_image)));
    }

    /**
     * Fails loudly through getRequiredThemeValue, using the view's class name in the message, when
     * the theme lacks the attribute.
     */
    public static int getThemeColor(View view, int attr) {
        return getRequiredThemeValue(view.getContext(), attr, view.getClass().getCanonicalName());
    }

    /**
     * A colour state list resource is loaded through AppCompatResources first, because it can
     * resolve such lists on older platform versions. When the index holds a plain colour (resource
     * id 0) or the load returns null, the array's own getColorStateList decides, and that call may
     * return null when there is no value.
     */
    public static ColorStateList getTintColorStateList(Context context, TintTypedArray tintTypedArray, int index) {
        if (tintTypedArray.hasValue(index)) {
            int resourceId = tintTypedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList loadColorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (loadColorStateList != null) {
                    return loadColorStateList;
                }
            }
        }
        return tintTypedArray.getColorStateList(index);
    }

    /**
     * Rebuilds the list from entries 0 to count-1. A missing key, a stored null or an empty string
     * gives null and is skipped, so the result can be shorter than the count. Malformed JSON, or
     * text after the value, throws and aborts the whole load rather than skipping one entry.
     */
    public static List<Badge> loadColorModels(Context context) {
        List<Badge> linkedList = new ArrayList<>();
        // The count is read again on every pass; with no COLOR_MODEL key the default 0 means an
        // empty list.
        for (int i = 0; i < context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt("COLOR_MODEL", 0); i++) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String key = context.getString(R.string.coloring) + i;
            Object object = null;
            String string = sharedPreferences.getString(key, null);
            Class<?> type = Badge.class;
            if (string != null) {
                JsonReader reader = new JsonReader(new StringReader(string));
                reader.setLenient(false);
                boolean isEmpty = true;
                // Parsing is lenient for the read, so unquoted names and similar loose JSON are
                // accepted; the finally block turns leniency off again before the trailing-content
                // check.
                reader.setLenient(true);
                try {
                    // peek() throws EOFException on a document with no token at all; isEmpty is
                    // still true then, so an empty string yields null instead of an error.
                    reader.peek();
                    isEmpty = false;
                    // Gson's reflective adapter returns null when the token is the literal null,
                    // which is how stored null entries come back.
                    object = gson.getAdapter(TypeToken.get(Badge.class)).read(reader);
                } catch (EOFException e) {
                    // An empty document yields null
                    if (!isEmpty) {
                        throw new JsonSyntaxException(e);
                    }
                } catch (IllegalStateException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonSyntaxException(e);
                } catch (AssertionError e) {
                    AssertionError error = new AssertionError("AssertionError (GSON 2.8.6): " + e.getMessage());
                    error.initCause(e);
                    throw error;
                } finally {
                    reader.setLenient(false);
                }
                // A value followed by more input, such as two objects in one string, is rejected
                // here with JsonIOException.
                if (object != null) {
                    try {
                        if (reader.peek() != JsonToken.END_DOCUMENT) {
                            throw new JsonIOException("JSON document was not fully consumed.");
                        }
                    } catch (MalformedJsonException e) {
                        throw new JsonSyntaxException(e);
                    } catch (IOException e) {
                        throw new JsonIOException(e);
                    }
                }
            }
            // Primitive types are mapped to their wrapper classes before the cast
            if (type == int.class) {
                type = Integer.class;
            } else if (type == float.class) {
                type = Float.class;
            } else if (type == byte.class) {
                type = Byte.class;
            } else if (type == double.class) {
                type = Double.class;
            } else if (type == long.class) {
                type = Long.class;
            } else if (type == char.class) {
                type = Character.class;
            } else if (type == boolean.class) {
                type = Boolean.class;
            } else if (type == short.class) {
                type = Short.class;
            } else if (type == void.class) {
                type = Void.class;
            }
            // Class.cast passes null through, so a skipped entry reaches the null check below
            // rather than failing.
            Badge colorModel = (Badge) type.cast(object);
            if (colorModel != null) {
                linkedList.add(colorModel);
            }
        }
        return linkedList;
    }

    // Converts the color to XYZ and treats a luminance above 0.5 as light
    public static boolean isColorLight(int color) {
        // Only a fully transparent int (0) is rejected; other alpha values are ignored, and only
        // the RGB channels count.
        if (color != Color.TRANSPARENT) {
            double[] xyz = new double[3];
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            if (xyz.length == 3) {
                double redNormalized = ((double) red) / 255.0d;
                // sRGB gamma expansion: small values are linear and the rest use the 2.4 power
                // curve. For mid grey 128, 128/255 is 0.502, which becomes about 0.216.
                double redLinear = redNormalized < 0.04045d ? redNormalized / 12.92d : Math.pow((redNormalized + 0.055d) / 1.055d, 2.4d);
                double greenNormalized = ((double) green) / 255.0d;
                double greenLinear = greenNormalized < 0.04045d ? greenNormalized / 12.92d : Math.pow((greenNormalized + 0.055d) / 1.055d, 2.4d);
                double blueNormalized = ((double) blue) / 255.0d;
                double blueLinear = blueNormalized < 0.04045d ? blueNormalized / 12.92d : Math.pow((blueNormalized + 0.055d) / 1.055d, 2.4d);
                xyz[0] = ((blueLinear * 0.1805d) + ((greenLinear * 0.3576d) + (redLinear * 0.4124d))) * 100.0d;
                // Only Y, the relative luminance, decides the result. For grey 128, Y is about
                // 21.6, so 0.216 is not light. For white, Y is 100, so 1.0 is light. The X and Z
                // values are computed but never compared.
                xyz[1] = ((blueLinear * 0.0722d) + ((greenLinear * 0.7152d) + (redLinear * 0.2126d))) * 100.0d;
                xyz[2] = ((blueLinear * 0.9505d) + ((greenLinear * 0.1192d) + (redLinear * 0.0193d))) * 100.0d;
                if (xyz[1] / 100.0d > 0.5d) {
                    return true;
                }
            } else {
                throw new IllegalArgumentException("outXyz must have a length of 3.");
            }
        }
        return false;
    }

    /**
     * Scales the overlay's own alpha by the factor and then composites it over the background. An
     * opaque overlay at 0.5 gets alpha round(127.5) = 128. A factor of 0 leaves the background
     * unchanged.
     */
    public static int blendColorWithAlpha(int backgroundColor, int overlayColor, float alpha) {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlayColor, Math.round(((float) Color.alpha(overlayColor)) * alpha)), backgroundColor);
    }

    /**
     * Concatenates the layout's drawable state with the button's, layout first, so a colour list
     * can match on states from either. Lengths 3 and 2 give a 5-element array.
     */
    public static int[] mergeDrawableStates(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton) {
        int[] drawableState = textInputLayout.getDrawableState();
        int[] buttonState = checkableImageButton.getDrawableState();
        int length = drawableState.length;
        int[] merged = Arrays.copyOf(drawableState, drawableState.length + buttonState.length);
        System.arraycopy(buttonState, 0, merged, length, buttonState.length);
        return merged;
    }

    /**
     * Maps the integer attribute values 3, 5, 9, 14, 15 and 16 to SRC_OVER, SRC_IN, SRC_ATOP,
     * MULTIPLY, SCREEN and ADD. Any other value returns defaultMode, which may be null.
     */
    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        if (value != 3) {
            switch (value) {
                case 5:
                    return PorterDuff.Mode.SRC_IN;
                case 9:
                    return PorterDuff.Mode.SRC_ATOP;
                case 14:
                    return PorterDuff.Mode.MULTIPLY;
                case 15:
                    return PorterDuff.Mode.SCREEN;
                case 16:
                    return PorterDuff.Mode.ADD;
                default:
                    return defaultMode;
            }
        } else {
            return PorterDuff.Mode.SRC_OVER;
        }
    }

    // Adds an empty animator spanning the longest child so the set lasts that long
    public static void playAnimatorsWithDelay(AnimatorSet animatorSet, List<Animator> list) {
        // Finds the latest end time among the children. A 300 ms animator with a 100 ms delay ends
        // at 400, and one of 350 ms with no delay ends at 350, so the total is 400.
        int size = list.size();
        long totalDuration = 0;
        for (int i = 0; i < size; i++) {
            Animator animator = list.get(i);
            long startDelay = animator.getStartDelay();
            totalDuration = Math.max(totalDuration, animator.getDuration() + startDelay);
        }
        ValueAnimator durationAnimator = ValueAnimator.ofInt(0, 0);
        durationAnimator.setDuration(totalDuration);
        // The caller's list is changed in place: the placeholder is inserted at index 0, so the
        // list must be mutable and will hold one more element after the call.
        list.add(0, durationAnimator);
        animatorSet.playTogether(list);
    }

    /**
     * Acts only when the icon has a drawable and the list is stateful. It resolves one colour for
     * the combined layout and button state and tints with that single colour, so the icon stops
     * reacting to state until this is called again. Non-stateful lists are ignored here.
     */
    public static void applyIconStateTint(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList) {
        Drawable drawable = checkableImageButton.getDrawable();
        if (checkableImageButton.getDrawable() != null && colorStateList != null && colorStateList.isStateful()) {
            int colorForState = colorStateList.getColorForState(mergeDrawableStates(textInputLayout, checkableImageButton), colorStateList.getDefaultColor());
            // mutate() gives this drawable its own state, so the tint does not leak into other
            // drawables loaded from the same resource.
            Drawable tinted = DrawableCompat.wrap(drawable).mutate();
            DrawableCompat.setTintList(tinted, ColorStateList.valueOf(colorForState));
            checkableImageButton.setImageDrawable(tinted);
        }
    }

    /**
     * Follows references (resolveRefs true), so an attribute pointing at another attribute or a
     * resource comes back resolved. Returns null when the theme does not define the attribute.
     */
    public static TypedValue resolveTypedValue(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    public static boolean getThemeBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue resolveTypedValue = resolveTypedValue(context, attr);
        // Type 18 is TypedValue.TYPE_INT_BOOLEAN; a missing attribute or a value of any other type
        // gives defaultValue.
        return (resolveTypedValue == null || resolveTypedValue.type != 18) ? defaultValue : resolveTypedValue.data != 0;
    }

    /**
     * Returns the raw data field, whatever its type, so a colour attribute gives an ARGB int. A
     * missing attribute throws, with the component and the attribute's resource name in the
     * message.
     */
    public static int getRequiredThemeValue(Context context, int attr, String componentName) {
        TypedValue resolveTypedValue = resolveTypedValue(context, attr);
        if (resolveTypedValue != null) {
            return resolveTypedValue.data;
        }
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", componentName, context.getResources().getResourceName(attr)));
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // X and Y are scaled independently, so aspect ratio is not kept. Scaling 100x50 to 200x200
        // gives factors 2 and 4.
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Each factor is the target size over the source size. The matrix pivots at the origin, so
        // the scaled image fills the new bitmap from its top-left corner.
        float scaleX = ((float) width) / ((float) bitmap.getWidth());
        float scaleY = ((float) height) / ((float) bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, 0.0f, 0.0f);
        Canvas canvas = new Canvas(createBitmap);
        canvas.setMatrix(matrix);
        // FILTER_BITMAP_FLAG smooths the result with bilinear filtering instead of using nearest
        // pixels.
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, new Paint(Paint.FILTER_BITMAP_FLAG));
        return createBitmap;
    }

    /**
     * Shows a non-cancelable pager over the saved drawings or colourings, starting at the page
     * whose path equals path. The listeners share the file list, the pager and a one-element
     * position cell. In colouring mode the stored colour models go to the edit listener. In
     * drawing mode editing is hidden and null is passed instead.
     */
    public static void showCreationDialog(Activity activity, boolean isDrawing, String path, boolean fromGallery, DeleteCallback deleteCallback) {
        List<Badge> colorModels;
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_show_creation);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(false);
        // Back presses and outside touches are ignored, so the dialog closes only through the
        // handlers wired below.
        dialog.setCancelable(false);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The animation style is set on the live attributes object after setAttributes, and takes
        // effect when the window is shown.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTheme;
        final ViewPager viewPager = (ViewPager) dialog.findViewById(R.id.viewPager);
        final ImageView nextButton = (ImageView) dialog.findViewById(R.id.btn_next);
        final ImageView previousButton = (ImageView) dialog.findViewById(R.id.btn_previous);
        final ImageView deleteButton = (ImageView) dialog.findViewById(R.id.btn_delete);
        ImageView shareButton = (ImageView) dialog.findViewById(R.id.btn_share);
        final ImageView editButton = (ImageView) dialog.findViewById(R.id.btn_edit_image);
        ImageView closeButton = (ImageView) dialog.findViewById(R.id.btn_close);
        // A one-element array acts as a mutable position shared by the previous and next
        // listeners, because Java captures only effectively final locals.
        final int[] currentPosition = {0};
        PressFeedback.attach(nextButton);
        PressFeedback.attach(previousButton);
        PressFeedback.attach(editButton);
        PressFeedback.attach(shareButton);
        PressFeedback.attach(deleteButton);
        PressFeedback.attach(closeButton);
        List<String> files;
        if (isDrawing) {
            files = listDrawingFiles(activity);
            for (int i = 0; i < files.size(); i++) {
                // The last matching index wins; if path is absent from the list, the start
                // position stays 0.
                if (files.get(i).equals(path)) {
                    currentPosition[0] = i;
                }
            }
            editButton.setVisibility(View.GONE);
            colorModels = null;
        } else {
            files = listColoringFiles(activity);
            editButton.setVisibility(View.VISIBLE);
            colorModels = loadColorModels(activity);
            for (int i = 0; i < files.size(); i++) {
                if (files.get(i).equals(path)) {
                    currentPosition[0] = i;
                }
            }
        }
        // With no files, no adapter is set and the pager stays empty; the buttons are still wired
        // to the empty list.
        if (!files.isEmpty()) {
            viewPager.setAdapter(new FullscreenPagerAdapter(activity, files));
            viewPager.setCurrentItem(currentPosition[0]);
        }
        int previousIcon;
        // Next is enabled unless the start page is the last; previous is disabled only at page 0.
        // With 3 files at position 2, next is disabled and previous enabled. With a single file,
        // both are disabled.
        if (currentPosition[0] < files.size() - 1) {
            nextButton.setImageResource(R.drawable.ic_next_enabled);
            previousIcon = R.drawable.ic_arrow_left;
            previousButton.setImageResource(R.drawable.ic_arrow_left);
        } else {
            previousIcon = R.drawable.ic_arrow_left;
            nextButton.setImageResource(R.drawable.ic_next_disabled);
        }
        if (currentPosition[0] > 0) {
            previousButton.setImageResource(R.drawable.ic_arrow_left);
        } else {
            previousIcon = R.drawable.ic_arrow_left_disabled;
        }
        // This last call decides the previous icon; the earlier setImageResource calls on it are
        // overwritten.
        previousButton.setImageResource(previousIcon);
        previousButton.setOnTouchListener(new PrevPageTouchListener(previousButton, currentPosition, nextButton, viewPager));
        editButton.setOnClickListener(new OpenEditorListener(activity, path, colorModels, viewPager));
        nextButton.setOnTouchListener(new NextPageTouchListener(nextButton, currentPosition, files, previousButton, viewPager));
        deleteButton.setOnClickListener(new DeletePhotoDialogListener(files, viewPager, activity, isDrawing, path, fromGallery, deleteCallback, dialog));
        shareButton.setOnClickListener(new ShareImageListener(files, viewPager, activity));
        closeButton.setOnClickListener(new CallbackDismissListener(deleteCallback, dialog));
        dialog.show();
    }

    /**
     * Shows an asset image with drawing, colouring, favourite and cancel actions, all passed the
     * same callback or dialog. The favourite state is read from the database once, when the dialog
     * opens.
     */
    public static void showImageDialog(int imageId, Activity activity, String assetPath, ImageActionCallback imageActionCallback) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.image_dialog);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTheme;
        ImageView favoriteButton = (ImageView) dialog.findViewById(R.id.img_fav);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.imageView);
        ImageView drawingButton = (ImageView) dialog.findViewById(R.id.btn_drawing);
        ImageView coloringButton = (ImageView) dialog.findViewById(R.id.btn_coloring);
        ImageView cancelButton = (ImageView) dialog.findViewById(R.id.btn_cancel);
        PressFeedback.attach(cancelButton);
        PressFeedback.attach(drawingButton);
        PressFeedback.attach(coloringButton);
        PressFeedback.attach(favoriteButton);
        imageView.setImageBitmap(loadAssetBitmap(activity, assetPath));
        // A one-element array so ToggleBackgroundListener can flip the stored status and keep the
        // icon in sync across clicks; 0 shows the outline icon and any other value the filled one.
        int[] favoriteStatus = {getFavoriteStatus(activity, imageId)};
        favoriteButton.setImageResource(favoriteStatus[0] == 0 ? R.drawable.ic_favorite_border : R.drawable.ic_favorite_button);
        drawingButton.setOnClickListener(new CheckImagesListener(activity, imageId, imageActionCallback, dialog));
        favoriteButton.setOnClickListener(new ToggleBackgroundListener(activity, imageId, favoriteStatus, favoriteButton));
        coloringButton.setOnClickListener(new ActionDismissListener(imageActionCallback, dialog));
        cancelButton.setOnClickListener(new CancelActionListener(imageActionCallback, dialog));
        // Replaces the transparent resource background set above with a transparent ColorDrawable
        // before showing.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Returns null when either the colours or the mode is missing. Otherwise the colour is picked
     * for the drawable's current state, and transparent is used when no state matches and the list
     * has no default.
     */
    public static PorterDuffColorFilter createTintFilter(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode) {
        if (colorStateList == null || mode == null) {
            return null;
        }
        return new PorterDuffColorFilter(colorStateList.getColorForState(drawable.getState(), Color.TRANSPARENT), mode);
    }

    /**
     * Non-stateful or null lists are applied as they are, and null clears any tint. Stateful lists
     * are resolved to one colour for the merged layout and button state. A null mode keeps the
     * drawable's current tint mode. The drawable is set back on the button only when wrap or
     * mutate returned a different object.
     */
    public static void applyIconTint(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList, PorterDuff.Mode mode) {
        Drawable drawable = checkableImageButton.getDrawable();
        if (drawable != null) {
            drawable = DrawableCompat.wrap(drawable).mutate();
            if (colorStateList == null || !colorStateList.isStateful()) {
                DrawableCompat.setTintList(drawable, colorStateList);
            } else {
                DrawableCompat.setTintList(drawable, ColorStateList.valueOf(colorStateList.getColorForState(mergeDrawableStates(textInputLayout, checkableImageButton), colorStateList.getDefaultColor())));
            }
            if (mode != null) {
                DrawableCompat.setTintMode(drawable, mode);
            }
        }
        if (checkableImageButton.getDrawable() != drawable) {
            checkableImageButton.setImageDrawable(drawable);
        }
    }

    /**
     * Throws IllegalArgumentException with no message when the condition is false.
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Always builds a property animator that moves the view's RevealInfo to the given centre and
     * radius. From API 21 it also runs the platform circular reveal, starting at the current
     * radius. That path needs a non-null RevealInfo set beforehand, and the centre is truncated to
     * whole pixels.
     */
    public static Animator createRevealAnimator(CircularRevealWidget revealView, float centerX, float centerY, float endRadius) {
        ObjectAnimator ofObject = ObjectAnimator.ofObject(revealView, CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL, CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL, new CircularRevealWidget.RevealInfo[]{new CircularRevealWidget.RevealInfo(centerX, centerY, endRadius)});
        if (Build.VERSION.SDK_INT < 21) {
            return ofObject;
        }
        CircularRevealWidget.RevealInfo revealInfo = revealView.getRevealInfo();
        if (revealInfo != null) {
            float startRadius = revealInfo.radius;
            Animator createCircularReveal = ViewAnimationUtils.createCircularReveal((View) revealView, (int) centerX, (int) centerY, startRadius, endRadius);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(new Animator[]{ofObject, createCircularReveal});
            return animatorSet;
        }
        throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
    }

    /**
     * Shows a non-cancelable dialog with one asset image, which only its close button dismisses.
     */
    public static void showDisplayDialog(Activity activity, String assetPath) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.display_dialog);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTheme;
        ((ImageView) dialog.findViewById(R.id.imageView)).setImageBitmap(loadAssetBitmap(activity, assetPath));
        ((ImageView) dialog.findViewById(R.id.btn_close)).setOnClickListener(new DismissAlertListener(dialog));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Euclidean distance via hypot, which avoids overflow in the squares; (0, 0) to (3, 4) gives
     * 5.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot((double) (x2 - x1), (double) (y2 - y1));
    }

    /**
     * Errors are printed, not thrown. When the asset cannot be opened the stream stays null, and
     * BitmapFactory.decodeStream returns null for a null or undecodable stream, so callers may
     * receive null.
     */
    public static Bitmap loadAssetBitmap(Activity activity, String assetPath) {
        AssetManager assets = activity.getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assets.open(assetPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static float dpToPx(Context context, int dp) {
        // At density 2.0, 16 dp becomes 32 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Parses one element as a float and accepts only 0 to 1 inclusive, so "0.4" passes and "1.2"
     * throws. Text that is not a number throws NumberFormatException, and a bad index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static float parseEasingControlPoint(String[] values, int index) {
        float parseFloat = Float.parseFloat(values[index]);
        if (parseFloat >= 0.0f && parseFloat <= 1.0f) {
            return parseFloat;
        }
        throw new IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: " + parseFloat);
    }

    /**
     * Like getRequiredThemeValue, but a missing attribute returns defaultValue instead of
     * throwing.
     */
    public static int getThemeIntOrDefault(Context context, int attr, int defaultValue) {
        TypedValue resolveTypedValue = resolveTypedValue(context, attr);
        return resolveTypedValue != null ? resolveTypedValue.data : defaultValue;
    }

    /**
     * Same lookup as getTintColorStateList but for a plain TypedArray: the AppCompat loader first,
     * then the array's own colour list.
     */
    public static ColorStateList getColorStateListFromArray(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList loadColorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (loadColorStateList != null) {
                    return loadColorStateList;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    public static List<String> listColoringFiles(Context context) {
        List<String> arrayList = new ArrayList<>();
        // The result is empty when external storage is unavailable or the folder does not exist.
        // Otherwise it is in name order, which is save order, as the stored colour models are.
        File externalFilesDir = context.getExternalFilesDir(null);
        if (externalFilesDir != null) {
            File file = new File(externalFilesDir.getAbsolutePath() + "/FacePaint/Coloring/");
            if (file.exists()) {
                File[] listFiles = file.listFiles();
                if (listFiles != null) {
                    // File ordering compares path names as strings, so "img10" sorts before
                    // "img2".
                    Arrays.sort(listFiles);
                    for (File child : listFiles) {
                        arrayList.add(child.getAbsolutePath());
                    }
                    return arrayList;
                }
            }
        }
        Collections.reverse(arrayList);
        return arrayList;
    }

    /**
     * Loads drawable resources through AppCompatResources, which also inflates vector drawables on
     * older platforms. It falls back to the array's own getDrawable for inline values or a null
     * load.
     */
    public static Drawable getDrawableFromArray(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable loadDrawable = AppCompatResources.getDrawable(context, resourceId);
                if (loadDrawable != null) {
                    return loadDrawable;
                }
            }
        }
        return typedArray.getDrawable(index);
    }

    public static List<String> listDrawingFiles(Context context) {
        List<String> arrayList = new ArrayList<>();
        // Empty when storage or the folder is missing, otherwise in listFiles order.
        File externalFilesDir = context.getExternalFilesDir(null);
        if (externalFilesDir != null) {
            File file = new File(externalFilesDir.getAbsolutePath() + "/FacePaint/Drawing/");
            if (file.exists()) {
                File[] listFiles = file.listFiles();
                if (listFiles != null) {
                    for (File child : listFiles) {
                        arrayList.add(child.getAbsolutePath());
                    }
                    return arrayList;
                }
            }
        }
        Collections.reverse(arrayList);
        return arrayList;
    }

    /**
     * Opens the database, reads the favourite flag for the image and closes it again on every
     * call; showImageDialog treats 0 as not a favourite.
     */
    public static int getFavoriteStatus(Activity activity, int imageId) {
        DbManager instance = DbManager.getInstance(activity);
        instance.openWritableDatabase();
        int favorite = instance.getFavorite(imageId);
        instance.close();
        return favorite;
    }

    /**
     * Checks only the prefix "name(" and a trailing ")", not what lies between. With functionName
     * "f", both "f(x)" and "f()" match, while "fg(x)" and "f(x) " do not.
     */
    public static boolean isWrappedInCall(String value, String functionName) {
        StringBuilder sb = new StringBuilder();
        sb.append(functionName);
        sb.append("(");
        return value.startsWith(sb.toString()) && value.endsWith(")");
    }

    public static boolean isLargeFontScale(Context context) {
        // Inclusive threshold: a font scale of exactly 1.3 counts as large.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static boolean isExtraLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 2.0f;
    }

    public static boolean isRtl(View view) {
        // 1 is ViewCompat.LAYOUT_DIRECTION_RTL.
        return ViewCompat.getLayoutDirection(view) == 1;
    }

    /**
     * The fraction is not clamped. From 10 to 20, a fraction of 0.25 gives 12.5 and a fraction of
     * 2 gives 30.
     */
    public static float lerp(float start, float end, float fraction) {
        return (end * fraction) + ((1.0f - fraction) * start);
    }

    /**
     * Returns null before API 31, and when the adjustment is undefined (Integer.MAX_VALUE) or
     * zero, so null means keep the current typeface. Otherwise the weight shifts and is clamped to
     * 1 to 1000, with italics kept: weight 400 with +300 becomes 700, and 900 with +300 becomes
     * 1000.
     */
    public static Typeface applyFontWeightAdjustment(Configuration configuration, Typeface typeface) {
        if (Build.VERSION.SDK_INT < 31) {
            return null;
        }
        int adjustment = configuration.fontWeightAdjustment;
        return (adjustment == Integer.MAX_VALUE || adjustment == 0) ? null : Typeface.create(typeface, MathUtils.clamp(typeface.getWeight() + configuration.fontWeightAdjustment, 1, 1000), typeface.isItalic());
    }
}
