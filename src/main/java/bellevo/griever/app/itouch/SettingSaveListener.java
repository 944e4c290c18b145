/*
 * Button callback that saves the edited place: it copies the name field and enabled checkbox onto
 * the editor's ParamSetting, writes it through ParamDao under the activity's gatewaySid, refreshes
 * the editor and closes the dialog.
 */
package bellevo.griever.app.itouch;

import bellevo.griever.app.itouch.model.ParamSetting;
import bellevo.griever.app.itouch.custom.PlaceView;
import bellevo.griever.app.itouch.database.ParamDao;
import bellevo.griever.app.itouch.dialog.ButtonCallback;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

class SettingSaveListener implements ButtonCallback {
  final SysSettingActivity activity;
  private final PlaceView paramEditor;
  private final EditText nameEdit;
  private final CheckBox enabledBox;

  SettingSaveListener(SysSettingActivity activity, PlaceView paramEditor, EditText nameEdit, CheckBox enabledBox) {
    this.activity = activity;
    this.paramEditor = paramEditor;
    this.nameEdit = nameEdit;
    this.enabledBox = enabledBox;
  }

  @Override
  public void onButtonClick(DialogInterface d, View view) {
    // The text and checkbox values overwrite whatever the editor's ParamSetting held before it is
    // stored.
    ParamSetting setting = paramEditor.getParam();
    setting.name = nameEdit.getText().toString();
    setting.enabled = enabledBox.isChecked();
    ParamDao.updatePlace(setting, activity.gatewaySid);
    paramEditor.refresh();
    d.dismiss();
  }
}
