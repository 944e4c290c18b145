/*
 * Selects the slot whose index is in the clicked view's Integer tag, through the activity's
 * selectItem.
 */
package bellevo.griever.app.itouch;

import android.view.View;

class ItemSelectClickListener implements View.OnClickListener {

	final HomeAppSettingActivity activity;
	ItemSelectClickListener(HomeAppSettingActivity homeAppSettingActivity) {
		activity=homeAppSettingActivity;
	}
	
	@Override
	public void onClick(View v) {
		int slotIndex=(Integer)v.getTag();
		// Tapping the slot that is already selected does nothing.
		if (activity.selectedIndex != slotIndex) {
			activity.selectItem(slotIndex);
		}
	}

}
