/*
 * Background thread that sends one command with one argument through the shared ItouchController.
 * When the send fails, it posts SendErrorRunnable to the activity's handler so the error toast is
 * shown there. Nothing is posted on success.
 */
package bellevo.griever.app.itouch;

import bellevo.griever.app.itouch.core.ItouchController;

class CommandSendThread extends Thread {

	final HomeAppSettingActivity activity;
	private final int command;
	private final int arg;

	CommandSendThread(HomeAppSettingActivity activity, int command, int arg) {
		this.activity = activity;
		this.command = command;
		this.arg = arg;
	}

	public void run() {
		super.run();
		boolean success = ItouchController.getInstance().sendBoolCommand(
				command, arg);
		if (!success) {
			activity.handler.post(new SendErrorRunnable(this));
		}
	}
}
