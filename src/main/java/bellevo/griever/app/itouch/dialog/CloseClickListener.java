/*
 * Closes the single-device light control dialog when its close icon is tapped.
 */
package bellevo.griever.app.itouch.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	
	final LightControlDialog dialog;

	CloseClickListener(LightControlDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}

}
