package bellevo.griever.app.itouch;

class LearnStopErrorRunnable implements Runnable {
	final LearnStopThread owner;

	LearnStopErrorRunnable(LearnStopThread thread) {
		owner=thread;
	}
	
	/**
	 * Posted when command 45 fails. The learning flag stays unchanged.
	 */
	public void run() {
		owner.activity.showToast(R.string.device_connect_error);
	}
}
