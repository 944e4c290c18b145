/*
 * When the light control dialog is dismissed, passes its background bitmap to
 * BitmapLoader.releaseBitmap and stores whatever that call returns back in the dialog's background
 * field.
 */
package bellevo.griever.app.itouch.dialog;

import android.content.DialogInterface;

import app.util.BitmapLoader;

class DismissRecycleListener implements DialogInterface.OnDismissListener {
	
	final LightControlDialog dialog;

	DismissRecycleListener(LightControlDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		this.dialog.background = BitmapLoader.releaseBitmap(this.dialog.background);
	}

}
