package bellevo.griever.app.itouch;

import bellevo.griever.app.itouch.core.ItouchController;

/**
 * Sends command 45. Success clears learning; failure leaves learning as it was and shows a toast.
 */
class LearnStopThread extends Thread {

	final HomeAppSettingActivity activity;
	LearnStopThread(HomeAppSettingActivity activity){
		this.activity=activity;
	}
	
	public void run(){
		super.run();
		boolean success=ItouchController.getInstance().sendBoolCommand(45, 0);
		if(!success){
			activity.handler.post(new LearnStopErrorRunnable(this));
		}else{
			activity.handler.post(new LearnStoppedRunnable(this));
		}
	}
}
