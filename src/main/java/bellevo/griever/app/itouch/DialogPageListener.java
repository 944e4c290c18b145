/*
 * Relays page changes from the pager to the placement dialog, hiding the selection marker before
 * the grid is refilled for the new page.
 */
package bellevo.griever.app.itouch;

import android.view.View;

import bellevo.griever.app.itouch.custom.OnPageChangeListener;

class DialogPageListener implements OnPageChangeListener {
	final PlaceSettingDialog dialog;
	
	DialogPageListener(PlaceSettingDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onPageChanged(final int page) {
		dialog.selectionMarker.setVisibility(View.INVISIBLE);
		dialog.showPage(page);
	}
}
