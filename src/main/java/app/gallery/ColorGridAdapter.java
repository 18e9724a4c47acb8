/*
 * Shows one row per ColorGroup, with the group name and nine swatches tinted from the first nine
 * hex codes of that group. Tapping a row does nothing unless a listener is set. When one is set,
 * the listener is cast to ColoringCallbackListener and its coloring activity is used. That
 * activity's colorPager moves to the tapped row's index and its dialogLayout is hidden. Row order
 * in colors must therefore match the page order of that pager.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.GalriLio.Face.Easy.R;
import com.galrilio.face.easy.ColoringActivity;

import java.util.List;

import app.activity.listeners.ColoringCallbackListener;
import app.model.ColorGroup;
import app.model.ColorItem;

/**
 * 详细调色盘页面适配器.
 */
public class ColorGridAdapter extends RecyclerView.Adapter {
    /**
     * Declares no methods; the click handler requires the supplied instance to also be a
     * ColoringCallbackListener, since it casts to that type.
     */
    public interface ColorSelectListener {
    }

    public Context context;
    public List<ColorGroup> colors;
    public ColorSelectListener listener;

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_dialog_color, parent, false);
        return new ColorViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ColorViewHolder holder = (ColorViewHolder) viewHolder;
        holder.nameView.setText(colors.get(position).name);
        // Every group needs at least nine colors: indexes 0 to 8 are read, so fewer throws
        // IndexOutOfBoundsException and any colors past the ninth are not shown.
        List<ColorItem> colors1 = colors.get(position).colors;
        // Color.parseColor takes "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException on
        // anything else; for example "#FF0000" tints the swatch opaque red.
        holder.colorView1.setColorFilter(Color.parseColor(colors1.get(0).hexCode));
        holder.colorView2.setColorFilter(Color.parseColor(colors1.get(1).hexCode));
        holder.colorView3.setColorFilter(Color.parseColor(colors1.get(2).hexCode));
        holder.colorView4.setColorFilter(Color.parseColor(colors1.get(3).hexCode));
        holder.colorView5.setColorFilter(Color.parseColor(colors1.get(4).hexCode));
        holder.colorView6.setColorFilter(Color.parseColor(colors1.get(5).hexCode));
        holder.colorView7.setColorFilter(Color.parseColor(colors1.get(6).hexCode));
        holder.colorView8.setColorFilter(Color.parseColor(colors1.get(7).hexCode));
        holder.colorView9.setColorFilter(Color.parseColor(colors1.get(8).hexCode));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    /**
     * The listener may be null, in which case rows are shown but taps do nothing.
     */
    public ColorGridAdapter(Context context, List<ColorGroup> colors, ColorSelectListener listener) {
        this.context = context;
        this.colors = colors;
        this.listener = listener;
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView nameView;
        public ImageView colorView1;
        public ImageView colorView2;
        public ImageView colorView3;
        public ImageView colorView4;
        public ImageView colorView5;
        public ImageView colorView6;
        public ImageView colorView7;
        public ImageView colorView8;
        public ImageView colorView9;

        public ColorViewHolder(View itemView) {
            super(itemView);
            // The ids color1 to color9 map in order to colorView1 to colorView9, which
            // onBindViewHolder fills from group colors 0 to 8.
            colorView1 = itemView.findViewById(R.id.color1);
            colorView2 = itemView.findViewById(R.id.color2);
            colorView3 = itemView.findViewById(R.id.color3);
            colorView4 = itemView.findViewById(R.id.color4);
            colorView5 = itemView.findViewById(R.id.color5);
            colorView6 = itemView.findViewById(R.id.color6);
            colorView7 = itemView.findViewById(R.id.color7);
            colorView8 = itemView.findViewById(R.id.color8);
            colorView9 = itemView.findViewById(R.id.color9);
            nameView = itemView.findViewById(R.id.dialog_tv_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (ColorGridAdapter.this.listener != null) {
                int position = getAdapterPosition();
                // A listener that is not a ColoringCallbackListener throws ClassCastException
                // here.
                ColoringActivity activity = ((ColoringCallbackListener) ColorGridAdapter.this.listener).coloring;
                // The row index is used directly as the page index, e.g. tapping the third row
                // shows page 2.
                activity.colorPager.setCurrentItem(position);
                activity.dialogLayout.setVisibility(View.GONE);
            }
        }
    }
}
