package bellevo.griever.app.itouch;

import android.view.View;

/**
 * Delegates to stopLearning. The clicked view is not used.
 */
class LearnOffClickListener implements View.OnClickListener {
	
	final HomeAppSettingActivity activity;
	
	LearnOffClickListener(HomeAppSettingActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.stopLearning();
	}
}
