/*
 * Handles touches on an unlabelled tool. ACTION_DOWN shows the tool's pressedIcon. ACTION_UP
 * restores the plain icon and calls onItemRelease on the adapter's listener if one is set. Every
 * event is consumed by returning true, so the button's own click handling does not run.
 */
package app.gallery;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swaps the tool icon while pressed and reports the release to the listener.
 */
public final class ToolTouchListener implements View.OnTouchListener {

  public final ToolAdapter owner;
  public final ToolAdapter.ToolHolder holder;
  public final int position;

  public ToolTouchListener(ToolAdapter owner, ToolAdapter.ToolHolder holder, int position) {
    this.owner = owner;
    this.holder = holder;
    this.position = position;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    ToolAdapter adapter = owner;
    ToolAdapter.ToolHolder holder = this.holder;
    int position = this.position;
    adapter.getClass();
    int action = event.getAction();
    // Actions other than down and up, such as ACTION_MOVE, are consumed without changing the icon.
    if (action != MotionEvent.ACTION_DOWN) {
      if (action == MotionEvent.ACTION_UP) {
        // On release the icon goes back to the plain one.
        holder.toolButton.setImageResource(adapter.tools.get(position).icon);
        ToolAdapter.ToolListener listener = adapter.listener;
        if (listener != null) {
          listener.onItemRelease(position);
        }
      }
      return true;
    }
    holder.toolButton.setImageResource(adapter.tools.get(position).pressedIcon);
    return true;
  }
}
