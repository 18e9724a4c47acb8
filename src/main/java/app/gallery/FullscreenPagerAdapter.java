/*
 * Pages through image files full screen. Each page inflates item_fullscreen_image, decodes the
 * file at its path into the image view and adds the view to the container. The view itself is
 * returned as the page key. That is why isViewFromObject compares by identity and destroyItem
 * removes the same object from the container.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.GalriLio.Face.Easy.R;

import java.util.List;

/**
 * 全屏查看页面适配器.
 */
public class FullscreenPagerAdapter extends PagerAdapter {
    public Context context;
    public List<String> paths;
    /**
     * Holds only the image view of the most recently instantiated page; the pager builds
     * neighbouring pages ahead of time, so this need not be the page on screen.
     */
    public ImageView imageView;

    public FullscreenPagerAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return (view == o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fullscreen_image, container, false);
        imageView = view.findViewById(R.id.img_full_screen);
        // A missing or undecodable file gives a null bitmap and a blank page.
        Bitmap bmp = BitmapFactory.decodeFile(paths.get(position));
        imageView.setImageBitmap(bmp);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
