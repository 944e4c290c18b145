/*
 * Closes the PIN dialog this listener was built with when its view is clicked, without reading any
 * input.
 */
package bellevo.griever.app.itouch;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final PinDialog dialog;

    CancelClickListener(PinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
