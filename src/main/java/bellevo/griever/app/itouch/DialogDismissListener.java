/*
 * Button callback that closes the dialog owning the pressed button, leaving preferences and the
 * current screen as they were.
 */
package bellevo.griever.app.itouch;

import android.content.DialogInterface;
import android.view.View;

import bellevo.griever.app.itouch.dialog.ButtonCallback;

class DialogDismissListener implements ButtonCallback {
	final SettingActivity activity;

	DialogDismissListener(final SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClick(final DialogInterface dialog, final View button) {
		dialog.dismiss();
	}
}
