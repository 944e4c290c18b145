package bellevo.griever.app.itouch;

class MarkConnectedRunnable implements Runnable {
	final ConnectionTestThread owner;

	MarkConnectedRunnable(ConnectionTestThread connectionTestThread) {
		owner=connectionTestThread;
	}
	
	public void run() {
		// Set running before refreshing, so the buzzer buttons reflect the connected state.
		owner.activity.running = true;
		owner.activity.updateBuzzerButtons();
	}
}
