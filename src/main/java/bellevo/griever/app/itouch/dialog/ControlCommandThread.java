package bellevo.griever.app.itouch.dialog;

import bellevo.griever.app.itouch.core.ItouchController;

class ControlCommandThread extends Thread
{
	final ControlPanelDialog dialog;
	private final int address;
	private final int value;
	
	ControlCommandThread(ControlPanelDialog controlPanelDialog, int addr, int value)
	{
		dialog = controlPanelDialog;
		address = addr;
		this.value = value;
	}
	
	@Override
	public void run() 
	{
		super.run();
		ItouchController jtc = ItouchController.getInstance();
		// addr holds the button id and value the panel address. Only a false result posts an error
		// toast.
		if ( !jtc.sendBoolCommand(address, value))
		{
			dialog.handler.post(new ControlErrorRunnable(this));
		}
	}
}
