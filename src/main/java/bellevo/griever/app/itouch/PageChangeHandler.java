/*
 * Hides the edit dialog's selection marker, then reloads the grid for the new page, and loadPage
 * shows the marker again when the selected id is on it.
 */
package bellevo.griever.app.itouch;

import android.view.View;

import bellevo.griever.app.itouch.custom.OnPageChangeListener;

class PageChangeHandler implements OnPageChangeListener {
	final ItemEditDialog dialog;

	PageChangeHandler(ItemEditDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onPageChanged(int newPage) {
		this.dialog.selectionMarker.setVisibility(View.INVISIBLE);
		this.dialog.loadPage(newPage);
	}
}
