/*
 * Maps a dimmer icon tap to a command for the dialog's device: 20, 40, 60 and 80 give 49 to 52, so
 * the 60 icon sends 51. The dialog stays open after the tap.
 */
package bellevo.griever.app.itouch.dialog;

import android.view.View;

class DimmerClickListener implements View.OnClickListener {
	
	final LightControlDialog dialog;

	DimmerClickListener(LightControlDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// view ids are the dimmer percentages; 100% falls through to the default code
		int commandCode=53;
		switch (v.getId()) {
		case 20:
			commandCode = 49;
			break;
		case 40:
			commandCode = 50;
			break;
		case 60:
			commandCode = 51;
			break;
		case 80:
			commandCode = 52;
			break;

		default:
			break;
		}

		this.dialog.sendCommand(commandCode,this.dialog.deviceId);
	}

}
