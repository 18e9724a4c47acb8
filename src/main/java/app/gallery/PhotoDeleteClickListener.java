/*
 * Handles the delete button on a PhotoAdapter tile. It does nothing unless the adapter's listener
 * is set, and that listener is taken as a FillFragment. A confirmation dialog is built from
 * dialog_delete_photo with a transparent window background and the DialogAnimationTheme style. Its
 * close button gets a FillDismissListener, and its confirm button gets a FillDeleteListener
 * holding the fragment, the file path and the dialog. Unlike the creation flow, no selected index
 * is recorded on the fragment.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.GalriLio.Face.Easy.R;

import app.coloring.FillDeleteListener;
import app.coloring.FillDismissListener;
import app.coloring.FillFragment;
import app.feedback.PressFeedback;

/**
 * Asks for confirmation before deleting a gallery photo.
 */
public final class PhotoDeleteClickListener implements View.OnClickListener {

  public final PhotoAdapter owner;
  public final int position;

  public PhotoDeleteClickListener(PhotoAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    PhotoAdapter adapter = owner;
    int position = this.position;
    PhotoAdapter.PhotoActionListener listener = adapter.listener;
    if (listener != null) {
      // The path is fixed when the button is pressed, so the confirm step targets this file.
      String path = adapter.paths.get(position);
      FillFragment fragment = (FillFragment) listener;
      AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
      View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.dialog_delete_photo, null);
      builder.setView(view);
      ImageView closeButton = view.findViewById(R.id.btn_close);
      ImageView deleteButton = view.findViewById(R.id.btn_right);
      PressFeedback.attach(closeButton);
      PressFeedback.attach(deleteButton);
      AlertDialog dialog = builder.create();
      Window window = dialog.getWindow();
      // A transparent background leaves only the inflated layout visible, and the animation style
      // is set before show() so it applies on opening.
      window.setBackgroundDrawableResource(android.R.color.transparent);
      dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTheme;
      dialog.show();
      closeButton.setOnClickListener(new FillDismissListener(dialog));
      deleteButton.setOnClickListener(new FillDeleteListener(fragment, path, dialog));
    }

  }
}
