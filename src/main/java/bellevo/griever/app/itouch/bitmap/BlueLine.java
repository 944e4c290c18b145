package bellevo.griever.app.itouch.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import app.util.BitmapLoader;
import bellevo.griever.app.itouch.R;

/**
 * Holds the blue_line bitmap. recycle releases it and leaves lineBitmap null.
 */
public class BlueLine {
	public Bitmap lineBitmap;

	public BlueLine(Context context) {
		lineBitmap = BitmapLoader.loadBitmap(context, R.drawable.blue_line);
	}

	public void recycle() {
		lineBitmap = BitmapLoader.recycle(lineBitmap);
	}
}
