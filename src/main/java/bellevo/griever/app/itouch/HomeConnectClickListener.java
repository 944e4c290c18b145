/*
 * Opens a fresh connect-address dialog per click, so its content is rebuilt from saved settings
 * each time.
 */
package bellevo.griever.app.itouch;

import android.view.View;

class HomeConnectClickListener implements View.OnClickListener
{
	final HomeActivity activity;
	
	HomeConnectClickListener(HomeActivity homeActivity)
	{
		activity = homeActivity;
	}
	
	@Override
	public void onClick(View v) 
	{
		ConnectAddressDialog dialog = new ConnectAddressDialog(activity, activity);
		dialog.show();
	}
}
