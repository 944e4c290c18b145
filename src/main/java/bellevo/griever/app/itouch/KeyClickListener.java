/*
 * Turns a key click into a command. The view's Integer tag goes through BlueButton.mapStatusCode,
 * and the fragment sends the result with device code 0.
 */
package bellevo.griever.app.itouch;

import android.view.View;

import bellevo.griever.app.itouch.custom.BlueButton;

class KeyClickListener implements View.OnClickListener {

	final DeviceFragment fragment;

	KeyClickListener(DeviceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		int no = (Integer) view.getTag();
		this.fragment.sendKeyCommand(BlueButton.mapStatusCode(no), 0);
	}
}
