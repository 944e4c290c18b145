/*
 * Opens the loading dialog when the query icon is clicked; checking and setting loadingDialog
 * while holding the fragment's lock stops a second dialog from being created while one is stored
 * there.
 */
package bellevo.griever.app.itouch;

import android.view.View;

class QueryClickListener implements View.OnClickListener {

	final DeviceFragment fragment;

	QueryClickListener(DeviceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		synchronized (this.fragment.lock) {
			if (this.fragment.loadingDialog == null) {
				this.fragment.loadingDialog = new LoadingDialog(this.fragment, this.fragment.getActivity());
				this.fragment.loadingDialog.show();
			}
		}
	}
}
