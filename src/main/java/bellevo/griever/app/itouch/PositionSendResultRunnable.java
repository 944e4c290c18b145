/*
 * Runs on the activity's handler after PositionSendThread. A failed send shows the connect-error
 * toast. A successful one calls changeSelection with the position, and any exception from that
 * call is ignored.
 */
package bellevo.griever.app.itouch;

class PositionSendResultRunnable implements Runnable {
	final PositionSendThread owner;

	private final boolean success;
	private final int position;

	PositionSendResultRunnable(PositionSendThread positionSendThread,
			boolean success, int position) {
		owner=positionSendThread;
		this.success=success;
		this.position=position;
	}

	public void run() {
		if (!success) {
			owner.activity.showToast(R.string.device_connect_error);
		} else {
			try {
				owner.activity.changeSelection(position);
			} catch (Exception e) {
			}
		}
	}
}
