/*
 * Frees the OK dialog's bitmap on dismiss, storing BitmapLoader.recycle's return value back in
 * okBitmap.
 */
package bellevo.griever.app.itouch.dialog;

import android.content.DialogInterface;

import app.util.BitmapLoader;

class OkBitmapDismissListener implements DialogInterface.OnDismissListener
{
	final OkConfirmDialog dialog;
	
	OkBitmapDismissListener(OkConfirmDialog okConfirmDialog)
	{
		dialog = okConfirmDialog;
	}
	@Override
	public void onDismiss(DialogInterface dialogInterface) 
	{
		dialog.okBitmap = BitmapLoader.recycle(dialog.okBitmap);
	}
}
