package bellevo.griever.app.itouch.dialog;

import android.view.View;

class OkClickListener implements View.OnClickListener {
	
	final OkConfirmDialog dalog;

	OkClickListener(OkConfirmDialog dialog) {
		this.dalog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The command thread starts first. Dismissing the dialog does not stop it.
		this.dalog.sendCommand(46,this.dalog.deviceId);
		this.dalog.dismiss();
	}

}
