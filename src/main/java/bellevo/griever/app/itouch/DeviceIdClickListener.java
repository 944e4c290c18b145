/*
 * Click listener that asks the settings activity to show its device id dialog; the clicked view is
 * ignored.
 */
package bellevo.griever.app.itouch;

import android.view.View;

class DeviceIdClickListener
  implements View.OnClickListener
{
  final SysSettingActivity activity;

  DeviceIdClickListener(SysSettingActivity paramSysSettingActivity)
  {
    this.activity = paramSysSettingActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.showDeviceIdDialog();
  }
}
