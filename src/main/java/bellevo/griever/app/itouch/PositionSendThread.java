/*
 * Background thread that turns a position into a command code with codeForIndex and sends it
 * through ItouchController with argument 0. It posts the outcome, together with the position, to
 * the activity's handler whether or not the send succeeded.
 */
package bellevo.griever.app.itouch;

import bellevo.griever.app.itouch.core.ItouchController;

class PositionSendThread extends Thread {
	final HomeAppSettingActivity activity;
	private final int position;

	PositionSendThread(HomeAppSettingActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	public void run() {
		super.run();
		int code = activity.codeForIndex(position);
		boolean success = ItouchController.getInstance().sendBoolCommand(code,
				0);
		activity.handler.post(new PositionSendResultRunnable(this, success,
				position));

	}
}
