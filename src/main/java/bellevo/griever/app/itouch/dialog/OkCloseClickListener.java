/*
 * Dismisses the OK confirmation dialog on click. The clicked view is not used.
 */
package bellevo.griever.app.itouch.dialog;

import android.view.View;

class OkCloseClickListener implements View.OnClickListener
{
	final OkConfirmDialog dialog;
	
	OkCloseClickListener(OkConfirmDialog okConfirmDialog)
	{
		dialog = okConfirmDialog;
	}
	@Override
	public void onClick(View v) 
	{
		dialog.dismiss();
	}
}
