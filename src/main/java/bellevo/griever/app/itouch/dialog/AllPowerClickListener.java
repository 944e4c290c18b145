package bellevo.griever.app.itouch.dialog;

import android.view.View;

/**
 * In allMode, sends 54 or 55 with device id 0. Otherwise sends the same 47 or 48 for the dialog's
 * device as PowerClickListener. It dismisses afterwards in every case.
 */
class AllPowerClickListener implements View.OnClickListener {
	
	final AllLightControlDialog dalog;

	AllPowerClickListener(AllLightControlDialog dialog) {
		this.dalog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 10:
			if (this.dalog.allMode){
				this.dalog.sendCommand(54, 0);
			}else{
				this.dalog.sendCommand(47, this.dalog.deviceId);
			}
			break;
		case 11:
			if(this.dalog.allMode){
				this.dalog.sendCommand(55, 0);
			}else{
				this.dalog.sendCommand(48,this.dalog.deviceId);
			}
			break;

		default:
			break;
		}
		
		this.dalog.dismiss();
	}

}
