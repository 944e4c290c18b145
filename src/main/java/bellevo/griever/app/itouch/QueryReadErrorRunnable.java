/*
 * Shows the query-read error toast through the loading dialog's fragment when a device's reply
 * could not be read.
 */
package bellevo.griever.app.itouch;

class QueryReadErrorRunnable implements Runnable {
	final ConnectionCheckThread owner;

	QueryReadErrorRunnable(ConnectionCheckThread connectionCheckThread) {
		owner=connectionCheckThread;
	}
	
	public void run() {
		owner.owner.fragment.showToast(R.string.query_read_error);
	}
}
