/*
 * Turns a power icon tap into a command. Id 10 sends 54 with device 0 in all mode, or 47 with the
 * dialog's deviceId otherwise; id 11 sends 55 or 48 in the same way. Any other id sends nothing,
 * and the dialog is dismissed after every tap.
 */
package bellevo.griever.app.itouch.dialog;

import android.view.View;

class AllPowerClickListener implements View.OnClickListener {
	
	final AllLightControlDialog dialog;

	AllPowerClickListener(AllLightControlDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 10:
			if (this.dialog.allMode){
				this.dialog.sendCommand(54, 0);
			}else{
				this.dialog.sendCommand(47, this.dialog.deviceId);
			}
			break;
		case 11:
			if(this.dialog.allMode){
				this.dialog.sendCommand(55, 0);
			}else{
				this.dialog.sendCommand(48,this.dialog.deviceId);
			}
			break;

		default:
			break;
		}
		
		this.dialog.dismiss();
	}

}
