/*
 * Applies one query result to a device button: 1 marks it connected, 2 marks it not connected, and
 * any other value leaves it unchanged. ConnectionCheckThread posts it to the dialog's handler.
 */
package bellevo.griever.app.itouch;

import bellevo.griever.app.itouch.custom.DeviceButton;

class ConnectStatusUpdater implements Runnable {
	final ConnectionCheckThread owner;
	private final int result;
	private final DeviceButton deviceButton;

	ConnectStatusUpdater(ConnectionCheckThread connectionCheckThread,
			int result, DeviceButton deviceButton) {
		owner=connectionCheckThread;
		this.result=result;
		this.deviceButton=deviceButton;
	}
	
	public void run() {
		if (result == 1)
			deviceButton.setConnectStatus(true);
		else if (result == 2)
			deviceButton.setConnectStatus(false);
	}
}
