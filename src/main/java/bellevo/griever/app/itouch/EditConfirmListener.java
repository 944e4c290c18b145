/*
 * Handles the OK and Cancel buttons of the edit dialog. Tag 1 saves the typed name and chosen icon
 * id through ParamDao and refreshes the button, and every tag dismisses the dialog.
 */
package bellevo.griever.app.itouch;

import android.view.View;

import bellevo.griever.app.itouch.database.ParamDao;

class EditConfirmListener implements View.OnClickListener {
	final ItemEditDialog dialog;

	EditConfirmListener(ItemEditDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		switch ((Integer) v.getTag()) {
			case 1:
				this.dialog.item.name = this.dialog.nameEdit.getText().toString();
				this.dialog.item.code = this.dialog.selectedId;
				ParamDao.updateHomeDevice(this.dialog.item, this.dialog.activity.gatewaySid);
				this.dialog.refreshItem();
				break;
		}
		this.dialog.dismiss();
	}
}
