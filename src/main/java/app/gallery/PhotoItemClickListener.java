/*
 * Opens the creation dialog for a tapped gallery tile, using the path at the holder's current
 * adapter position and the listener taken as a FillFragment.
 */
package app.gallery;

import android.view.View;

import app.coloring.FillFragment;
import app.ui.util.ViewHelper;

/**
 * Shows the photo dialog when a gallery tile is tapped.
 */
public final class PhotoItemClickListener implements View.OnClickListener {

  public final PhotoAdapter.PhotoHolder holder;

  public PhotoItemClickListener(PhotoAdapter.PhotoHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    PhotoAdapter adapter = holder.adapter;
    PhotoAdapter.PhotoActionListener listener = adapter.listener;
    if (listener != null) {
      String path = adapter.paths.get(holder.getAdapterPosition());
      // The second argument is true here, while CreationItemClickListener passes false.
      ViewHelper.showCreationDialog(((FillFragment) listener).getActivity(), true, path, true, (FillFragment) listener);
    }
  }
}
