package bellevo.griever.app.itouch;

class MarkDisconnectedRunnable implements Runnable {
	final DevicePingThread owner;

	MarkDisconnectedRunnable(DevicePingThread devicePingThread) {
		owner=devicePingThread;
	}
	
	public void run() {
		// Clears running, so the edit and toggle listeners accept input again.
		owner.activity.running = false;
		owner.activity.updateBuzzerButtons();
	}
}
