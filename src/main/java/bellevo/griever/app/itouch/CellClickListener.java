/*
 * Handles a tap on an icon cell of BlueButtonEditDialog. It turns off text-only mode, makes the
 * cell's tag code the selection, and moves the shared marker to the cell's right edge,
 * bottom-aligned.
 */
package bellevo.griever.app.itouch;

import android.view.View;

class CellClickListener implements View.OnClickListener {

	final BlueButtonEditDialog owner;

	CellClickListener(BlueButtonEditDialog blueButtonEditDialog) {
		owner=blueButtonEditDialog;
	}
	
	@Override
	public void onClick(View v) {
		owner.useCheckBox.setChecked(false);
        int iconIndex = (Integer) v.getTag();
        owner.selectedIndex = iconIndex;
        owner.selectionMarker.setVisibility(View.VISIBLE);
        owner.selectionMarker.setX(v.getWidth() + v.getX());
        owner.selectionMarker.setY(v.getHeight() - owner.selectionMarker.getHeight() + v.getY());
	}
}
