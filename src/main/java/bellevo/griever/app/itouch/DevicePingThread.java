package bellevo.griever.app.itouch;

import bellevo.griever.app.itouch.core.ItouchController;

/**
 * Sends command 45. Success clears running; failure leaves running as it was and shows a toast.
 */
class DevicePingThread extends Thread {

	final HomeAppSettingActivity activity;
	DevicePingThread(HomeAppSettingActivity activity){
		this.activity=activity;
	}
	
	public void run(){
		super.run();
		boolean success=ItouchController.getInstance().sendBoolCommand(45, 0);
		if(!success){
			activity.handler.post(new PingErrorRunnable(this));
		}else{
			activity.handler.post(new MarkDisconnectedRunnable(this));
		}
	}
}
