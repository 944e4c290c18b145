/*
 * When the OK button is tapped, calls sendCommand with command 46 for the dialog's device, then
 * closes the dialog.
 */
package bellevo.griever.app.itouch.dialog;

import android.view.View;

class OkClickListener implements View.OnClickListener {
	
	final OkConfirmDialog dialog;

	OkClickListener(OkConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.sendCommand(46,this.dialog.deviceId);
		this.dialog.dismiss();
	}

}
