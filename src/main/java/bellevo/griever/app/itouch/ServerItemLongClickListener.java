package bellevo.griever.app.itouch;

import android.view.View;
import android.widget.AdapterView;

import bellevo.griever.app.itouch.model.ConnectionConfig;

class ServerItemLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final SysSettingActivity activity;

  ServerItemLongClickListener(SysSettingActivity paramSysSettingActivity)
  {
    this.activity = paramSysSettingActivity;
  }
  
  @Override
  public boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView, int position, long paramLong)
  {
    ConnectionConfig config = (ConnectionConfig)((ServerListAdapter)paramAdapterView.getAdapter()).getItem(position);
    // Deleting is only offered for entries other than the active one
    boolean showDelete = config.id != this.activity.currentGatewayId;
    // A non-null config puts the dialog in edit mode, so the sid passed only matters
    // for new entries.
    new ServerEditDialog(this.activity, this.activity, config, showDelete, config.sid).show();
    // Returning true keeps the item click from also firing.
    return true;
  }
}
