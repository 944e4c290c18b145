package bellevo.griever.app.itouch.dialog;

import android.view.View;

/**
 * Closes without sending. Dismissal still releases the background bitmap.
 */
class AllCloseClickListener implements View.OnClickListener {
	
	final AllLightControlDialog dalog;

	AllCloseClickListener(AllLightControlDialog dialog) {
		this.dalog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dalog.dismiss();
	}

}
