/*
 * Dismisses the control panel dialog on click. The clicked view is not used.
 */
package bellevo.griever.app.itouch.dialog;

import android.view.View;

class ControlCloseClickListener implements View.OnClickListener
{
	final ControlPanelDialog dialog;
	
	ControlCloseClickListener(ControlPanelDialog controlPanelDialog)
	{
		dialog = controlPanelDialog;
	}
	@Override
	public void onClick(View v) 
	{
		dialog.dismiss();
	}
}
