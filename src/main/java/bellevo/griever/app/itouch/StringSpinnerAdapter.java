/*
 * Adapts a fixed string array to spinner rows, inflating spn_item rows and reusing recycled ones
 * through a SpinnerViewHolder kept in the row's tag.
 */
package bellevo.griever.app.itouch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bellevo.griever.app.itouch.bitmap.ScreenScale;

class StringSpinnerAdapter extends BaseAdapter
{
	final ButtonInfoEditDialog host;
	private String[] items;
	private LayoutInflater inflater;

	public StringSpinnerAdapter(ButtonInfoEditDialog dialog, Context context, String[] strings)
	{
		host = dialog;
		items = strings;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() 
	{
		return items.length;
	}
	@Override
	public Object getItem(int position) 
	{
		return items[position];
	}
	/**
	 * Typed twin of getItem; an index outside the array throws.
	 */
	public String getItemAt(int position)
	{
		return items[position];
	}
	@Override
	public long getItemId(int position) 
	{
		// Positions double as ids, so an id is only the row index.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		SpinnerViewHolder holder;
		// A new row gets its label found and sized once; a recycled row reuses the holder stored
		// in its tag, so only the text changes below.
		if (convertView == null) 
		{
			convertView = inflater.inflate(R.layout.spn_item, null);
			holder = new SpinnerViewHolder(this);
			holder.label = (TextView)convertView.findViewById(android.R.id.text1);
			holder.label.setTextSize(ScreenScale.textSize + ScreenScale.scaledFloat(2));
			convertView.setTag(holder);
		}
		else
		{
			holder = (SpinnerViewHolder)convertView.getTag();
		}
		String s = items[position];
		holder.label.setText(s);
		return convertView;
	}
}
