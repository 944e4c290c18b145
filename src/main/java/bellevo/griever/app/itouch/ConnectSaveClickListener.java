/*
 * Saves the connect dialog's pending gateway choice: starts a DisconnectThread, stores
 * selectedValue through ParamDao, refreshes the home buttons, then closes the dialog.
 */
package bellevo.griever.app.itouch;

import android.view.View;

import bellevo.griever.app.itouch.database.ParamDao;

class ConnectSaveClickListener implements View.OnClickListener
{
	final ConnectAddressDialog dialog;
	
	ConnectSaveClickListener(ConnectAddressDialog connectAddressDialog)
	{
		dialog = connectAddressDialog;
	}
	@Override
	public void onClick(View v) 
	{
		new DisconnectThread(this).start();
		ParamDao.setCurrentGatewayId(dialog.selectedValue);
		dialog.activity.updateButtonStates();
		dialog.dismiss();
	}
}
