package bellevo.griever.app.itouch;

import bellevo.griever.app.itouch.core.ItouchController;

class ConnectSaveThread extends Thread
{
	final ConnectSaveClickListener saveClick;
	
	ConnectSaveThread(ConnectSaveClickListener connectSaveClickListener)
	{
		saveClick = connectSaveClickListener;
	}
	
	@Override
	public void run() 
	{
		super.run();
		// Runs the controller disconnect off the main thread.
		ItouchController.getInstance().disconnect();
	}
}
