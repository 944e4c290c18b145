package bellevo.griever.app.itouch.dialog;

import bellevo.griever.app.itouch.core.ItouchController;

class ControlQueryThread extends Thread
{
	final ControlPanelDialog dialog;
	private final int address;
	private final int value;
	
	ControlQueryThread(ControlPanelDialog controlPanelDialog, int param, int value)
	{
		dialog = controlPanelDialog;
		// The first argument, stored as address, is the button id; value is the panel address.
		address = param;
		this.value = value;
	}
	
	@Override
	public void run() 
	{
		super.run();
		ItouchController jtc = ItouchController.getInstance();
		if ( !jtc.queryStatus(address, value) )
		{
			dialog.handler.post(new QueryErrorRunnable(this));
		}
	}
}
