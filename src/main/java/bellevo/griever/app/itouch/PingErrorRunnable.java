package bellevo.griever.app.itouch;

class PingErrorRunnable implements Runnable {
	final DevicePingThread owner;

	PingErrorRunnable(DevicePingThread devicePingThread) {
		owner=devicePingThread;
	}
	
	/**
	 * Posted when command 45 fails. The running flag stays unchanged.
	 */
	public void run() {
		owner.activity.showToast(R.string.device_connect_error);
	}
}
