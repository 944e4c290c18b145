/*
 * On a double click, opens a PlaceEditDialog for the tapped place button and passes that button in
 * so the dialog can redraw it.
 */
package bellevo.griever.app.itouch;

import android.view.View;

import bellevo.griever.app.itouch.callback.DoubleClickListener;
import bellevo.griever.app.itouch.custom.ShadeButton;
import bellevo.griever.app.itouch.model.PlaceDevice;

class PlaceClickListener implements DoubleClickListener
{
	final PlaceSettingActivity activity;

	PlaceClickListener(PlaceSettingActivity a)
	{
		activity = a;
	}

	@Override
	public void onDoubleClick(View v)
	{
		ShadeButton placeView = (ShadeButton) v;
		int tag = (Integer) v.getTag();
		// The tag is read as one-based, so tag 1 reads placeList index 0.
		int placeIndex = tag - 1;
		PlaceDevice param = (PlaceDevice) activity.placeList.get(placeIndex);
		new PlaceEditDialog(activity, activity, param, placeView).show();
	}
}
