/*
 * Handles touches on page indicator views whose Integer tag holds a page number, and switches the
 * owning settings activity to that page.
 */
package bellevo.griever.app.itouch;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class ButtonSettingTouchListener
	implements OnTouchListener
{

	ButtonSettingTouchListener(ButtonSettingActivity buttonsettingactivity)
	{
		settingActivity = buttonsettingactivity;
	}

	public boolean onTouch(View view, MotionEvent motionevent)
	{
		int i = ((Integer)view.getTag()).intValue();
		if(i != settingActivity.currentPage)
		{
			// The old indicator is cleared while currentPage still names it; only then is
			// currentPage overwritten and the buttons reloaded. A touch on the current page does
			// nothing.
			settingActivity.updatePageIndicator(settingActivity.currentPage, false);
			settingActivity.updatePageIndicator(i, true);
			settingActivity.currentPage = i;
			settingActivity.loadButtons();
		}
		return true;
	}

	final ButtonSettingActivity settingActivity;
}
