/*
 * Holds one row's icon, name and address views so ServerListAdapter can rebind a recycled row
 * without lookups.
 */
package bellevo.griever.app.itouch;

import android.widget.ImageView;
import android.widget.TextView;

class ServerViewHolder
{
  final ServerListAdapter adapter;
  ImageView icon;
  TextView name;
  TextView address;
  
  ServerViewHolder(ServerListAdapter paramServerListAdapter) {
	  this.adapter = paramServerListAdapter;
  }
  
}
