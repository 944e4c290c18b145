package bellevo.griever.app.itouch;

/**
 * Posted when the learn command returns false.
 */
class LearnStartErrorRunnable implements Runnable {
	final LearnStartThread owner;

	LearnStartErrorRunnable(LearnStartThread thread) {
		owner=thread;
	}
	
	public void run() {
		owner.activity.showToast(R.string.device_connect_error);
	}
}
