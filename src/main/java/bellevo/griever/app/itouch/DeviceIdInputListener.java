/*
 * Saves the device id typed in the dialog: it is shown through NumberPadder.padWithZeros with
 * width 4, stored as setting 10, and the dialog closes.
 */
package bellevo.griever.app.itouch;

import app.util.NumberPadder;
import bellevo.griever.app.itouch.database.ParamDao;
import bellevo.griever.app.itouch.dialog.ButtonCallback;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

class DeviceIdInputListener implements ButtonCallback {
  final SysSettingActivity activity;
  private final EditText input;

  DeviceIdInputListener(SysSettingActivity activity, EditText editText) {
    this.activity = activity;
    input = editText;
  }

  @Override
  public void onButtonClick(DialogInterface d, View view) {
    int value = 0;
    try {
      value = Integer.parseInt(input.getText().toString());
    } catch (Exception e) {}
    activity.deviceIdText.setText(NumberPadder.padWithZeros(value, 4));
    ParamDao.updateSetting(activity.gatewaySid, 10, value);
    d.dismiss();
  }
}
