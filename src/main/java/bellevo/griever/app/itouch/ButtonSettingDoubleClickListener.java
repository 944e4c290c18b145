package bellevo.griever.app.itouch;

import android.view.View;

import bellevo.griever.app.itouch.custom.ModeButton;
import bellevo.griever.app.itouch.callback.DoubleClickListener;
import bellevo.griever.app.itouch.model.ButtonInfo;

class ButtonSettingDoubleClickListener implements DoubleClickListener {
	
	final ButtonSettingActivity activity;
	ButtonSettingDoubleClickListener(ButtonSettingActivity buttonSettingActivity){
		activity=buttonSettingActivity;
	}
	
	@Override
	public void onDoubleClick(View v) {
		
		// Views other than ModeButton are ignored. Unlike the home-screen listeners, there is no
		// learning check here.
		if (v instanceof ModeButton) {
			ModeButton modeButton=(ModeButton)v;
			ButtonInfo paraInfo = modeButton.getParam();
			ButtonInfoEditDialog edit = new ButtonInfoEditDialog(activity,activity, paraInfo, modeButton);
			edit.show();
		}
	}

}
