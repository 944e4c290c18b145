/*
 * Turns a power icon tap into a command for the dialog's device: id 10 sends 47 and id 11 sends
 * 48, while any other id sends nothing. The dialog is dismissed after every tap.
 */
package bellevo.griever.app.itouch.dialog;

import android.view.View;

class PowerClickListener implements View.OnClickListener {
	
	final LightControlDialog dialog;

	PowerClickListener(LightControlDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 10:
			this.dialog.sendCommand(47,this.dialog.deviceId);
			break;
		case 11:
			this.dialog.sendCommand(48,this.dialog.deviceId);
			break;

		default:
			break;
		}
		
		this.dialog.dismiss();
	}

}
