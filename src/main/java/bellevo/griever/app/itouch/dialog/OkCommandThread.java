/*
 * Sends one command with a device id through the shared ItouchController off the main thread. If
 * sendBoolCommand returns false, it posts OkErrorRunnable to the dialog's handler. Success posts
 * nothing.
 */
package bellevo.griever.app.itouch.dialog;

import bellevo.griever.app.itouch.core.ItouchController;

class OkCommandThread extends Thread
{
	final OkConfirmDialog dialog;
	private final int command;
	private final int deviceId;
	
	OkCommandThread(OkConfirmDialog okConfirmDialog, int command, int deviceId)
	{
		dialog = okConfirmDialog;
		this.command = command;
		this.deviceId = deviceId;
	}
	
	@Override
	public void run() 
	{
		super.run();
		ItouchController jtc = ItouchController.getInstance();
		if ( !jtc.sendBoolCommand(command, deviceId))
		{
			dialog.handler.post(new OkErrorRunnable(this));
		}
	}
}
