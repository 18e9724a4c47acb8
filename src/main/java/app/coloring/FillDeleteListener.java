package app.coloring;

import android.view.View;

import app.ui.util.ViewHelper;

import b.b.c.g;
import b.m.c.p;

import java.io.File;
import java.util.List;
import java.util.Objects;

/**
 * Deletes one drawing file, relists the drawings and closes the dialog.
 */
public final class FillDeleteListener implements View.OnClickListener {
    public final FillFragment fragment;
    public final String path;
    public final g dialog;

    public FillDeleteListener(FillFragment fragment, String path, g dialog){
        this.fragment = fragment;
        this.path = path;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        FillFragment fragment = this.fragment;
        String path = this.path;
        g dialog = this.dialog;

        
        p activity;
        new File(path).delete();
        activity = fragment.g();
        Objects.requireNonNull(activity);

        List items = ViewHelper.listDrawingFiles(activity);fragment.items = items;
        
        // This only hides the text; refreshList below sets its visibility again from the new list
        // either way.
        if (fragment.items.size() > 0) {
            fragment.emptyText.setVisibility(8);
        }
        fragment.refreshList();
        dialog.dismiss();
    }

}
