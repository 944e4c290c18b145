/*
 * Gives mode items a pressed look: on press the item's image switches to the pressed bitmap for
 * its tag index, and on release back to the normal one.
 */
package bellevo.griever.app.itouch;

import android.view.MotionEvent;
import android.view.View;

class ChoiceTouchListener implements View.OnTouchListener
{
	final ChoiceSettingActivity activity;
	
	ChoiceTouchListener(ChoiceSettingActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		int index = (Integer)v.getTag();
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			activity.modeImageViews.get(index).setImageBitmap(activity.iconImages.getBitmap(index, true));				
			break;
		case MotionEvent.ACTION_UP:
			activity.modeImageViews.get(index).setImageBitmap(activity.iconImages.getBitmap(index, false));
		}
		// Returning false lets the click listener still fire.
		return false;
	}
}
