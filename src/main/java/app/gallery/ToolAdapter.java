/*
 * Shows a row of brush tools as image buttons, each tool working in one of two modes chosen in
 * onBindViewHolder. A tool with a non-empty label loads that label as an asset path into its
 * button, and a tap reaches onItemClick through ToolClickListener. A tool without a label shows
 * one of two icon resources. ToolTouchListener swaps those icons on press and release and reports
 * the release through onItemRelease. updateItems swaps in a new list and rebinds every row.
 */
package app.gallery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.GalriLio.Face.Easy.R;

import java.util.List;

import app.model.BrushSettings;
import app.ui.util.ViewHelper;

public class ToolAdapter extends RecyclerView.Adapter {

    /**
     * onItemClick fires for labelled tools on a click; onItemRelease fires for unlabelled tools
     * when the finger is lifted.
     */
    public interface ToolListener {
        public void onItemClick(int position);

        void onItemRelease(int position);
    }

    public Activity activity;
    public List<BrushSettings> tools;
    public ToolListener listener;

    public ToolAdapter(Activity activity, List<BrushSettings> tools, ToolListener listener) {
        this.activity = activity;
        this.tools = tools;
        this.listener = listener;
    }

    @Override
    public ToolHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(activity)
                .inflate(R.layout.item_tools, parent, false);

        return new ToolHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        ToolHolder holder = (ToolHolder) viewHolder;
        BrushSettings tool = tools.get(position);

        // A labelled tool loads its icon from assets and uses a click listener. An unlabelled tool
        // uses its two icon resources and uses a touch listener.
        if (!TextUtils.isEmpty(tool.label)) {
            // The label is used directly as an asset path, so it must name a loadable asset file.
            Bitmap bmp = ViewHelper.loadAssetBitmap(activity, tool.label);
            holder.toolButton.setImageBitmap(bmp);
            holder.toolButton.setOnClickListener(new ToolClickListener(this, position));
        } else {
            // filled shows the pressed icon; otherwise the plain icon is shown, the one restored
            // on release.
            if (tool.filled) {
                holder.toolButton.setImageResource(tools.get(position).pressedIcon);
            } else {
                holder.toolButton.setImageResource(tools.get(position).icon);
            }
            // The touch listener captures this holder and position, so a press changes this row's
            // button using the tool at the bound position.
            holder.toolButton.setOnTouchListener(new ToolTouchListener(this, holder, position));
        }
    }

    @Override
    public int getItemCount() {
        return tools.size();
    }

    public class ToolHolder extends RecyclerView.ViewHolder {

        public ImageButton toolButton;

        public ToolHolder(View itemView) {
            super(itemView);

            TextView textView = itemView.findViewById(R.id.textView);
            toolButton = itemView.findViewById(R.id.imageView);
            LinearLayout cell = itemView.findViewById(R.id.cell);
        }
    }

    /**
     * The new list replaces the old reference, and notifyDataSetChanged rebinds all rows so each
     * one picks up its new mode and icons.
     */
    public void updateItems(List<BrushSettings> newTools) {
        this.tools = newTools;
        notifyDataSetChanged();
    }

}
