package bellevo.griever.app.itouch;

import android.view.View;

import bellevo.griever.app.itouch.database.ParamDao;
import bellevo.griever.app.itouch.model.ConnectionConfig;

class ServerSelectListener
  implements View.OnClickListener
{
  final SysSettingActivity activity;

  ServerSelectListener(SysSettingActivity paramSysSettingActivity)
  {
    this.activity = paramSysSettingActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    try
    {
      ConnectionConfig localConnectionConfig = (ConnectionConfig)this.activity.gatewayListView.getItemAtPosition(this.activity.selectedIndex);
      // Nothing happens if the selected row is already the active gateway.
      if (localConnectionConfig.timeout != this.activity.pageIndex)
      {
        this.activity.pageIndex = localConnectionConfig.timeout;
        ParamDao.setCurrentGatewayId(this.activity.pageIndex);
        new ReconnectThread(null).start();
        ((ServerListAdapter)this.activity.gatewayListView.getAdapter()).notifyDataSetChanged();
        // Gateways with the same protocol share data, so a reload is needed only when the protocol
        // changes.
        if (this.activity.currentPlaceId != localConnectionConfig.protocol)
        {
          this.activity.currentPlaceId = localConnectionConfig.protocol;
          this.activity.refreshData();
        }
      }
      return;
    }
    catch (Exception localException)
    {
      // Failures, such as no row at selectedIndex, are only printed; no message is shown.
      localException.printStackTrace();
    }
  }
}
