/*
 * Click listener that opens a new AllLightControlDialog on the fragment's activity with arguments
 * 0 and true, one per click.
 */
package bellevo.griever.app.itouch;

import android.view.View;

import bellevo.griever.app.itouch.dialog.AllLightControlDialog;

class AllOnOffClickListener implements View.OnClickListener {
	final ControlPageFragment fragment;

	AllOnOffClickListener(ControlPageFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View view) {
		new AllLightControlDialog(this.fragment.getActivity(), 0, true).show();
	}
}
