package bellevo.griever.app.itouch;

class LearnStoppedRunnable implements Runnable {
	final LearnStopThread owner;

	LearnStoppedRunnable(LearnStopThread thread) {
		owner=thread;
	}
	
	public void run() {
		// Clears learning, so the edit and toggle listeners accept input again.
		owner.activity.learning = false;
		owner.activity.updateLearnButtons();
	}
}
