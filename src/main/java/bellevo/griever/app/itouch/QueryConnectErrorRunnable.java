/*
 * Shows the query-connect error toast through the loading dialog's fragment. ConnectionCheckThread
 * posts it just before stopping its loop.
 */
package bellevo.griever.app.itouch;

class QueryConnectErrorRunnable implements Runnable {
	final ConnectionCheckThread owner;

	QueryConnectErrorRunnable(ConnectionCheckThread connectionCheckThread) {
		owner=connectionCheckThread;
	}
	
	public void run() {
		owner.owner.fragment.showToast(R.string.query_connect_error);
	}
}
