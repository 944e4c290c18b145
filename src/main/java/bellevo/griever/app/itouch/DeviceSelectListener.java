/*
 * Switches the fragment to the device whose icon was clicked, taking the index from the view's
 * tag; clicking the device that is already selected does nothing.
 */
package bellevo.griever.app.itouch;

import android.view.View;

class DeviceSelectListener implements View.OnClickListener {

	final DeviceFragment fragment;

	DeviceSelectListener(DeviceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		int index = (Integer) v.getTag();
		if (this.fragment.selectedIndex != index) {
			this.fragment.startSwitch(index);
		}
	}
}
