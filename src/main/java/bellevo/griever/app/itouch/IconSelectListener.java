/*
 * Stores the tapped icon's tag as selectedId and moves the marker to the icon's right edge,
 * aligning their bottoms.
 */
package bellevo.griever.app.itouch;

import android.view.View;

class IconSelectListener implements View.OnClickListener {
	final ItemEditDialog dialog;

	IconSelectListener(ItemEditDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		int id = (Integer) v.getTag();
		this.dialog.selectedId = id;
		this.dialog.selectionMarker.setVisibility(View.VISIBLE);
		this.dialog.selectionMarker.setX(v.getWidth() + v.getX());
		this.dialog.selectionMarker.setY((v.getHeight() - this.dialog.selectionMarker.getHeight()) + v.getY());
	}
}
