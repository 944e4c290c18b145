package bellevo.griever.app.itouch.dialog;

import bellevo.griever.app.itouch.core.ItouchController;

/**
 * Sends one command off the UI thread. The device id is the one passed in.
 */
class SendCommandThread extends Thread {
	
	final LightControlDialog dalog;

	private final int command;

	private final int deviceId;

	SendCommandThread(LightControlDialog dalog, int command, int deviceId) {
		super();
		this.dalog = dalog;
		this.command = command;
		this.deviceId = deviceId;
	}

	@Override
	public void run() {

		super.run();

		if (!ItouchController.getInstance().sendBoolCommand(this.command,
				this.deviceId)) {
			// The toast must be shown on the handler's thread, not on this worker.
			this.dalog.handler.post(new ConnectErrorRunnable(this));
		}
	}

}
