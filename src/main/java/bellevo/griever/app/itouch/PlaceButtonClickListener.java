/*
 * Handles the placement dialog's three buttons, told apart by their integer tag: 0 only closes, 1
 * saves the pending item and 2 clears the slot. Saving and clearing write through ParamDao for the
 * gateway and redraw the slot view before the dialog closes.
 */
package bellevo.griever.app.itouch;

import android.view.View;

import bellevo.griever.app.itouch.database.ParamDao;

class PlaceButtonClickListener implements View.OnClickListener {
	final PlaceSettingDialog dialog;
	PlaceButtonClickListener(PlaceSettingDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(final View v) {
		switch(((Integer)v.getTag()).intValue()) {
		case 0:
			break;
		case 1:
			//저장 버튼
			dialog.setting.type = dialog.initialType;
			dialog.setting.num = dialog.selectedIndex;
			ParamDao.updatePlaceOther(dialog.setting, dialog.activity.gatewaySid);
			dialog.refreshSelectedItem();
			
			break;
		case 2:
			// 배치제거 버튼
			dialog.setting.type = dialog.initialType;
			// Number 0 under the same category is what the clear button stores.
			dialog.setting.num = 0;
			ParamDao.updatePlaceOther(dialog.setting, dialog.activity.gatewaySid);
			dialog.refreshSelectedItem();
			
			dialog.refreshSelectedItem();
			break;
		}
		dialog.dismiss();
	}
}
