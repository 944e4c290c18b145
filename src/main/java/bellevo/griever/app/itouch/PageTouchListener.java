/*
 * Changes the fragment's page when an indicator is touched: the old indicator is unselected, the
 * tagged one is selected and stored, and the buttons are refreshed. Touching the current page
 * changes nothing, and every touch is consumed.
 */
package bellevo.griever.app.itouch;

import android.view.MotionEvent;
import android.view.View;

class PageTouchListener implements View.OnTouchListener {
	final ControlPageFragment fragment;

	PageTouchListener(ControlPageFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int newIndex = (Integer) v.getTag();
		// Every event of a touch reaches this method, but only the first one changes the page,
		// because after that the indexes are equal.
		if (newIndex != this.fragment.selectedIndex) {
			this.fragment.setIndicatorState(this.fragment.selectedIndex, false);
			this.fragment.setIndicatorState(newIndex, true);
			this.fragment.selectedIndex = newIndex;
			this.fragment.refresh();
		}
		return true;
	}
}
