package bellevo.griever.app.itouch;

import android.view.View;

import bellevo.griever.app.itouch.custom.BlueButton;

class LearnKeyClickListener implements View.OnClickListener {

	final HomeAppSettingActivity activity;
	LearnKeyClickListener(HomeAppSettingActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		// Commands go out only while learning. The view tag must hold an Integer status code.
		if (activity.learning) {
			int code = (Integer) v.getTag();
			activity.startCommand(BlueButton.mapStatusCode(code), 0);
		}

	}

}
