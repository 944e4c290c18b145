/*
 * Feeds a list of ConnectionConfig entries to a spinner and shows each entry's deviceName in an
 * inflated spn_item row. A new row gets a SpinnerItemHolder as its tag, and a recycled row reuses
 * that holder's label instead of looking the view up again.
 */
package bellevo.griever.app.itouch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import bellevo.griever.app.itouch.bitmap.ScreenScale;
import bellevo.griever.app.itouch.model.ConnectionConfig;

class SpinnerItemAdapter extends BaseAdapter {
	public ConnectionConfig getItemAt(int i) {
		return (ConnectionConfig)items.get(i);
	}

	public SpinnerItemAdapter(ConnectAddressDialog connectaddressdialog, Context context, List list) {
		owner = connectaddressdialog;
		items = list;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int i) {
		return items.get(i);
	}

	public long getItemId(int i) {
		// The id is simply the position, so an item's id changes whenever the list order changes.
		return i;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		SpinnerItemHolder spinneritemholder;
		if(view == null) {
			view = inflater.inflate(R.layout.spn_item, null);
			spinneritemholder = new SpinnerItemHolder(this);
			spinneritemholder.label = (TextView)view.findViewById(android.R.id.text1);
			// Text size is set only when a row is first built: 2 scaled units above the shared
			// text size.
			spinneritemholder.label.setTextSize(ScreenScale.textSize + ScreenScale.scaledFloat(2));
			view.setTag(spinneritemholder);
		} else {
			spinneritemholder = (SpinnerItemHolder)view.getTag();
		}
		ConnectionConfig config = (ConnectionConfig)items.get(i);
		spinneritemholder.label.setText(config.deviceName);
		return view;
	}

	private List items;
	private LayoutInflater inflater;
	final ConnectAddressDialog owner;
}
