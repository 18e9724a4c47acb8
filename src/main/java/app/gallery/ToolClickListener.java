/*
 * Passes a click on a labelled tool to the adapter's listener as onItemClick with the bind-time
 * position, doing nothing while the listener is null.
 */
package app.gallery;

import android.view.View;

/**
 * Forwards a click on a tool item to the listener.
 */
public final class ToolClickListener implements View.OnClickListener {

  public final ToolAdapter owner;
  public final int position;

  public ToolClickListener(ToolAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    ToolAdapter adapter = owner;
    int position = this.position;
    ToolAdapter.ToolListener listener = adapter.listener;
    if (listener != null) {
      listener.onItemClick(position);
    }
  }
}
