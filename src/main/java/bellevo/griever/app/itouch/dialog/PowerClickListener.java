package bellevo.griever.app.itouch.dialog;

import android.view.View;

/**
 * Sends 47 for id 10 or 48 for id 11, then dismisses even for an unknown id.
 */
class PowerClickListener implements View.OnClickListener {
	
	final LightControlDialog dalog;

	PowerClickListener(LightControlDialog dialog) {
		this.dalog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 10:
			this.dalog.sendCommand(47,this.dalog.deviceId);
			break;
		case 11:
			this.dalog.sendCommand(48,this.dalog.deviceId);
			break;

		default:
			break;
		}
		
		this.dalog.dismiss();
	}

}
