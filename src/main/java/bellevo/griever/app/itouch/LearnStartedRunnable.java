package bellevo.griever.app.itouch;

class LearnStartedRunnable implements Runnable {
	final LearnStartThread owner;

	LearnStartedRunnable(LearnStartThread thread) {
		owner=thread;
	}
	
	public void run() {
		// Set learning before refreshing, so the learn buttons reflect the learning state.
		owner.activity.learning = true;
		owner.activity.updateLearnButtons();
	}
}
