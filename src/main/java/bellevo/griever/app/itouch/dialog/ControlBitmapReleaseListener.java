/*
 * Frees the control panel's background bitmap when the dialog is dismissed, storing
 * BitmapLoader.recycle's return value back in the field.
 */
package bellevo.griever.app.itouch.dialog;

import android.content.DialogInterface;

import app.util.BitmapLoader;

class ControlBitmapReleaseListener implements DialogInterface.OnDismissListener
{
	final ControlPanelDialog dialog;
	
	ControlBitmapReleaseListener(ControlPanelDialog controlPanelDialog)
	{
		dialog = controlPanelDialog;
	}
	@Override
	public void onDismiss(DialogInterface dialogInterface) 
	{
		dialog.background = BitmapLoader.recycle(dialog.background);
	}
}
