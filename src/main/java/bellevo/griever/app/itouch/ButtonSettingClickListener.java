/*
 * Click listener that holds the ButtonSettingActivity passed to its constructor.
 */
package bellevo.griever.app.itouch;

import android.view.View;

class ButtonSettingClickListener implements View.OnClickListener {
	final ButtonSettingActivity activity;

	ButtonSettingClickListener(ButtonSettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
	}
}
