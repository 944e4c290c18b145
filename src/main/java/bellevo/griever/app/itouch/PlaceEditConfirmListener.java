/*
 * Handles the buttons of the place edit dialog by the clicked view's Integer tag.
 */
package bellevo.griever.app.itouch;

import android.view.View;
import android.view.View.OnClickListener;

import bellevo.griever.app.itouch.database.ParamDao;

class PlaceEditConfirmListener implements OnClickListener
{
	final PlaceEditDialog dialog;

	PlaceEditConfirmListener(PlaceEditDialog d)
	{
		dialog = d;
	}

	@Override
	public void onClick(View v)
	{
		int tag = (Integer) v.getTag();
		switch (tag)
		{
			// Only tag 1 saves selectedId as the entry's device under the activity's gatewaySid
			// and refreshes the target.
			case 1:
				dialog.entry.deviceId = dialog.selectedId;
				ParamDao.updatePlaceHomeDevice(dialog.entry, dialog.activity.gatewaySid);
				dialog.refreshTarget();
		}
		// Any other tag skips the save, and every tag dismisses.
		dialog.dismiss();
	}

}
