package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes drawable resources at their own pixel size, not scaled by screen density, and recycles
 * bitmaps. The recycle methods take a bitmap that may be null or already recycled and return
 * null, so callers assign the result back to their field.
 */
public class BitmapLoader {

	public static Bitmap load(Context context, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		return BitmapFactory.decodeResource(context.getResources(), resId, options);
	}

	public static Bitmap loadBitmap(Context context, int resId) {
		return load(context, resId);
	}

	public static Bitmap recycle(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		return null;
	}

	public static Bitmap recycleBitmap(Bitmap bitmap) {
		return recycle(bitmap);
	}

	public static Bitmap releaseBitmap(Bitmap bitmap) {
		return recycle(bitmap);
	}
}
