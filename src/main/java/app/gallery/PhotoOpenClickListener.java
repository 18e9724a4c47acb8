/*
 * Shares the photo at the bind-time position through ViewHelper.shareImage, using the activity of
 * the listener taken as a FillFragment; it does nothing while the listener is null.
 */
package app.gallery;

import android.view.View;

import app.coloring.FillFragment;
import app.ui.util.ViewHelper;

/**
 * Shares the gallery photo from its tile button.
 */
public final class PhotoOpenClickListener implements View.OnClickListener {

  public final PhotoAdapter owner;
  public final int position;

  public PhotoOpenClickListener(PhotoAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    PhotoAdapter adapter = owner;
    int position = this.position;
    PhotoAdapter.PhotoActionListener listener = adapter.listener;
    if (listener != null) {
      ViewHelper.shareImage(adapter.paths.get(position), ((FillFragment) listener).getActivity());
    }
  }
}
