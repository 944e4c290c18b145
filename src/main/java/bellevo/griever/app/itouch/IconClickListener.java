/*
 * Stores the tapped icon's tag as the dialog's selected id and moves the selection marker next to
 * that icon.
 */
package bellevo.griever.app.itouch;

import android.view.View;
import android.view.View.OnClickListener;

class IconClickListener implements OnClickListener
{
	final PlaceEditDialog dialog;

	IconClickListener(PlaceEditDialog d)
	{
		dialog = d;
	}

	@Override
	public void onClick(View v)
	{
		int id = (Integer) v.getTag();
		dialog.selectedId = id;

		dialog.selection.setVisibility(View.VISIBLE);
		// The marker goes on the icon's right edge, with its bottom lined up with the icon's
		// bottom.
		dialog.selection.setX(v.getWidth() + v.getX());
		dialog.selection.setY(v.getHeight() - dialog.selection.getHeight()
				+ v.getY());
	}

}
