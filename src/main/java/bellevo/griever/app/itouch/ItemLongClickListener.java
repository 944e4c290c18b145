/*
 * Long-click handler for the device buttons of HomeAppSettingActivity. It inverts the button's
 * enabled flag, redraws the button, and saves the param through ParamDao under the activity's
 * gateway sid.
 */
package bellevo.griever.app.itouch;

import android.view.View;

import bellevo.griever.app.itouch.custom.DeviceButton;
import bellevo.griever.app.itouch.database.ParamDao;
import bellevo.griever.app.itouch.model.DeviceParam;

class ItemLongClickListener implements View.OnLongClickListener {

	final HomeAppSettingActivity activity;

	ItemLongClickListener(HomeAppSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		// Toggling is allowed only while not learning. The long click is consumed either way.
		if (!activity.learning) {
			DeviceButton deviceButton = (DeviceButton) v;
			DeviceParam param = deviceButton.getParam();
			param.enabled = !param.enabled;
			deviceButton.refresh();
			ParamDao.updateHomeDevice(param, activity.gatewaySid);
		}
		return true;
	}

}
