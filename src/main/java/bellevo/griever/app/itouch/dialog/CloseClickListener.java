package bellevo.griever.app.itouch.dialog;

import android.view.View;

/**
 * Closes without sending. Dismissal still releases the bitmap.
 */
class CloseClickListener implements View.OnClickListener {
	
	final LightControlDialog dalog;

	CloseClickListener(LightControlDialog dialog) {
		this.dalog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dalog.dismiss();
	}

}
