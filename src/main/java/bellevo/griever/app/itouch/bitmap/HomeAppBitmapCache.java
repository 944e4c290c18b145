package bellevo.griever.app.itouch.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import app.util.BitmapLoader;

import java.util.HashMap;

/**
 * Manages the normal and selected images for the home appliance icons 1 to 10
 * 
 * 
 */
public class HomeAppBitmapCache {
	private HashMap normalBitmaps = new HashMap();
	private HashMap selectedBitmaps = new HashMap();

	public HomeAppBitmapCache(Context context) {
		// Keys run 1 to 10 with both a normal and a selected image for each, so getBitmap returns
		// null for any other code.
		for (int i = 1; i < 11; i++) {
			Bitmap normalBmap = BitmapLoader.load(context, IconResources.homeAppIconState(i,
					false));
			Bitmap selectedBmap = BitmapLoader.load(context, IconResources.homeAppIconState(i,
					true));
			
			normalBitmaps.put(i, normalBmap);
			selectedBitmaps.put(i, selectedBmap);
		}
	}

	public Bitmap getBitmap(int code, boolean focused) {
		if (focused)
			return (Bitmap) selectedBitmaps.get(code);
		else
			return (Bitmap) normalBitmaps.get(code);
	}

	/**
	 * needs to be called when done with this bitmap cache, does a memory
	 * cleanup
	 */
	public void recycle() {
		for (int i = 1; i < 11; ++i) {
				BitmapLoader.recycle((Bitmap) normalBitmaps.get(i));
				BitmapLoader.recycle((Bitmap) selectedBitmaps.get(i));
		}
		// Clearing after recycling drops the references, so later lookups give null rather than a
		// recycled bitmap.
		normalBitmaps.clear();
		selectedBitmaps.clear();
	}
}
