/*
 * On a double click, opens a PlaceSettingDialog for the tapped item view and passes that view in
 * so the dialog can redraw it.
 */
package bellevo.griever.app.itouch;

import android.view.View;

import bellevo.griever.app.itouch.callback.DoubleClickListener;
import bellevo.griever.app.itouch.custom.DeviceButtonView;
import bellevo.griever.app.itouch.model.ItemEntry;

class SlotClickListener implements DoubleClickListener
{
	final PlaceSettingActivity activity;

	SlotClickListener(PlaceSettingActivity a)
	{
		activity = a;
	}

	@Override
	public void onDoubleClick(View v)
	{
		DeviceButtonView itemView = (DeviceButtonView) v;
		int tag = (Integer) v.getTag();
		// The tag is read as one-based, so tag 1 reads itemList index 0.
		int itemIndex = tag - 1;
		ItemEntry param = (ItemEntry) activity.itemList.get(itemIndex);
		new PlaceSettingDialog(activity, activity, param, itemView).show();
	}
}
