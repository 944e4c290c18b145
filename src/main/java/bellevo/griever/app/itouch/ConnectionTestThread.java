package bellevo.griever.app.itouch;

import bellevo.griever.app.itouch.core.ItouchController;

/**
 * Sends the code for the selected slot. Success marks the activity running; failure shows a toast.
 */
class ConnectionTestThread extends Thread {
	final HomeAppSettingActivity activity;

	ConnectionTestThread(HomeAppSettingActivity activity) {
		this.activity = activity;
	}

	public void run() {
		super.run();
		int command = activity.codeForIndex(activity.selectedIndex);
		boolean success = ItouchController.getInstance().sendBoolCommand(
				command, 0);
		if (!success) {
			activity.handler.post(new DeviceConnectErrorRunnable(this));
		} else {
			activity.handler.post(new MarkConnectedRunnable(this));
		}
	}
}
