/*
 * Shows the DPI reset dialog on a long press and returns true, so no normal click follows.
 */
package bellevo.griever.app.itouch;

import android.view.View;

class ResetDpiLongClickListener implements View.OnLongClickListener {
	final SettingActivity activity;

	ResetDpiLongClickListener(final SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(final View v) {
		this.activity.showResetDpiDialog();
		return true;
	}
}
