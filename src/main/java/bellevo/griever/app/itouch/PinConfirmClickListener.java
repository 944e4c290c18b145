/*
 * Checks the PIN typed into the dialog. Settings open, and the dialog closes, only when the text
 * is exactly four characters and parses to expectedCode.
 */
package bellevo.griever.app.itouch;

import android.view.View;

class PinConfirmClickListener implements View.OnClickListener {

	final PinDialog dialog;

	PinConfirmClickListener(PinDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		String content = dialog.inputField.getText().toString();
		// Length is checked before parsing, so "0000" passes as 0 while "12" is rejected even
		// though it would parse.
		if (content.length() != 4) {
			this.dialog.homeActivity.showToast(R.string.input_error);
			return;
		}
		try {
			int code = Integer.parseInt(content);
			if (code != dialog.expectedCode) {
				this.dialog.homeActivity.showToast(R.string.input_error);
				return;
			}
		} catch (Exception e) {
			this.dialog.homeActivity.showToast(R.string.input_error);
			return;
		}
		dialog.homeActivity.openSettings();
		dialog.dismiss();
	}
}
