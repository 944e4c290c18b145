package bellevo.griever.app.itouch;

/**
 * Posted when the connection test command returns false.
 */
class DeviceConnectErrorRunnable implements Runnable {
	final ConnectionTestThread owner;

	DeviceConnectErrorRunnable(ConnectionTestThread connectionTestThread) {
		owner=connectionTestThread;
	}
	
	public void run() {
		owner.activity.showToast(R.string.device_connect_error);
	}
}
