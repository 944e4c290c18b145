/*
 * Shows the connection error toast for a failed command, run on the dialog's handler thread rather
 * than the worker.
 */
package bellevo.griever.app.itouch.dialog;

import bellevo.griever.app.itouch.R;

class ControlErrorRunnable implements Runnable
{
	final ControlCommandThread thread;
	
	ControlErrorRunnable(ControlCommandThread controlCommandThread)
	{
		thread = controlCommandThread;
	}
	
	@Override
	public void run() 
	{
		thread.dialog.showToast(R.string.device_connect_error);
	}
}
