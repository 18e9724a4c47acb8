/*
 * Opens the creation dialog for the tapped tile body, passing the file path at the holder's
 * current adapter position and the listener taken as a ColoringFragment.
 */
package app.gallery;

import android.view.View;

import app.coloring.ColoringFragment;
import app.ui.util.ViewHelper;

/**
 * Opens the creation dialog when the tile body is tapped.
 */
public final class CreationItemClickListener implements View.OnClickListener {

  public final CreationAdapter.CreationHolder holder;

  public CreationItemClickListener(CreationAdapter.CreationHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    CreationAdapter adapter = holder.adapter;
    CreationAdapter.CreationActionListener listener = adapter.listener;
    if (listener != null) {
      // The current adapter position is used here, unlike the button listeners, which keep the
      // position from bind time.
      String path = adapter.paths.get(holder.getAdapterPosition());
      holder.getAdapterPosition();
      ColoringFragment fragment = (ColoringFragment) listener;
      // The second argument is false here, while PhotoItemClickListener passes true for gallery
      // photos.
      ViewHelper.showCreationDialog(fragment.getActivity(), false, path, true, fragment);
    }
  }
}
