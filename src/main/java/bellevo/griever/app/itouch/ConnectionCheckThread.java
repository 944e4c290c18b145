/*
 * Walks the fragment's device buttons in order and queries each enabled one through
 * ItouchController, sending all UI work to the loading dialog's handler. For each enabled button
 * it first moves the spinner to that button's slot, then posts either an error toast or a
 * connection status update. A connect failure stops the whole loop, while a read failure only
 * skips that button. Afterwards it dismisses the dialog, clears the fragment's reference to it,
 * and posts CheckFinishedRunnable.
 */
package bellevo.griever.app.itouch;

import bellevo.griever.app.itouch.core.ItouchController;
import bellevo.griever.app.itouch.custom.DeviceButton;
import bellevo.griever.app.itouch.model.DeviceParam;

class ConnectionCheckThread extends Thread {

	final LoadingDialog owner;

	ConnectionCheckThread(LoadingDialog loadingDialog) {
		owner=loadingDialog;
	}
	
	public void run() {
		for (int i = 0; i < owner.fragment.deviceButtons.size(); i++) {
			DeviceButton deviceButton = (DeviceButton) owner.fragment.deviceButtons.get(i);
			DeviceParam param = deviceButton.getParam();
			if (param.enabled) {
				owner.handler.post(new PositionUpdater(this,i));
				int code = owner.queryCodeForIndex(i);
				int result = ItouchController.getInstance().sendCommandWithRetry(
						code, 0);
				// 0: the query could not connect, 4: the reply could not be read
				if (result == 0) {
					owner.handler.post(new QueryConnectErrorRunnable(this));
					break;
				} else if (result == 4) {
					owner.handler.post(new QueryReadErrorRunnable(this));
				} else {
					// A successful reply waits 500 ms before its status update is posted.
					try {
						this.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					owner.handler.post(new ConnectStatusUpdater(this,result,deviceButton));
				}
			}

		}

		owner.fragment.loadingDialog.dismiss();
		owner.fragment.loadingDialog = null;
		owner.handler.post(new CheckFinishedRunnable(this));
	}
}
