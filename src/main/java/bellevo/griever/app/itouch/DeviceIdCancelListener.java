/*
 * Dialog button callback that only dismisses the dialog it is given, saving nothing and leaving
 * the activity's device id as it was.
 */
package bellevo.griever.app.itouch;

import android.content.DialogInterface;
import android.view.View;

import bellevo.griever.app.itouch.dialog.ButtonCallback;

class DeviceIdCancelListener
  implements ButtonCallback
{
  final SysSettingActivity activity;

  DeviceIdCancelListener(SysSettingActivity paramSysSettingActivity)
  {
    this.activity = paramSysSettingActivity;
  }
  
  @Override
  public void onButtonClick(DialogInterface paramDialogInterface, View paramView)
  {
    paramDialogInterface.dismiss();
  }
}
