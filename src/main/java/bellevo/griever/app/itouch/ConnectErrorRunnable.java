package bellevo.griever.app.itouch;

class ConnectErrorRunnable implements Runnable {

	final ConnectThread thread;

	ConnectErrorRunnable(ConnectThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		// The same message as a failed device switch.
		this.thread.activity.showToast(R.string.device_connect_error);
	}
}
