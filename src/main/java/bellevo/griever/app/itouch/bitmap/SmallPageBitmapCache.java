package bellevo.griever.app.itouch.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import app.util.BitmapLoader;

import java.util.HashMap;

/**
 * manages the images for the small page icons
 * 
 * 
 */
public class SmallPageBitmapCache {
	private HashMap normalBitmaps = new HashMap();
	private HashMap selectedBitmaps = new HashMap();

	public SmallPageBitmapCache(Context context) {
		// Keys run 1 to 5, one normal and one selected image per small page icon; getBitmap returns
		// null outside that range.
		for (int i = 1; i < 6; i++) {
			Bitmap normalBmap = BitmapLoader.load(context, IconResources.smallPageIconState(i,
					false));
			Bitmap selectedBmap = BitmapLoader.load(context, IconResources.smallPageIconState(i,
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
