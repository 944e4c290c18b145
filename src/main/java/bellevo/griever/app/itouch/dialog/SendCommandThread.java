/*
 * Worker thread that sends one command for one device through the ItouchController singleton, off
 * the thread that tapped. When sendBoolCommand returns false, it posts ConnectErrorRunnable to the
 * dialog's handler.
 */
package bellevo.griever.app.itouch.dialog;

import bellevo.griever.app.itouch.core.ItouchController;

class SendCommandThread extends Thread {
	
	final LightControlDialog dialog;

	private final int command;

	private final int deviceId;

	SendCommandThread(LightControlDialog dialog, int command, int deviceId) {
		super();
		this.dialog = dialog;
		this.command = command;
		this.deviceId = deviceId;
	}

	@Override
	public void run() {

		// No Runnable was passed to the Thread constructor, so super.run() does nothing here.
		super.run();

		if (!ItouchController.getInstance().sendBoolCommand(this.command,
				this.deviceId)) {
			this.dialog.handler.post(new ConnectErrorRunnable(this));
		}
	}

}
