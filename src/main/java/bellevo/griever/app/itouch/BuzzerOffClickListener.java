package bellevo.griever.app.itouch;

import android.view.View;

/**
 * Starts command 72 with argument 0 on every click, with no learning check.
 */
class BuzzerOffClickListener implements View.OnClickListener {

	final HomeAppSettingActivity activity;
	BuzzerOffClickListener(HomeAppSettingActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startCommand(72, 0);
	}

}
