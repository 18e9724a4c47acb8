/*
 * Shows a palette of ColorItem swatches, alternating two row layouts by position parity, and marks
 * the swatch whose hex code equals the shared ColoringActivity.defaultColorHex. A tap does nothing
 * unless the static listener is set, and that listener must be a ColoringActivity. The tap stores
 * the swatch's hex as the shared default and sets the activity's paintColor. It then re-assigns
 * the activity's pager adapter and moves the pager back to this adapter's pageIndex, so swatches
 * are bound again against the new default.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.GalriLio.Face.Easy.R;
import com.galrilio.face.easy.ColoringActivity;

import java.util.List;

import app.model.ColorItem;

/**
 * 调色盘页面适配器.
 */
public class ColorPagerAdapter extends RecyclerView.Adapter {

    public interface ColorPagerListener {
    }

    /**
     * Static, so one value is shared by every instance; at click time it must be a
     * ColoringActivity or the cast throws.
     */
    public static ColorPagerListener listener;
    public Context context;
    public List<ColorItem> colors;
    /**
     * The two view type ids only need to differ from each other; getItemViewType returns one or
     * the other.
     */
    public int pagerType = 123;
    public int subPagerType = 345;
    public int pageIndex;

    @Override
    public ColorPagerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        // getItemViewType only ever returns pagerType or subPagerType, so one of these branches
        // always sets v.
        if (viewType == pagerType) {
            v = LayoutInflater.from(context).inflate(R.layout.item_color_pager, parent, false);
        } else if (viewType == subPagerType) {
            v = LayoutInflater.from(context).inflate(R.layout.item_color_sub_pager, parent, false);
        }
        return new ColorPagerHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ColorPagerHolder holder = (ColorPagerHolder) viewHolder;
        holder.colorView.setColorFilter(Color.parseColor(colors.get(position).hexCode));
        // The match is an exact, case-sensitive string comparison, so "#ff0000" does not mark
        // "#FF0000"; TextUtils.isEmpty covers a null or empty default.
        if (!TextUtils.isEmpty(ColoringActivity.defaultColorHex) && ColoringActivity.defaultColorHex.equals(colors.get(position).hexCode)) {
            holder.selectedView.setVisibility(View.VISIBLE);
        } else {
            holder.selectedView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions (0, 2, 4) use item_color_pager and odd positions (1, 3, 5) use
        // item_color_sub_pager.
        if (position % 2 == 0) {
            return pagerType;
        } else {
            return subPagerType;
        }
    }

    /**
     * pageIndex records which pager page this adapter fills, so a tap can return the pager to the
     * same page.
     */
    public ColorPagerAdapter(Context context, List<ColorItem> colors, int pageIndex) {
        this.context = context;
        this.colors = colors;
        this.pageIndex = pageIndex;
    }

    public class ColorPagerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView colorView;
        public ImageView selectedView;

        public ColorPagerHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.img_color);
            selectedView = itemView.findViewById(R.id.img_selected);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (ColorPagerAdapter.listener != null) {
                getAdapterPosition();
                int position = getAdapterPosition();
                String hex = colors.get(position).hexCode;
                int index = pageIndex;
                ColoringActivity activity = (ColoringActivity) ColorPagerAdapter.listener;
                // The default is static, so every palette adapter compares against this new value
                // on its next bind.
                ColoringActivity.defaultColorHex = hex;
                activity.paintColor = Color.parseColor(hex);
                // Re-assigning the adapter makes the pager build its pages again, so the selection
                // mark moves to the tapped swatch; setCurrentItem then returns to this adapter's
                // page.
                activity.colorPager.setAdapter(activity.pagerAdapter);
                activity.colorPager.setCurrentItem(index);
            }
        }
    }
}
