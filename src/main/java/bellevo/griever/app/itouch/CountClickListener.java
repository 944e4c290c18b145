/*
 * Click listener that drops focus from the device id field, then opens the count dialog for the
 * count type held as the clicked view's Integer tag.
 */
package bellevo.griever.app.itouch;

import android.view.View;

class CountClickListener
  implements View.OnClickListener
{
  final SysSettingActivity activity;

  CountClickListener(SysSettingActivity paramSysSettingActivity)
  {
    this.activity = paramSysSettingActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.deviceIdText.clearFocus();
    int i = ((Integer)paramView.getTag()).intValue();
    this.activity.showCountDialog(i);
  }
}
