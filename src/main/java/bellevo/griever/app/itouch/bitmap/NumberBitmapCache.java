package bellevo.griever.app.itouch.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import app.util.BitmapLoader;

import java.util.HashMap;

public class NumberBitmapCache {
	private HashMap bitmaps = new HashMap();

	public NumberBitmapCache(Context context) {
		for (int i = 1; i < 25; i++) {
			Bitmap bitmap = BitmapLoader.load(context, IconResources.numberIcon(i));
			bitmaps.put(i, bitmap);
		}
	}

	public Bitmap getBitmap(int number) {
		return (Bitmap) bitmaps.get(number);
	}

	/**
	 * needs to be called when done with this bitmap cache, does a memory
	 * cleanup
	 */
	public void recycle() {
		// Keys are 1 to 24 with no gaps, so size() equals the highest key and each entry is
		// recycled once.
		for (int i = 1; i <= bitmaps.size(); ++i) {
			BitmapLoader.recycle((Bitmap) bitmaps.get(i));
		}
		bitmaps.clear();
	}
}
