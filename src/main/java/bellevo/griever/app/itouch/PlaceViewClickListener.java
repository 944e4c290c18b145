/*
 * Opens the activity's place dialog for the tapped view. The listener must sit only on PlaceView
 * instances, or the cast fails.
 */
package bellevo.griever.app.itouch;

import android.view.View;

import bellevo.griever.app.itouch.custom.PlaceView;

class PlaceViewClickListener
  implements View.OnClickListener
{
  final SysSettingActivity activity;

  PlaceViewClickListener(SysSettingActivity paramSysSettingActivity)
  {
    this.activity = paramSysSettingActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.showPlaceDialog((PlaceView)paramView);
  }
}
