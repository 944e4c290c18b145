/*
 * Caches a spinner row's label so a recycled row skips findViewById.
 */
package bellevo.griever.app.itouch;

import android.widget.TextView;

class SpinnerItemHolder
{

	SpinnerItemHolder(SpinnerItemAdapter spinneritemadapter)
	{
		adapter = spinneritemadapter;
	}

	final SpinnerItemAdapter adapter;
	TextView label;
}
