/*
 * Makes the gateway at the list's selected position the current one. It stores and persists its
 * id, starts a reconnect, and redraws the list. Data is reloaded only when the sid changes.
 */
package bellevo.griever.app.itouch;

import android.view.View;

import bellevo.griever.app.itouch.database.ParamDao;
import bellevo.griever.app.itouch.model.ConnectionConfig;

class SetDefaultGatewayClickListener
  implements View.OnClickListener
{
  final SysSettingActivity activity;

  SetDefaultGatewayClickListener(SysSettingActivity paramSysSettingActivity)
  {
    this.activity = paramSysSettingActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    try
    {
      ConnectionConfig localConnectionConfig = (ConnectionConfig)this.activity.gatewayListView.getItemAtPosition(this.activity.selectedIndex);
      // Picking the gateway that is already current does nothing.
      if (localConnectionConfig.id != this.activity.currentGatewayId)
      {
        this.activity.currentGatewayId = localConnectionConfig.id;
        ParamDao.setCurrentGatewayId(this.activity.currentGatewayId);
        new ReconnectThread(null).start();
        ((ServerListAdapter)this.activity.gatewayListView.getAdapter()).notifyDataSetChanged();
        // Gateways with the same sid share data, so a reload is needed only when the sid
        // changes.
        if (this.activity.gatewaySid != localConnectionConfig.sid)
        {
          this.activity.gatewaySid = localConnectionConfig.sid;
          this.activity.refreshData();
        }
      }
      return;
    }
    catch (Exception localException)
    {
      // Any failure, such as a null item at selectedIndex reaching .id, is only printed. Steps
      // already taken are not undone, so currentGatewayId may have changed.
      localException.printStackTrace();
    }
  }
}
