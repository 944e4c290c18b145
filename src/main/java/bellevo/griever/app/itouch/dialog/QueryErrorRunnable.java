/*
 * Shows the connection error toast for a failed status query, run on the dialog's handler thread.
 */
package bellevo.griever.app.itouch.dialog;

import bellevo.griever.app.itouch.R;

class QueryErrorRunnable implements Runnable
{
	final ControlQueryThread thread;
	
	QueryErrorRunnable(ControlQueryThread controlQueryThread)
	{
		thread = controlQueryThread;
	}
	
	@Override
	public void run() 
	{
		thread.dialog.showToast(R.string.device_connect_error);
	}
}
