package bellevo.griever.app.itouch.dialog;

import android.view.View;

class PanelCloseClickListener implements View.OnClickListener
{
	final OkConfirmDialog dialog;
	
	PanelCloseClickListener(OkConfirmDialog okConfirmDialog)
	{
		dialog = okConfirmDialog;
	}
	@Override
	public void onClick(View v) 
	{
		// Closes the OkConfirmDialog from its close button.
		dialog.dismiss();
	}
}
