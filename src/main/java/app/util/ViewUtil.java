/*
 * Small static helpers for looking up views in an Activity and building layout params whose width
 * and height are both WRAP_CONTENT.
 */
package app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class ViewUtil {

	/**
	 * Casts without checking, so an id naming a non-ImageView throws ClassCastException. An id
	 * absent from the layout gives null.
	 */
	public static ImageView findImageView(Activity activity, int viewId)
	{
		return (ImageView) activity.findViewById(viewId);
	}
	
	public static RelativeLayout.LayoutParams newWrapRelativeLayoutParams() {
		return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	}


	/**
	 * A viewId not present in the activity's layout makes findImageView return null, and the next
	 * line then throws NullPointerException.
	 */
	public static void setImageBitmap(Activity activity, int viewId, Bitmap bitmap) {
		ImageView imageView = ViewUtil.findImageView(activity, viewId);
		imageView.setImageBitmap(bitmap);
	}
	
	public static android.widget.LinearLayout.LayoutParams newWrapLinearLayoutParams() {
		return new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
	}

}
