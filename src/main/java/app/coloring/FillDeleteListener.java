/*
 * Click handler for the fill screen's delete dialog. It deletes the file at path, lists the
 * drawing files again into the FillFragment, lets refreshList rebuild the grid, and then closes
 * the dialog.
 */
package app.coloring;

import android.view.View;

import app.ui.util.ViewHelper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.List;
import java.util.Objects;

public final class FillDeleteListener implements View.OnClickListener {
    public final FillFragment fragment;
    public final String path;
    public final AlertDialog dialog;

    public FillDeleteListener(FillFragment fragment, String path, AlertDialog dialog){
        this.fragment = fragment;
        this.path = path;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        FillFragment fragment = this.fragment;
        String path = this.path;
        AlertDialog dialog = this.dialog;

        
        FragmentActivity activity;
        // The list is read back from disk afterwards, so it shows the file only if the delete did
        // not happen.
        new File(path).delete();
        activity = fragment.getActivity();
        Objects.requireNonNull(activity);

        List items = ViewHelper.listDrawingFiles(activity);fragment.items = items;
        
        // This only hides the text; refreshList sets both states next.
        if (fragment.items.size() > 0) {
            fragment.emptyText.setVisibility(View.GONE);
        }
        fragment.refreshList();
        dialog.dismiss();
    }

}
