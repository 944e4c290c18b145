package bellevo.griever.app.itouch.dialog;

import bellevo.griever.app.itouch.R;

class PanelErrorRunnable implements Runnable
{
	final PanelCommandThread thread;
	
	PanelErrorRunnable(PanelCommandThread panelCommandThread)
	{
		thread = panelCommandThread;
	}
	
	@Override
	public void run() 
	{
		// Runs on the dialog's handler thread, so the toast is shown there.
		thread.dialog.showToast(R.string.device_connect_error);
	}
}
