/*
 * Caches the label of one recycled spinner row for StringSpinnerAdapter.
 */
package bellevo.griever.app.itouch;

import android.widget.TextView;

class SpinnerViewHolder
{
	final StringSpinnerAdapter owner;
	TextView label;
	
	SpinnerViewHolder(StringSpinnerAdapter adapter)
	{
		owner = adapter;
	}
}
