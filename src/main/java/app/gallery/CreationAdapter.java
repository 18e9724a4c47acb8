/*
 * Lists saved image files by path, decoding each file into a tile that has an edit button and a
 * delete button. The delete and edit listeners capture the position at bind time, while the
 * tile-body listener reads the holder's current adapter position. The listener field is not set by
 * the constructor and must be assigned from outside. While it is null every click listener does
 * nothing, and when set they cast it to ColoringFragment.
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

import app.feedback.PressFeedback;

public class CreationAdapter extends RecyclerView.Adapter {

    /**
     * Declares no methods; the click listeners cast the instance to ColoringFragment.
     */
    public interface CreationActionListener {
    }

    public Context context;
    public List<String> paths;
    public CreationActionListener listener;

    @Override
    public CreationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.mycreation_item, parent, false);
        return new CreationHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CreationHolder holder = (CreationHolder) viewHolder;
        // decodeFile returns null when the file is missing or not decodable, which leaves the tile
        // empty.
        Bitmap bmp = BitmapFactory.decodeFile(paths.get(position));
        holder.imageView.setImageBitmap(bmp);
        // New listeners are created on every bind so that a recycled tile carries the position of
        // the item now bound to it.
        holder.deleteButton.setOnClickListener(new CreationDeleteClickListener(this, position));
        holder.editButton.setOnClickListener(new CreationEditClickListener(this, position));
        PressFeedback.attach(holder.deleteButton);
        PressFeedback.attach(holder.editButton);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public CreationAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    public class CreationHolder extends RecyclerView.ViewHolder {
        public ImageView editButton;
        public ImageView imageView;
        public ImageView deleteButton;
        /**
         * Back reference for CreationItemClickListener, which is given only the holder.
         */
        CreationAdapter adapter;

        public CreationHolder(View itemView) {
            super(itemView);
            adapter = CreationAdapter.this;
            editButton = itemView.findViewById(R.id.img_edit);
            imageView = itemView.findViewById(R.id.imageView);
            deleteButton = itemView.findViewById(R.id.img_delete);
            itemView.setOnClickListener(new CreationItemClickListener(this));
        }
    }
}
