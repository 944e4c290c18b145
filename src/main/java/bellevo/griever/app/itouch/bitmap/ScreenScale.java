/*
 * Holds the scale factors and screen metrics as static fields that loadSettings fills from
 * preferences, and applies them to sizes and to View layout params. loadSettings must run before
 * the scaling helpers. Until then scaleWidth and scaleHeight keep Java's default of 0f, so every
 * scaled size comes out as 0. Every helper picks a single factor through scaleByWidth, so width
 * and height are scaled by the same amount and keep their ratio.
 */
package bellevo.griever.app.itouch.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import app.util.PrefUtil;
import bellevo.griever.app.itouch.R;

public class ScreenScale {
	public static float scaleWidth;
	public static float scaleHeight;
	public static int screenWidth;
	public static int screenHeight;
	public static float textSize;
	// When set, sizes are scaled by scaleHeight instead of scaleWidth.
	public static boolean scaleByWidth = false;

	/**
	 * With scaleWidth at 1.25 and scaleByWidth false, an input of 16 gives 20.0; the result is
	 * left unrounded.
	 */
	public static float scaleValue(float initSize) {
		return scaleByWidth ? (initSize * scaleHeight) : (initSize * scaleWidth);
	}

	/**
	 * Math.round rounds halves upward, so 10 × 1.25 = 12.5 becomes 13.
	 */
	public static int scaleSize(int initSize) {

		return scaleByWidth ? Math.round(initSize * scaleHeight) : Math
				.round(initSize * scaleWidth);
	}

	/**
	 * Writes into the view's existing LayoutParams object, so the view must already have one.
	 */
	public static void applySize(int width, int height, View view) {
		view.getLayoutParams().width = scaleByWidth ? Math.round(width
				* scaleHeight) : Math.round(width * scaleWidth);
		view.getLayoutParams().height = scaleByWidth ? Math.round(height
				* scaleHeight) : Math.round(height * scaleWidth);
	}

	public static void applyWidth(int width, View view) {
		view.getLayoutParams().width = scaleByWidth ? Math.round(width
				* scaleHeight) : Math.round(width * scaleWidth);
	}

	public static void applyHeight(int height, View view) {
		view.getLayoutParams().height = scaleByWidth ? Math.round(height
				* scaleHeight) : Math.round(height * scaleWidth);
	}

	/**
	 * The fixed text size is stored as a string preference. A value that is missing or not numeric
	 * leaves customTextSize at 0.
	 */
	public static void loadSettings(Context context) {

		int customTextSize = 0;
		try {
			customTextSize = Integer.parseInt(PrefUtil.getStringPref(context,
					R.string.pref_text_fix_size, "0"));
		} catch (Exception e) {
		}

		// The defaults of a scale of 1 and a 1024 × 768 screen apply when a preference has never
		// been written.
		scaleHeight = PrefUtil.getFloatPref(context,
				R.string.pref_screen_scale_height, 1f);
		scaleWidth = PrefUtil.getFloatPref(context,
				R.string.pref_screen_scale_width, 1f);
		scaleByWidth = PrefUtil.getBooleanPref(context,
				R.string.pref_screen_is_scale_w, false);
		screenWidth = PrefUtil.getIntPref(context,
				R.string.pref_screen_width, 1024);
		screenHeight = PrefUtil.getIntPref(context,
				R.string.pref_screen_height, 768);

		// The fixed size is added as an offset to the base size; for example, a stored "2" with
		// the default of 16f gives 18f.
		textSize = customTextSize
				+ PrefUtil.getFloatPref(context, R.string.pref_text_size, 16f);
		System.out.println("GSet reset " + scaleHeight);
	}

	/**
	 * Scales the bitmap's pixel dimensions with the same chosen factor as applySize, so the view
	 * matches the scaled image.
	 */
	public static void applyBitmapSize(Bitmap bitmap, View view) {
		view.getLayoutParams().width = scaleByWidth ? Math.round(bitmap
				.getWidth() * scaleHeight) : Math.round(bitmap.getWidth()
				* scaleWidth);
		view.getLayoutParams().height = scaleByWidth ? Math.round(bitmap
				.getHeight() * scaleHeight) : Math.round(bitmap.getHeight()
				* scaleWidth);
	}

	/**
	 * Gives the same unrounded result as scaleValue, but takes an int input.
	 */
	public static float scaledFloat(int initSize) {
		return scaleByWidth ? (initSize * scaleHeight) : (initSize * scaleWidth);
	}

}
