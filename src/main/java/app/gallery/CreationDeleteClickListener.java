/*
 * Handles the delete button on a CreationAdapter tile. It does nothing unless the adapter's
 * listener is set, and that listener is taken as a ColoringFragment. The fragment's selectedIndex
 * is set to the tile's position. A confirmation dialog is built from dialog_delete_photo with a
 * transparent window background and the DialogAnimationTheme style. Its close button gets a
 * DialogDismissListener, and its confirm button gets a ColoringDeleteListener holding the
 * fragment, the file path and the dialog.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.GalriLio.Face.Easy.R;

import app.coloring.ColoringDeleteListener;
import app.coloring.ColoringFragment;
import app.coloring.DialogDismissListener;
import app.feedback.PressFeedback;

/**
 * Asks for confirmation before deleting an image in My Creations.
 */
public final class CreationDeleteClickListener implements View.OnClickListener {

  public final CreationAdapter owner;
  public final int position;

  public CreationDeleteClickListener(CreationAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    CreationAdapter adapter = owner;
    int position = this.position;
    CreationAdapter.CreationActionListener listener = adapter.listener;
    if (listener != null) {
      // The path is read when the button is pressed, so the confirm step acts on this file even if
      // the list changes while the dialog is open.
      String path = adapter.paths.get(position);
      ColoringFragment fragment = (ColoringFragment) listener;
      // selectedIndex is set before the dialog appears, so code reading it later sees the tile
      // being deleted.
      fragment.selectedIndex = position;
      AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
      // Inflated without a parent because the dialog supplies its own container through setView.
      View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.dialog_delete_photo, null);
      builder.setView(view);
      ImageView closeButton = view.findViewById(R.id.btn_close);
      ImageView deleteButton = view.findViewById(R.id.btn_right);
      PressFeedback.attach(closeButton);
      PressFeedback.attach(deleteButton);
      AlertDialog dialog = builder.create();
      Window window = dialog.getWindow();
      // A transparent window background leaves only the inflated layout visible instead of the
      // default dialog frame.
      window.setBackgroundDrawableResource(android.R.color.transparent);
      // The animation style is written into the window attributes before show() so it applies when
      // the dialog opens.
      dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTheme;
      dialog.show();
      closeButton.setOnClickListener(new DialogDismissListener(dialog));
      deleteButton.setOnClickListener(new ColoringDeleteListener(fragment, path, dialog));
    }

  }
}
