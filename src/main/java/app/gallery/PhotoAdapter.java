/*
 * Lists saved photo files in the same tile layout as CreationAdapter, with the edit button's icon
 * replaced by a share icon. The share and delete listeners capture the position at bind time,
 * while the tile-body listener reads the holder's current position. The listener field is set from
 * outside. Each click listener does nothing while it is null, and when set they cast it to
 * FillFragment.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.GalriLio.Face.Easy.R;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter {

    /**
     * Declares no methods; the click listeners cast the instance to FillFragment.
     */
    public interface PhotoActionListener {
    }

    public Context context;
    public List<String> paths;
    public PhotoActionListener listener;

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.mycreation_item, parent, false);
        return new PhotoHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PhotoHolder holder = (PhotoHolder) viewHolder;
        // decodeFile returns null for a missing or undecodable file, leaving the tile empty.
        Bitmap bmp = BitmapFactory.decodeFile(paths.get(position));
        holder.imageView.setImageBitmap(bmp);
        holder.deleteButton.setOnClickListener(new PhotoDeleteClickListener(this, position));
        // The edit-slot button gets PhotoOpenClickListener, which shares the image instead of
        // editing it.
        holder.editButton.setOnClickListener(new PhotoOpenClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public PhotoAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    public class PhotoHolder extends RecyclerView.ViewHolder {
        public ImageView editButton;
        public ImageView imageView;
        public ImageView deleteButton;
        /**
         * Back reference for PhotoItemClickListener, which is given only the holder.
         */
        PhotoAdapter adapter;

        public PhotoHolder(View itemView) {
            super(itemView);
            adapter = PhotoAdapter.this;
            editButton = itemView.findViewById(R.id.img_edit);
            imageView = itemView.findViewById(R.id.imageView);
            deleteButton = itemView.findViewById(R.id.img_delete);
            // The icon is swapped once per created view in the constructor, so recycled tiles keep
            // the share icon without rebinding it.
            editButton.setImageResource(R.drawable.ic_share_tile);
            itemView.setOnClickListener(new PhotoItemClickListener(this));
        }
    }
}
