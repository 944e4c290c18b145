/*
 * Delivers a SwitchThread result on the thread of the fragment's handler: on failure it shows a
 * connection-error toast and leaves the selection unchanged, and on success it selects the device
 * index.
 */
package bellevo.griever.app.itouch;

class SwitchResultRunnable implements Runnable {

	final SwitchThread thread;
	private final boolean success;
	private final int deviceIndex;

	SwitchResultRunnable(SwitchThread thread, boolean success, int deviceIndex) {
		this.thread = thread;
		this.success = success;
		this.deviceIndex = deviceIndex;
	}

	@Override
	public void run() {
		if (!success) {
			thread.fragment.showToast(R.string.device_connect_error);
			return;
		}
		thread.fragment.selectDevice(deviceIndex);
	}
}
