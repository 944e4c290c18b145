/*
 * Saves the blue button edit dialog: tag 1 copies name, icon slot and icon visibility into the
 * param, stores it and redraws the button, and every tag ends by dismissing the dialog.
 */
package bellevo.griever.app.itouch;

import android.view.View;

import bellevo.griever.app.itouch.database.ParamDao;

class BlueButtonEditConfirmListener implements View.OnClickListener {

	final BlueButtonEditDialog owner;

	BlueButtonEditConfirmListener(BlueButtonEditDialog blueButtonEditDialog) {
		owner=blueButtonEditDialog;
	}
	
	@Override
	public void onClick(View v) {
		int resultCode = (Integer) v.getTag();
		switch (resultCode) {
		case 1:
			owner.param.label=owner.nameInput.getText().toString();
			owner.param.iconCode=owner.selectedIndex;
			// The icon is shown when the checkbox is left unchecked.
			owner.param.showIcon=!owner.useCheckBox.isChecked();
			ParamDao.updateBlueItem(owner.param, owner.activity.gatewaySid);
			owner.refreshButton();
			break;
		default:
			break;
		}

		owner.dismiss();
	}

}
