/*
 * Selects the control mode whose index is the touched view's tag, as soon as the finger goes down
 * rather than on click.
 */
package bellevo.griever.app.itouch;

import android.view.MotionEvent;
import android.view.View;

class ControlTouchListener implements View.OnTouchListener
{
	final ControlActivity activity;
	
	ControlTouchListener(ControlActivity controlActivity)
	{
		activity = controlActivity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		int index = (Integer)v.getTag();
		switch ( event.getAction() )
		{
		case MotionEvent.ACTION_DOWN:
			activity.selectMode(index);
		}
		// False keeps later touch and click handling going.
		return false;
	}
}
