/*
 * Checks and saves a count entered in the dialog opened for one count type. Text that is not an
 * integer, a value over that type's cap or a position already taken returns without saving and
 * leaves the dialog open; otherwise the value is shown in the matching count TextView, stored as
 * setting type, and the dialog closes.
 */
package bellevo.griever.app.itouch;

import bellevo.griever.app.itouch.database.ParamDao;
import bellevo.griever.app.itouch.dialog.ButtonCallback;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class CountInputListener implements ButtonCallback {
  final SysSettingActivity activity;
  private final EditText input;
  private final int type;

  CountInputListener(SysSettingActivity activity, EditText editText, int type) {
    this.activity = activity;
    this.input = editText;
    this.type = type;
  }

  @Override
  public void onButtonClick(DialogInterface d, View view) {
    int value;
    try {
      value = Integer.parseInt(input.getText().toString());
    } catch (Exception e) {
      // Unparseable text returns without a toast, so the dialog simply stays open.
      return;
    }
    // type is both the index into countTextViews and the setting key written below. Each case caps the
    // value and rejects a position already used. Any rejection returns early and leaves the dialog
    // open.
    switch (type) {
      case 0:
        if (value > 7) {
          activity.showToast(new StringBuilder(String.valueOf(activity.getString(R.string.count_error))).append("(0~7)").toString());
          return;
        }
        // Type 0 checks occupancy with hasPlaceHomeDeviceForDevice and the raw value; types 1 to 4
        // use hasPlaceOtherNum with their own type number.
        if (ParamDao.hasPlaceHomeDeviceForDevice(value, activity.gatewaySid)) {
          activity.showToast(activity.getString(R.string.location_is_used));
          return;
        }
        break;
      case 1:
        if (value > 24) {
          activity.showToast(new StringBuilder(String.valueOf(activity.getString(R.string.count_error))).append("(0~24)").toString());
          return;
        }
        if (ParamDao.hasPlaceOtherNum(value, 1, activity.gatewaySid)) {
          activity.showToast(activity.getString(R.string.location_is_used));
          return;
        }
        break;
      case 2:
        if (value > 36) {
          activity.showToast(new StringBuilder(String.valueOf(activity.getString(R.string.count_error))).append("(0~36)").toString());
          return;
        }
        if (value > 24) {
          // Above 24 the lookup shifts by 12: value 30 checks position 42, while 20 checks 20.
          if (ParamDao.hasPlaceOtherNum(value + 12, 2, activity.gatewaySid)) {
            activity.showToast(activity.getString(R.string.location_is_used));
            return;
          }
          break;
        } else {
          if (ParamDao.hasPlaceOtherNum(value, 2, activity.gatewaySid)) {
            activity.showToast(activity.getString(R.string.location_is_used));
            return;
          }
          break;
        }
      case 3:
        if (value > 12) {
          activity.showToast(new StringBuilder(String.valueOf(activity.getString(R.string.count_error))).append("(0~12)").toString());
          return;
        }
        // Type 3 looks up value + 24, so 5 checks position 29.
        if (ParamDao.hasPlaceOtherNum(value + 24, 3, activity.gatewaySid)) {
          activity.showToast(activity.getString(R.string.location_is_used));
          return;
        }
        break;
      case 4:
        if (value > 12) {
          activity.showToast(new StringBuilder(String.valueOf(activity.getString(R.string.count_error))).append("(0~12)").toString());
          return;
        }
        // Type 4 looks up value + 48, so 5 checks position 53.
        if (ParamDao.hasPlaceOtherNum(value + 48, 4, activity.gatewaySid)) {
          activity.showToast(activity.getString(R.string.location_is_used));
          return;
        }
        break;
      default:
        break;
    }
    ((TextView) activity.countTextViews.get(type)).setText(String.valueOf(value));
    ParamDao.updateSetting(activity.gatewaySid, type, value);
    d.dismiss();
  }
}
