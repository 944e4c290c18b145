/*
 * Closes the all-light control dialog when its close icon is tapped, by calling dismiss on the
 * dialog passed in.
 */
package bellevo.griever.app.itouch.dialog;

import android.view.View;

class AllCloseClickListener implements View.OnClickListener {
	
	final AllLightControlDialog dialog;

	AllCloseClickListener(AllLightControlDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}

}
