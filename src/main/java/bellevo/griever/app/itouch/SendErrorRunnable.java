/*
 * Shows the device-connect error toast on the activity after CommandSendThread's command fails.
 */
package bellevo.griever.app.itouch;

class SendErrorRunnable implements Runnable {

	final CommandSendThread owner;

	SendErrorRunnable(CommandSendThread commandSendThread) {
		owner=commandSendThread;
	}
	
	public void run() {
		owner.activity.showToast(R.string.device_connect_error);
	}
	
}
