/*
 * Click listener that asks the settings activity to show its add-control dialog, whatever view was
 * clicked.
 */
package bellevo.griever.app.itouch;

import android.view.View;

class AddControlClickListener
  implements View.OnClickListener
{
  final SysSettingActivity activity;

  AddControlClickListener(SysSettingActivity paramSysSettingActivity)
  {
    this.activity = paramSysSettingActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.showAddControlDialog();
  }
}
