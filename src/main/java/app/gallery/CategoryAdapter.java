/*
 * Binds a list of ImageEntry items to tiles, each showing a re-cased title and a thumbnail read
 * from the asset path "images/<thumbnailUrl>.png". A tap goes through the holder's onClick. It
 * loads that same asset again and calls the listener only if the bitmap is non-null. The listener
 * gets the tapped view, the current adapter position and the asset path, so a category reaches the
 * callback only when its thumbnail asset can be loaded.
 */
package app.gallery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.GalriLio.Face.Easy.R;

import java.util.List;

import app.model.ImageEntry;
import app.ui.util.ViewHelper;

public class CategoryAdapter extends RecyclerView.Adapter {

    /**
     * Receives the tapped view, its adapter position and the asset path of the thumbnail that was
     * checked.
     */
    public interface CategorySelectListener {
        public void onCategoryItemClick(View view, int position, String path);
    }

    public Activity activity;
    public List<ImageEntry> categories;
    public CategorySelectListener listener;

    public CategoryAdapter(Activity activity, List<ImageEntry> categories, CategorySelectListener listener) {
        this.activity = activity;
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(activity)
                .inflate(R.layout.item_select_image, parent, false);

        return new CategoryHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        CategoryHolder holder = (CategoryHolder) viewHolder;
        // The first character is upper-cased and the rest lower-cased, so "FLOWERS" and "flowers"
        // both show as "Flowers"; the title must be non-null and non-empty, because substring(0,
        // 1) throws on an empty string.
        holder.nameView.setText(categories.get(position).title.substring(0, 1).toUpperCase() + categories.get(position).title.substring(1).toLowerCase());
        // The asset path is built the same way in onClick, so a change to the path format has to
        // be made in both places or clicks will check a different file than the one shown.
        Bitmap bmp = ViewHelper.loadAssetBitmap(activity, "images/" + categories.get(position).thumbnailUrl + ".png");
        holder.imageView.setImageBitmap(bmp);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class CategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView imageView;
        public TextView nameView;

        public CategoryHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_cat_main);
            nameView = itemView.findViewById(R.id.tv_main_cat_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (CategoryAdapter.this.listener != null) {
                // The bitmap is loaded here only as an existence check: a null result skips the
                // callback entirely.
                Bitmap bmp = ViewHelper.loadAssetBitmap(CategoryAdapter.this.activity, "images/" + categories.get(getAdapterPosition()).thumbnailUrl + ".png");
                if (bmp != null) {
                    int position = getAdapterPosition();
                    // The path handed to the listener is the same string that was just loaded, so
                    // the receiver can load it again with the same result.
                    String imagePath = "images/" + categories.get(getAdapterPosition()).thumbnailUrl + ".png";
                    CategoryAdapter.this.listener.onCategoryItemClick(view, position, imagePath);
                }
            }
        }
    }
}
