/*
 * A dialog button callback that resets the settings activity's settings and then dismisses the
 * dialog it was clicked in.
 */
package bellevo.griever.app.itouch;

import bellevo.griever.app.itouch.dialog.ButtonCallback;

import android.content.DialogInterface;
import android.view.View;

class ResetDefaultConfirmListener implements ButtonCallback {
  /**
   * This is the activity whose resetSettings is called; it is set once in the constructor.
   */
  final SysSettingActivity activity;

  ResetDefaultConfirmListener(SysSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onButtonClick(DialogInterface d, View view) {
    // Settings are reset before the dialog closes.
    activity.resetSettings();
    d.dismiss();
  }
}
