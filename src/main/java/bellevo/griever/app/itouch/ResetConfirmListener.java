/*
 * On confirm, sets the stored "is set" preference to false, closes the dialog, starts the home
 * screen as a new task, broadcasts the itouch.RESET_DPI action and finishes the settings activity,
 * in that order.
 */
package bellevo.griever.app.itouch;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import app.util.PrefUtil;
import bellevo.griever.app.itouch.dialog.ButtonCallback;

class ResetConfirmListener implements ButtonCallback {
	final SettingActivity activity;

	ResetConfirmListener(final SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClick(final DialogInterface dialog, final View button) {
		// Stored before the dialog closes and the activity finishes.
		PrefUtil.putBooleanPref(this.activity, R.string.pref_is_set, false);
		dialog.dismiss();
		final Intent mainIntent = new Intent(Intent.ACTION_MAIN);
		mainIntent.addCategory(Intent.CATEGORY_HOME);
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.activity.startActivity(mainIntent);
		final Intent intent = new Intent();
		intent.setAction("itouch.RESET_DPI");
		this.activity.sendBroadcast(intent);
		this.activity.finish();
	}
}
