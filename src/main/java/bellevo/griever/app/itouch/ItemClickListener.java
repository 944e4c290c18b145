/*
 * Opens a control dialog for a tapped ModeButton and passes it the item code from the button's
 * tag. The fragment's type picks the dialog: OkConfirmDialog for scenarios, LightControlDialog for
 * dimmable lights, AllLightControlDialog for other lights and for power items, and
 * ControlPanelDialog with the curtain type for curtains. Any other type does nothing.
 */
package bellevo.griever.app.itouch;

import android.view.View;

import bellevo.griever.app.itouch.custom.ModeButton;
import bellevo.griever.app.itouch.dialog.AllLightControlDialog;
import bellevo.griever.app.itouch.dialog.ControlPanelDialog;
import bellevo.griever.app.itouch.dialog.LightControlDialog;
import bellevo.griever.app.itouch.dialog.OkConfirmDialog;

class ItemClickListener implements View.OnClickListener {
	final ControlPageFragment fragment;

	ItemClickListener(ControlPageFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View view) {
		int selectedIndex = (Integer) view.getTag();
		// The cast works because buildContent sets this listener only on ModeButton views.
		ModeButton button = (ModeButton) view;
		switch (this.fragment.type) {
			case 1:
				new OkConfirmDialog(this.fragment.getActivity(), selectedIndex).show();
				break;
			case 2:
				if (button.getParam().dimmable) {
					new LightControlDialog(this.fragment.getActivity(), selectedIndex).show();
				} else {
					new AllLightControlDialog(this.fragment.getActivity(), selectedIndex, false).show();
				}
				break;
			case 3:
				new ControlPanelDialog(this.fragment.getActivity(), selectedIndex, button.getParam().curtainType).show();
				break;
			case 4:
				new AllLightControlDialog(this.fragment.getActivity(), selectedIndex, false).show();
				break;
		}
	}
}
