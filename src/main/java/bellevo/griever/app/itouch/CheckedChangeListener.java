/*
 * Hides the dialog's icon selection marker when the text-only box becomes checked. Unchecking does
 * nothing here, so the marker reappears only when CellClickListener or showPage places it.
 */
package bellevo.griever.app.itouch;

import android.view.View;
import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final BlueButtonEditDialog owner;

	CheckedChangeListener(BlueButtonEditDialog blueButtonEditDialog) {
		owner=blueButtonEditDialog;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            owner.selectionMarker.setVisibility(View.INVISIBLE);
        }
	}
}
