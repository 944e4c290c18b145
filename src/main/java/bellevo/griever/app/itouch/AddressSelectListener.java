/*
 * Applies a pick from the gateway list popup to the open address dialog without saving it.
 */
package bellevo.griever.app.itouch;

import android.content.DialogInterface;

import bellevo.griever.app.itouch.model.ConnectionConfig;

class AddressSelectListener implements DialogInterface.OnClickListener
{
	final ConnectAddressDialog dialog;
	AddressSelectListener(ConnectAddressDialog connectAddressDialog)
	{
		dialog = connectAddressDialog;
	}
	@Override
	public void onClick(DialogInterface dialogInterface, int which) 
	{
		ConnectionConfig c = dialog.adapter.getItemAt(which);
		// The pending id is persisted only when OK is pressed; until then only the dialog's field
		// and text change.
		dialog.selectedValue = c.id;
		dialog.addressView.setText(c.deviceName);
	}
}
