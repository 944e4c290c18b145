package bellevo.griever.app.itouch.dialog;

import bellevo.griever.app.itouch.core.ItouchController;

class OkCommandThread extends Thread
{
	final OkConfirmDialog dialog;
	private final int address;
	private final int value;
	
	OkCommandThread(OkConfirmDialog okConfirmDialog, int addr, int value)
	{
		dialog = okConfirmDialog;
		address = addr;
		this.value = value;
	}
	
	@Override
	public void run() 
	{
		super.run();
		ItouchController jtc = ItouchController.getInstance();
		// Runs off the main thread. Only a false result is reported, as a toast posted to the
		// dialog's handler.
		if ( !jtc.sendBoolCommand(address, value))
		{
			dialog.handler.post(new OkErrorRunnable(this));
		}
	}
}
