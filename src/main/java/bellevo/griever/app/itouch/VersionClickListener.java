/*
 * Opens a VersionDialog on click, passing the settings activity both as its context and as its
 * second argument.
 */
package bellevo.griever.app.itouch;

import android.view.View;

class VersionClickListener implements View.OnClickListener {
	final SettingActivity activity;

	VersionClickListener(final SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		new VersionDialog(this.activity, this.activity).show();
	}
}
