/*
 * Records a tapped grid item as the pending choice: its tag is the item number, and the category
 * shown at tap time becomes the category that save writes.
 */
package bellevo.griever.app.itouch;

import android.view.View;

import bellevo.griever.app.itouch.bitmap.ScreenScale;

class PlaceItemClickListener implements View.OnClickListener {
	final PlaceSettingDialog dialog;
	PlaceItemClickListener(PlaceSettingDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(final View v) {
		final int index = ((Integer)v.getTag()).intValue();
		dialog.selectedIndex = index;
		dialog.initialType = dialog.selectedType;
		dialog.selectionMarker.setVisibility(View.VISIBLE);
		// The marker sits near the item's lower right, 135 by 110 layout units from its top-left
		// corner.
		dialog.selectionMarker.setX(v.getX() + ScreenScale.scaleSize(135));
		dialog.selectionMarker.setY(v.getY() + ScreenScale.scaleSize(110));
	}
}
