/*
 * Runs one status query off the calling thread. It asks the ItouchController singleton for
 * queryStatus with the stored command and address, and on a false result posts QueryErrorRunnable
 * to the dialog's handler.
 */
package bellevo.griever.app.itouch.dialog;

import bellevo.griever.app.itouch.core.ItouchController;

class ControlQueryThread extends Thread
{
	final ControlPanelDialog dialog;
	private final int command;
	private final int address;
	
	ControlQueryThread(ControlPanelDialog controlPanelDialog, int command, int address)
	{
		dialog = controlPanelDialog;
		this.command = command;
		this.address = address;
	}
	
	@Override
	public void run() 
	{
		super.run();
		ItouchController jtc = ItouchController.getInstance();
		if ( !jtc.queryStatus(command, address) )
		{
			dialog.handler.post(new QueryErrorRunnable(this));
		}
	}
}
