/*
 * On a page change, hides the dialog's selection marker, then lets showPage refill the cells for
 * the one-based page and show the marker again if the selected code is on it.
 */
package bellevo.griever.app.itouch;

import android.view.View;

import bellevo.griever.app.itouch.custom.OnPageChangeListener;

class PagerPageListener implements OnPageChangeListener {

	final BlueButtonEditDialog owner;

	PagerPageListener(BlueButtonEditDialog blueButtonEditDialog) {
		owner=blueButtonEditDialog;
	}
	
	@Override
	public void onPageChanged(int pageIndex) {
        owner.selectionMarker.setVisibility(View.INVISIBLE);
        owner.showPage(pageIndex);
	}
}
