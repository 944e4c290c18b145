/*
 * Sends one command and device code through the shared ItouchController off the main thread. If
 * sendBoolCommand returns false, it posts KeySendErrorRunnable to the fragment's handler so the
 * toast runs on that handler's thread.
 */
package bellevo.griever.app.itouch;

import bellevo.griever.app.itouch.core.ItouchController;

class KeySendThread extends Thread {

	final DeviceFragment fragment;
	private final int command;
	private final int deviceCode;

	/**
	 * The argument order is command, then deviceCode.
	 */
	KeySendThread(DeviceFragment fragment, int command, int deviceCode) {
		this.fragment = fragment;
		this.command = command;
		this.deviceCode = deviceCode;
	}

	@Override
	public void run() {
		super.run();
		boolean result = ItouchController.getInstance().sendBoolCommand(this.command, deviceCode);
		if (!result) {
			// Success posts nothing.
			fragment.handler.post(new KeySendErrorRunnable(this));
		}
	}
}
