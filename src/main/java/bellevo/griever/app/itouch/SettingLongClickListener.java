package bellevo.griever.app.itouch;

import android.view.View;

/**
 * Returning true consumes the long press, so no click follows it.
 */
class SettingLongClickListener implements View.OnLongClickListener {
	final SettingActivity activity;

	SettingLongClickListener(final SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(final View v) {
		this.activity.showResetDpiDialog();
		return true;
	}
}
