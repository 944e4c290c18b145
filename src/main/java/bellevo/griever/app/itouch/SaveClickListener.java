/*
 * Save handler for the server dialog. readServer checks the fields and returns null after showing
 * a toast; in that case nothing else happens and the dialog stays open. A valid config is inserted
 * or updated, the list is refreshed, the controller is disconnected on a background thread, and
 * the dialog is closed.
 */
package bellevo.griever.app.itouch;

import android.view.View;

import bellevo.griever.app.itouch.database.ParamDao;
import bellevo.griever.app.itouch.model.ConnectionConfig;

class SaveClickListener
  implements View.OnClickListener
{
  final ServerEditDialog dialog;

  SaveClickListener(ServerEditDialog paramServerEditDialog)
  {
    this.dialog = paramServerEditDialog;
  }
  
  @Override
  public void onClick(View paramView)
  {
    ConnectionConfig localConnectionConfig = this.dialog.readServer();
    if (localConnectionConfig != null)
    {
      if (this.dialog.isNew)
      {
        // Default data is inserted only for a sid no gateway uses yet, so existing shared
        // data is kept.
        if (!ParamDao.hasOtherGateway(localConnectionConfig.sid, 0)) {
          ParamDao.insertDefaults(localConnectionConfig.sid);
        }
        ParamDao.insertGateway(localConnectionConfig);
      }
      else
      {
        ParamDao.updateGateway(localConnectionConfig);
      }
      this.dialog.activity.refreshList();
      new ReconnectThread(this).start();
      this.dialog.dismiss();
    }
  }
}
