/*
 * Posted to the dialog's handler by SendCommandThread when a send fails; shows the connect-error
 * toast through that thread's dialog.
 */
package bellevo.griever.app.itouch.dialog;

import bellevo.griever.app.itouch.R;

class ConnectErrorRunnable implements Runnable {
	
	final SendCommandThread thread;

	ConnectErrorRunnable(SendCommandThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		this.thread.dialog.showToast(R.string.device_connect_error);
	}

}
