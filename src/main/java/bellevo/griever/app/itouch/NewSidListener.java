/*
 * Button callback that obtains the next gateway SID from ParamDao and opens a ServerEditDialog for
 * it over the settings activity.
 */
package bellevo.griever.app.itouch;

import bellevo.griever.app.itouch.database.ParamDao;
import bellevo.griever.app.itouch.dialog.ButtonCallback;

import android.content.DialogInterface;
import android.view.View;

class NewSidListener implements ButtonCallback {
  final SysSettingActivity activity;

  NewSidListener(SysSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onButtonClick(DialogInterface d, View view) {
    int sid = ParamDao.getNextGatewaySid();
    System.out.println("New SID:" + ParamDao.getNextGatewaySid());
    // The editor is shown first, then this dialog is dismissed.
    new ServerEditDialog(activity, activity, null, false, sid).show();
    d.dismiss();
  }
}
