package bellevo.griever.app.itouch;

import bellevo.griever.app.itouch.core.ItouchController;

/**
 * The controller call runs off the main thread. Only failure is reported back.
 */
class ConnectThread extends Thread {

	final DeviceFragment activity;
	private final int command;
	private final int deviceId;

	/**
	 * The argument order is deviceId, then command.
	 */
	ConnectThread(DeviceFragment activity, int deviceId, int command) {
		this.activity = activity;
		this.deviceId = deviceId;
		this.command = command;
	}

	@Override
	public void run() {
		super.run();
		boolean result = ItouchController.getInstance().sendBoolCommand(deviceId, this.command);
		if (!result) {
			// Posted to the fragment's handler so the toast is shown on that handler's thread.
			activity.handler.post(new ConnectErrorRunnable(this));
		}
	}
}
