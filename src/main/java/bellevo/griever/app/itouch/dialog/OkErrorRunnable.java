/*
 * Shows the connection error toast through the dialog of the OkCommandThread whose command failed.
 */
package bellevo.griever.app.itouch.dialog;

import bellevo.griever.app.itouch.R;

class OkErrorRunnable implements Runnable
{
	final OkCommandThread thread;
	
	OkErrorRunnable(OkCommandThread commandThread)
	{
		thread = commandThread;
	}
	
	@Override
	public void run() 
	{
		thread.dialog.showToast(R.string.device_connect_error);
	}
}
