/*
 * Shows the system settings activity's reset dialog on click. The clicked view is not used.
 */
package bellevo.griever.app.itouch;

import android.view.View;

class ResetDefaultClickListener implements View.OnClickListener {
	final SysSettingActivity activity;

	ResetDefaultClickListener(SysSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showResetDialog();
	}
}
