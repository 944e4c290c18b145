/*
 * Passes a ConfirmDialog button tap to its ButtonCallback, handing over the dialog through
 * asDialog and the tapped view; it does not dismiss the dialog itself.
 */
package bellevo.griever.app.itouch.dialog;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
	
	final ConfirmDialog dialog;

	private final ButtonCallback callback;

	ButtonClickListener(ConfirmDialog dialog, ButtonCallback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onClick(View view) {
		callback.onButtonClick(dialog.asDialog(), view);
	}

}
