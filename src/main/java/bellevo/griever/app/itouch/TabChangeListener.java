/*
 * Switches the fragment to the page held in the tapped tab's tag, and does nothing when that page
 * is already shown.
 */
package bellevo.griever.app.itouch;

import android.view.View;
import android.view.View.OnClickListener;

class TabChangeListener implements OnClickListener
{
	final SlotFragment fragment;

	TabChangeListener(SlotFragment f)
	{
		fragment = f;
	}

	@Override
	public void onClick(View v)
	{
		int p = (Integer) v.getTag();
		if (p != fragment.page)
		{
			fragment.changePage(p);
		}
	}
}
