/*
 * Button callback that closes the dialog passing it in; it keeps a reference to the settings
 * activity, but a click only dismisses.
 */
package bellevo.griever.app.itouch;

import bellevo.griever.app.itouch.dialog.ButtonCallback;

import android.content.DialogInterface;
import android.view.View;

class CloseDialogListener implements ButtonCallback {
  final SysSettingActivity activity;

  CloseDialogListener(SysSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onButtonClick(DialogInterface d, View view) {
    d.dismiss();
  }
}
