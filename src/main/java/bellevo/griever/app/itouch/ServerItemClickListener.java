/*
 * Tap handler for the server list. A tap on a different row stores its position as the activity's
 * selectedIndex and asks the adapter to redraw, which moves the highlight; tapping the already
 * selected row does nothing.
 */
package bellevo.griever.app.itouch;

import android.view.View;
import android.widget.AdapterView;

class ServerItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SysSettingActivity activity;

  ServerItemClickListener(SysSettingActivity paramSysSettingActivity)
  {
    this.activity = paramSysSettingActivity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int position, long paramLong)
  {
    if (this.activity.selectedIndex != position)
    {
      this.activity.selectedIndex = position;
      ((ServerListAdapter)paramAdapterView.getAdapter()).notifyDataSetChanged();
    }
  }
}
