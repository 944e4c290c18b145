/*
 * Dismisses the connect-address dialog when its close icon is clicked, leaving the saved gateway
 * unchanged.
 */
package bellevo.griever.app.itouch;

import android.view.View;

class ConnectDialogCloseListener implements View.OnClickListener
{
	final ConnectAddressDialog dialog;
	
	ConnectDialogCloseListener(ConnectAddressDialog connectAddressDialog)
	{
		dialog = connectAddressDialog;
	}
	@Override
	public void onClick(View v) 
	{
		dialog.dismiss();
	}
}
