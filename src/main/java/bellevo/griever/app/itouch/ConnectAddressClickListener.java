/*
 * Opens the gateway list popup when the address field of the connect dialog is clicked.
 */
package bellevo.griever.app.itouch;

import android.view.View;

class ConnectAddressClickListener implements View.OnClickListener
{
	final ConnectAddressDialog dialog;
	
	ConnectAddressClickListener(ConnectAddressDialog connectAddressDialog)
	{
		dialog = connectAddressDialog;
	}
	@Override
	public void onClick(View v) 
	{
		dialog.showAddressList();
	}
}
