/*
 * Opens place settings for the id in the long-pressed PlaceView's param.
 */
package bellevo.griever.app.itouch;

import android.view.View;

import bellevo.griever.app.itouch.custom.PlaceView;

class PlaceViewLongClickListener
  implements View.OnLongClickListener
{
  final SysSettingActivity activity;

  PlaceViewLongClickListener(SysSettingActivity paramSysSettingActivity)
  {
    this.activity = paramSysSettingActivity;
  }
  
  @Override
  public boolean onLongClick(View paramView)
  {
    int i = ((PlaceView)paramView).getParam().id;
    this.activity.openPlaceSetting(i);
    // Returning true consumes the long press, so no normal click follows it.
    return true;
  }
}
