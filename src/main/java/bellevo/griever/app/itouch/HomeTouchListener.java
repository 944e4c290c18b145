/*
 * Gives home items a pressed look: on press the icon switches to its pressed bitmap and the name
 * turns cyan, and on release both return to normal.
 */
package bellevo.griever.app.itouch;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class HomeTouchListener implements View.OnTouchListener
{
	final HomeActivity activity;
	
	HomeTouchListener(HomeActivity homeActivity)
	{
		activity = homeActivity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		int index = (Integer)v.getTag();
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			activity.iconViews.get(index).setImageBitmap(activity.iconCache.getBitmap(index, true));
			activity.nameViews.get(index).setTextColor(Color.rgb(0,255,255));
			break;
		case MotionEvent.ACTION_UP:
			activity.iconViews.get(index).setImageBitmap(activity.iconCache.getBitmap(index, false));
			activity.nameViews.get(index).setTextColor(Color.WHITE);
			break;
		}
		// Returning false leaves the event to the view, so its click listener still runs.
		return false;
	}
}
