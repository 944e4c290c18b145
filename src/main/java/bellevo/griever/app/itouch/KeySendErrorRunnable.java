/*
 * Shows the connection error toast through the fragment of the KeySendThread whose command failed.
 */
package bellevo.griever.app.itouch;

class KeySendErrorRunnable implements Runnable {

	final KeySendThread thread;

	KeySendErrorRunnable(KeySendThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		this.thread.fragment.showToast(R.string.device_connect_error);
	}
}
