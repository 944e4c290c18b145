/*
 * Runnable that ConnectionCheckThread posts to the loading dialog's handler after its query loop
 * ends.
 */
package bellevo.griever.app.itouch;

class CheckFinishedRunnable implements Runnable {
	final ConnectionCheckThread owner;

	CheckFinishedRunnable(ConnectionCheckThread connectionCheckThread) {
		owner=connectionCheckThread;
	}
	
	public void run() {
	}
}
