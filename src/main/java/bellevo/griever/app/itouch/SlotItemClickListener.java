/*
 * Opens the control dialog that matches a ModeButton's type, passing the button's param id to it.
 */
package bellevo.griever.app.itouch;

import android.view.View;
import android.view.View.OnClickListener;

import bellevo.griever.app.itouch.custom.ModeButton;
import bellevo.griever.app.itouch.dialog.AllLightControlDialog;
import bellevo.griever.app.itouch.dialog.ControlPanelDialog;
import bellevo.griever.app.itouch.dialog.LightControlDialog;
import bellevo.griever.app.itouch.dialog.OkConfirmDialog;
import bellevo.griever.app.itouch.model.ButtonInfo;

class SlotItemClickListener implements OnClickListener
{
	final SlotFragment fragment;

	SlotItemClickListener(SlotFragment f)
	{
		fragment = f;
	}

	@Override
	public void onClick(View v)
	{
		final ModeButton btn = (ModeButton) v;
		final ButtonInfo param = btn.getParam();
		// Type 1 opens the OK confirmation, type 2 a light dialog, type 3 the control panel with
		// the curtain type, and type 4 the all-light dialog. Any other type opens nothing.
		switch (btn.getBtnType())
		{
			case 1:
				new OkConfirmDialog(fragment.getActivity(), param.id).show();
				break;
			case 2:
				// Dimmable lights get LightControlDialog. A non-dimmable type 2 light opens the
				// same all-light dialog as type 4.
				if (param.dimmable)
				{
					new LightControlDialog(fragment.getActivity(), param.id).show();
				}
				else
				{
					new AllLightControlDialog(fragment.getActivity(), param.id, false)
							.show();
				}
				break;
			case 3:
				new ControlPanelDialog(fragment.getActivity(), param.id, param.curtainType)
						.show();
				break;
			case 4:
				new AllLightControlDialog(fragment.getActivity(), param.id, false)
						.show();
				break;
		}
	}
}
