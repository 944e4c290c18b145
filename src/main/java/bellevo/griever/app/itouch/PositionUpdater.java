/*
 * Moves the loading dialog's spinner layout sideways to the slot point for a device index, scaling
 * the slot's x. The y position is not changed.
 */
package bellevo.griever.app.itouch;

import android.graphics.Point;

import bellevo.griever.app.itouch.bitmap.ScreenScale;

class PositionUpdater implements Runnable {
	final ConnectionCheckThread owner;
	private final int index;

	PositionUpdater(ConnectionCheckThread connectionCheckThread,int position) {
		owner=connectionCheckThread;
		index=position;
	}
	
	public void run() {
		Point point = owner.owner.getSlotPoint(index);
		owner.owner.spinnerLayout.setX(ScreenScale.scaleSize(point.x));
	}
}
