package bellevo.griever.app.itouch.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import app.util.BitmapLoader;

import java.util.HashMap;

/**
 * Manages the images for the page icons
 * 
 * 
 */
public class PageBitmapCache {
	private HashMap normalBitmaps = new HashMap();
	private HashMap selectedBitmaps = new HashMap();

	public PageBitmapCache(Context context) {
		// Keys run 1 to 5; getBitmap returns null for any other page.
		for (int i = 1; i < 6; i++) {
			Bitmap normalBmap = BitmapLoader.load(context, IconResources.pageIconState(i,
					false));
			Bitmap selectedBmap = BitmapLoader.load(context, IconResources.pageIconState(i,
					true));
			
			normalBitmaps.put(i, normalBmap);
			selectedBitmaps.put(i, selectedBmap);
		}
	}

	public Bitmap getBitmap(int page, boolean focused) {
		if (focused)
			return (Bitmap) selectedBitmaps.get(page);
		else
			return (Bitmap) normalBitmaps.get(page);
	}

	/**
	 * needs to be called when done with this bitmap cache, does a memory
	 * cleanup
	 */
	public void recycle() {
		// These bounds must match the constructor's, or some loaded bitmaps are never recycled.
		for (int i = 1; i < 6; ++i) {
				BitmapLoader.recycle((Bitmap) normalBitmaps.get(i));
				BitmapLoader.recycle((Bitmap) selectedBitmaps.get(i));
		}
		normalBitmaps.clear();
		selectedBitmaps.clear();
	}
}
