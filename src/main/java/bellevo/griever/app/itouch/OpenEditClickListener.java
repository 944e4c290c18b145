package bellevo.griever.app.itouch;

import android.view.View;

/**
 * Delegates to startRefreshTask. The clicked view is not used.
 */
class OpenEditClickListener implements View.OnClickListener {
	
	final HomeAppSettingActivity activity;
	
	OpenEditClickListener(HomeAppSettingActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.startRefreshTask();
	}
}
