package bellevo.griever.app.itouch;

import android.view.View;

/**
 * Delegates to startLearning. The clicked view is not used.
 */
class LearnClickListener implements View.OnClickListener {

	final HomeAppSettingActivity activity;
	LearnClickListener(HomeAppSettingActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startLearning();
	}

}
