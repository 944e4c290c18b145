/*
 * Loads a normal and a selected bitmap for each category 0 to 5 at construction. It hands them out
 * by category and focus, and frees them all in recycle.
 */
package bellevo.griever.app.itouch.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import app.util.BitmapLoader;

import java.util.HashMap;

public class CategoryBitmapCache {
	private HashMap normalBitmaps = new HashMap();
	private HashMap selectedBitmaps = new HashMap();

	public CategoryBitmapCache(Context context) {
		// Keys run 0 to 5, so getBitmap returns null for any other category.
		for (int i = 0; i < 6; i++) {
			Bitmap normalBmap = BitmapLoader.load(context, IconResources.categoryIconState(i,
					false));
			Bitmap selectedBmap = BitmapLoader.load(context, IconResources.categoryIconState(i,
					true));
					
			normalBitmaps.put(i, normalBmap);
			selectedBitmaps.put(i, selectedBmap);
		}
	}

	/**
	 * A focused request reads from the selected map, and any other request reads from the normal
	 * map.
	 */
	public Bitmap getBitmap(int category, boolean focused) {
		if (focused) {
			return (Bitmap) selectedBitmaps.get(category);
		} else {
			return (Bitmap) normalBitmaps.get(category);
		}
	}

	/**
	 * needs to be called when done with this bitmap cache, does a memory
	 * cleanup
	 */
	public void recycle() {
		// Both maps are emptied after recycling, so afterwards getBitmap returns null for every
		// category.
		for (int i = 0; i < 6; ++i) {
			BitmapLoader.recycle((Bitmap) normalBitmaps.get(i));
			BitmapLoader.recycle((Bitmap) selectedBitmaps.get(i));
		}
		normalBitmaps.clear();
		selectedBitmaps.clear();
	}
}
