package app.coloring;

import android.view.View;
import android.widget.TextView;

import app.ui.util.ViewHelper;

import b.b.c.g;
import b.m.c.p;

import java.io.File;
import java.util.List;
import java.util.Objects;

/**
 * Deletes one coloring file, then brings the file list, adapter and stored colors in line.
 */
public final class ColoringDeleteListener implements View.OnClickListener {
    public final ColoringFragment fragment;
    public final String path;
    public final g dialog;

    public ColoringDeleteListener(ColoringFragment fragment, String path, g dialog) {
        this.fragment = fragment;
        this.path = path;
        this.dialog = dialog;
    }

    public final void onClick(View it) {
        ColoringFragment fragment = this.fragment;
        String path = this.path;
        g dialog = this.dialog;
        
        p activity;
        new File(path).delete();
        activity = fragment.g();
        Objects.requireNonNull(activity);
        List items = ViewHelper.listColoringFiles(activity);
        fragment.items = items;
        fragment.adapter.items = fragment.items;
        fragment.adapter.notifyDataSetChanged();

        // selectedIndex must be a valid index into colors, or get() throws before anything is
        // stored.
        fragment.colors.remove(fragment.colors.get(fragment.selectedIndex));
        ViewHelper.storeColorModels(fragment.g(), fragment.colors);

        // Reloads from storage, so colors matches what storeColorModels wrote.
        fragment.colors = ViewHelper.loadColorModels(fragment.k());

        // Empty text shows only when no files remain.
        TextView textView = fragment.emptyText;
        if (fragment.items.size() > 0) {
            textView.setVisibility(8);
        } else {
            textView.setVisibility(0);
        }

        dialog.dismiss();
    }
}
