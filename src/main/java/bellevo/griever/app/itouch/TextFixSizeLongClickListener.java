/*
 * Long press opens the fixed text-size dialog for the pref_text_fix_size key and reports the event
 * as consumed.
 */
package bellevo.griever.app.itouch;

import android.view.View;

class TextFixSizeLongClickListener implements View.OnLongClickListener {
	final SettingActivity activity;

	TextFixSizeLongClickListener(final SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(final View v) {
		this.activity.showFixSizeDialog(R.string.pref_text_fix_size);
		return true;
	}
}
