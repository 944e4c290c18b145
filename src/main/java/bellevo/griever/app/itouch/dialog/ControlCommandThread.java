package bellevo.griever.app.itouch.dialog;

import bellevo.griever.app.itouch.core.ItouchController;

class ControlCommandThread extends Thread
{
	final ControlPanelDialog dialog;
	private final int command;
	private final int address;
	
	ControlCommandThread(ControlPanelDialog controlPanelDialog, int command, int address)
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
		// command is the button id and address the panel address. Only a false result posts an error
		// toast.
		if ( !jtc.sendBoolCommand(command, address))
		{
			dialog.handler.post(new ControlErrorRunnable(this));
		}
	}
}
