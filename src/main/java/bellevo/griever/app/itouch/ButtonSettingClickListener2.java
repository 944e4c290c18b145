package bellevo.griever.app.itouch;

import android.view.View;

class ButtonSettingClickListener2 implements View.OnClickListener {
	final ButtonSettingActivity activity;

	ButtonSettingClickListener2(ButtonSettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
	}
}
