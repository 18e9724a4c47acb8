/*
 * Opens ColoringActivity to continue editing a saved creation. It does this only when the
 * adapter's listener is set, taking that listener as a ColoringFragment. The intent carries the
 * file path as "imagePath", true as "IsEdit", and as "ref_id" the count of the fragment's colors
 * entry at the same position.
 */
package app.gallery;

import android.content.Intent;
import android.view.View;


import com.galrilio.face.easy.ColoringActivity;

import app.coloring.ColoringFragment;

/**
 * Launches continued coloring for an item within My Creations.
 */
public final class CreationEditClickListener implements View.OnClickListener {

  public final CreationAdapter owner;
  public final int position;

  public CreationEditClickListener(CreationAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    CreationAdapter adapter = owner;
    int position = this.position;
    CreationAdapter.CreationActionListener listener = adapter.listener;
    if (listener != null) {
      String path = adapter.paths.get(position);
      ColoringFragment fragment = (ColoringFragment) listener;
      Intent intent = new Intent(fragment.getContext(), ColoringActivity.class);
      intent.putExtra("imagePath", path);
      intent.putExtra("IsEdit", true);
      // fragment.colors must be ordered like adapter.paths, since one position selects the entry
      // in both lists.
      intent.putExtra("ref_id", fragment.colors.get(position).count);
      fragment.startActivity(intent);
    }

  }
}
