/*
 * Tapping the dialog's name input checks its text-only box, and CheckedChangeListener then hides
 * the icon marker.
 */
package bellevo.griever.app.itouch;

import android.view.View;

class NameClickListener implements View.OnClickListener {

	final BlueButtonEditDialog owner;

	NameClickListener(BlueButtonEditDialog blueButtonEditDialog) {
		owner=blueButtonEditDialog;
	}
	
	@Override
	public void onClick(View v) {
		owner.useCheckBox.setChecked(true);
	}
}
