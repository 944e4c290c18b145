/*
 * Runs ItouchController's disconnect on its own thread; nothing happens until the caller starts
 * it.
 */
package bellevo.griever.app.itouch;

import bellevo.griever.app.itouch.core.ItouchController;

class DisconnectThread extends Thread
{
	final ConnectSaveClickListener saveClick;
	
	DisconnectThread(ConnectSaveClickListener connectSaveClickListener)
	{
		saveClick = connectSaveClickListener;
	}
	
	@Override
	public void run() 
	{
		// Thread.run does nothing here, because no Runnable was passed to the superclass.
		super.run();
		// Runs the controller disconnect off the main thread.
		ItouchController.getInstance().disconnect();
	}
}
