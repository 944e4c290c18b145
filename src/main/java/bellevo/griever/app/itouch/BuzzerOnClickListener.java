package bellevo.griever.app.itouch;

import android.view.View;

/**
 * Starts command 71 with argument 0 on every click, with no learning check.
 */
class BuzzerOnClickListener implements View.OnClickListener {

	final HomeAppSettingActivity activity;
	BuzzerOnClickListener(HomeAppSettingActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startCommand(71, 0);
	}

}
