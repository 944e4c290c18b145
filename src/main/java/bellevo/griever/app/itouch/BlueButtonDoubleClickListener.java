package bellevo.griever.app.itouch;

import android.view.View;

import bellevo.griever.app.itouch.custom.BlueButton;
import bellevo.griever.app.itouch.callback.DoubleClickListener;
import bellevo.griever.app.itouch.model.ButtonParam;

class BlueButtonDoubleClickListener implements DoubleClickListener {

	final HomeAppSettingActivity activity;
	BlueButtonDoubleClickListener(HomeAppSettingActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onDoubleClick(View v) {
		// Editing is blocked while learning. The activity serves as both the owner and the dialog
		// context.
		if (!activity.learning) {
			BlueButton button=(BlueButton)v;
			ButtonParam param = button.getParam();
			BlueButtonEditDialog dialog = new BlueButtonEditDialog(activity,activity, param,button);
			dialog.show();
		}
	}

}
