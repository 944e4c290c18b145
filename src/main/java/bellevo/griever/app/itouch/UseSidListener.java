/*
 * Button callback that opens a ServerEditDialog for the activity's current gatewaySid instead of a
 * newly allocated SID, logging that SID to standard output before closing this dialog.
 */
package bellevo.griever.app.itouch;

import bellevo.griever.app.itouch.dialog.ButtonCallback;

import android.content.DialogInterface;
import android.view.View;

class UseSidListener implements ButtonCallback {
  final SysSettingActivity activity;

  UseSidListener(SysSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onButtonClick(DialogInterface d, View view) {
    System.out.println("Use SID:" + activity.gatewaySid);
    new ServerEditDialog(activity, activity, null, false, activity.gatewaySid).show();
    d.dismiss();
  }
}
