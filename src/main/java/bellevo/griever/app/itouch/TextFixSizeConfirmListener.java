/*
 * Checks the number typed into the text-size dialog and, when it lies in -5 to 5, stores it as a
 * string preference under the given key, then goes to the home screen, broadcasts itouch.RESET_DPI
 * and finishes the activity.
 */
package bellevo.griever.app.itouch;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.util.PrefUtil;
import bellevo.griever.app.itouch.dialog.ButtonCallback;

class TextFixSizeConfirmListener implements ButtonCallback {
	final SettingActivity activity;
	// Text Size Setting Dialog - Confirm
	private final EditText textField;
	/**
	 * Resource id of the preference key the value is written to.
	 */
	private final int settingKey;

	TextFixSizeConfirmListener(final SettingActivity activity, final EditText textField,
			final int settingKey) {
		this.activity = activity;
		this.textField = textField;
		this.settingKey = settingKey;
	}

	@Override
	public void onButtonClick(final DialogInterface dialog, final View button) {
		int value = 0;
		// Text that is not a number and values outside -5 to 5 both reach the catch, e.g. "abc" or
		// "7": a toast is shown and the dialog stays open; "-5" and "5" pass.
		try {
			value = Integer.parseInt(this.textField.getText().toString());
			if(value > 5 || value < -5) {
				throw new Exception("");
			}
		} catch (Exception e) {
			this.activity.showToast(R.string.text_fix_size_err_msg);
			return;
		}
		// The value is stored as text, e.g. -3 becomes "-3".
		PrefUtil.putStringPref(this.activity, settingKey, String.valueOf(value));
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
