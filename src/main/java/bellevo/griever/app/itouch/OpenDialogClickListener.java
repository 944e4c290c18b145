package bellevo.griever.app.itouch;

import android.view.View;

/**
 * Delegates to startBackgroundTask. The clicked view is not used.
 */
class OpenDialogClickListener implements View.OnClickListener {

	final HomeAppSettingActivity activity;
	OpenDialogClickListener(HomeAppSettingActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startBackgroundTask();
	}

}
