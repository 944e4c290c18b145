package bellevo.griever.app.itouch;

import android.view.View;

/**
 * Starts command 72 with argument 0 on every click, with no running check.
 */
class Command72ClickListener implements View.OnClickListener {

	final HomeAppSettingActivity activity;
	Command72ClickListener(HomeAppSettingActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startCommand(72, 0);
	}

}
