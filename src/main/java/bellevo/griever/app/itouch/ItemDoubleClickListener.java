package bellevo.griever.app.itouch;

import android.view.View;

import bellevo.griever.app.itouch.custom.DeviceButton;
import bellevo.griever.app.itouch.callback.DoubleClickListener;
import bellevo.griever.app.itouch.model.DeviceParam;

class ItemDoubleClickListener implements DoubleClickListener {

	final HomeAppSettingActivity activity;
	
	ItemDoubleClickListener(HomeAppSettingActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onDoubleClick(View v) {

		// The device edit dialog opens only while not learning. While learning, the double click
		// does nothing.
		if (!activity.learning) {
			DeviceButton deviceButton=(DeviceButton)v;
			DeviceParam param = deviceButton.getParam();
			ItemEditDialog dialog = new ItemEditDialog(activity,activity, param,deviceButton);
			dialog.show();
		}
	}

}
