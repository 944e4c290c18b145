package bellevo.griever.app.itouch;

import bellevo.griever.app.itouch.custom.DeviceButton;

class ConnectStatusUpdater implements Runnable {
	final ConnectionCheckThread owner;
	private final int result;
	private final DeviceButton diyButton;

	ConnectStatusUpdater(ConnectionCheckThread connectionCheckThread,
			int result, DeviceButton diyButton) {
		owner=connectionCheckThread;
		this.result=result;
		this.diyButton=diyButton;
	}
	
	/**
	 * Only 1 and 2 change the button. Any other result code leaves its connect status as it was.
	 */
	public void run() {
		if (result == 1)
			diyButton.setConnectStatus(true);
		else if (result == 2)
			diyButton.setConnectStatus(false);
	}
}
