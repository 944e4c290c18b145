/*
 * Sends the controller command for a device index off the main thread, then posts the outcome back
 * through the fragment's handler.
 */
package bellevo.griever.app.itouch;

import bellevo.griever.app.itouch.core.ItouchController;

class SwitchThread extends Thread {

	final DeviceFragment fragment;
	private final int deviceIndex;

	SwitchThread(DeviceFragment fragment, int deviceIndex) {
		this.fragment = fragment;
		this.deviceIndex = deviceIndex;
	}

	@Override
	public void run() {
		super.run();
		int value = 0;
		// Maps indexes 0 to 6 to command values: 0 gives 1, 1 gives 3, 2 gives 0, 3 gives 4, 4
		// gives 2, 5 gives 5 and 6 gives 6. Any other index returns without sending or posting, so
		// the screen gets no result.
		switch(this.deviceIndex) {
		case 0:
			value = 1;
			break;
		case 1:
			value = 3;
			break;
		case 2:
			value = 0;
			break;
		case 3:
			value = 4;
			break;
		case 4:
			value = 2;
			break;
		case 5:
			value = 5;
			break;
		case 6:
			value = 6;
			break;
		default:
			return;
		}
		boolean flag = ItouchController.getInstance().sendBoolCommand(value, 0);
		fragment.handler.post(new SwitchResultRunnable(this, flag, this.deviceIndex));
	}
}
