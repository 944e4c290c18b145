package bellevo.griever.app.itouch;

import bellevo.griever.app.itouch.core.ItouchController;

/**
 * Sends the learn code for the selected slot. Success marks the activity learning; failure shows a toast.
 */
class LearnStartThread extends Thread {
	final HomeAppSettingActivity activity;

	LearnStartThread(HomeAppSettingActivity activity) {
		this.activity = activity;
	}

	public void run() {
		super.run();
		int command = activity.codeForIndex(activity.selectedIndex);
		boolean success = ItouchController.getInstance().sendBoolCommand(
				command, 0);
		if (!success) {
			activity.handler.post(new LearnStartErrorRunnable(this));
		} else {
			activity.handler.post(new LearnStartedRunnable(this));
		}
	}
}
