/*
 * A Runnable that puts a bitmap into the FloodFillTask's ImageView, so the fill can post partial
 * results through the task's Handler.
 */
package app.fill;

import android.graphics.Bitmap;

public class BitmapSetter implements Runnable
{
	public final FloodFillTask task;
	public final Bitmap bitmap;

	public BitmapSetter(FloodFillTask task, Bitmap bitmap)
	{
		this.task = task;
		this.bitmap = bitmap;
	}

	@Override
	public void run()
	{
		task.imageView.setImageBitmap(bitmap);
	}
}
