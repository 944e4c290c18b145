/*
 * Switches the dialog to the tapped category tab (tag 1 to 4): hides the marker and, only for a
 * different tab, re-highlights tabs, resets the pager and shows page 1.
 */
package bellevo.griever.app.itouch;

import android.view.View;

class PlaceTabClickListener implements View.OnClickListener {
	final PlaceSettingDialog dialog;
	
	PlaceTabClickListener(PlaceSettingDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(final View v) {
		dialog.selectionMarker.setVisibility(View.INVISIBLE);
		final int type = ((Integer)v.getTag()).intValue();
		if(dialog.selectedType != type) {
			dialog.selectedType = type;
			dialog.updatePageTabs();
			dialog.refreshPager();
			dialog.showPage(1);
		}
	}
}
