package bellevo.griever.app.itouch;

import android.view.View;

import bellevo.griever.app.itouch.custom.BlueButton;
import bellevo.griever.app.itouch.database.ParamDao;
import bellevo.griever.app.itouch.model.ButtonParam;

class BlueButtonLongClickListener implements View.OnLongClickListener {

	final HomeAppSettingActivity activity;
	BlueButtonLongClickListener(HomeAppSettingActivity activity){
		this.activity=activity;
	}
	
	@Override
	public boolean onLongClick(View v) {
		// Flips enabled only while not learning, refreshes the button, then stores the flag. The
		// long click is always consumed.
		if (!activity.learning) {
			BlueButton blueButton = (BlueButton) v;
			ButtonParam param = blueButton.getParam();
			param.enabled = !param.enabled;
			blueButton.refresh();
			ParamDao.updateBlueItem(param, activity.gatewaySid);
		}
		return true;
	}

}
