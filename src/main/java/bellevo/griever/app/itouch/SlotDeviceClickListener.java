/*
 * Passes the clicked view's Integer tag and the fragment's page to onModeSelected. The fragment
 * must be attached to a ControlActivity, or the cast fails.
 */
package bellevo.griever.app.itouch;

import android.view.View;
import android.view.View.OnClickListener;

class SlotDeviceClickListener implements OnClickListener
{
	final SlotFragment fragment;

	SlotDeviceClickListener(SlotFragment f)
	{
		fragment = f;
	}

	@Override
	public void onClick(View v)
	{
		int deviceId = (Integer) v.getTag();
		ControlActivity a = (ControlActivity) fragment.getActivity();
		a.onModeSelected(deviceId, fragment.page);
	}
}
