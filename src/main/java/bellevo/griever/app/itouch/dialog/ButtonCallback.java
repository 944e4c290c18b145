/*
 * Callback that a ConfirmDialog button invokes with the dialog and the tapped button view.
 */
package bellevo.griever.app.itouch.dialog;

import android.content.DialogInterface;
import android.view.View;

public interface ButtonCallback {
	public void onButtonClick(DialogInterface dialog,
			View view);
}
