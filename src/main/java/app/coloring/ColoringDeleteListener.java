/*
 * Click handler for the delete button of a coloring item's dialog. It deletes the file at path,
 * lists the coloring files again into the fragment and its adapter, removes the color model at the
 * fragment's selectedIndex, saves what is left and reads it back, then sets the empty text and
 * closes the dialog. The fragment must be attached and must have run onResume, which is where its
 * adapter is created.
 */
package app.coloring;

import android.view.View;
import android.widget.TextView;

import app.ui.util.ViewHelper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.List;
import java.util.Objects;

public final class ColoringDeleteListener implements View.OnClickListener {
    public final ColoringFragment fragment;
    public final String path;
    public final AlertDialog dialog;

    public ColoringDeleteListener(ColoringFragment fragment, String path, AlertDialog dialog) {
        this.fragment = fragment;
        this.path = path;
        this.dialog = dialog;
    }

    public final void onClick(View it) {
        ColoringFragment fragment = this.fragment;
        String path = this.path;
        AlertDialog dialog = this.dialog;
        
        FragmentActivity activity;
        new File(path).delete();
        activity = fragment.getActivity();
        Objects.requireNonNull(activity);
        List items = ViewHelper.listColoringFiles(activity);
        fragment.items = items;
        fragment.adapter.paths = fragment.items;
        fragment.adapter.notifyDataSetChanged();

        // Removes the object found at selectedIndex, so selectedIndex must be in range of colors
        // or get throws.
        fragment.colors.remove(fragment.colors.get(fragment.selectedIndex));
        ViewHelper.storeColorModels(fragment.getActivity(), fragment.colors);

        // Read back after storing, so colors matches what was saved.
        fragment.colors = ViewHelper.loadColorModels(fragment.getContext());

        TextView textView = fragment.emptyText;
        if (fragment.items.size() > 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }

        dialog.dismiss();
    }
}
