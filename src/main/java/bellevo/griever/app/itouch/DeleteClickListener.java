package bellevo.griever.app.itouch;

import android.view.View;

import bellevo.griever.app.itouch.database.ParamDao;

class DeleteClickListener
  implements View.OnClickListener
{
  final ServerEditDialog dialog;

  DeleteClickListener(ServerEditDialog paramServerEditDialog)
  {
    this.dialog = paramServerEditDialog;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // The gateway row goes first; its sid's data is dropped only when hasOtherGateway finds
    // no other gateway still using it.
    ParamDao.deleteGateway(this.dialog.server.id);
    boolean sidInUse = ParamDao.hasOtherGateway(this.dialog.server.sid, this.dialog.server.id);
    if (!sidInUse)
    {
      ParamDao.deleteAll(this.dialog.server.sid);
      System.out.println("delete db sid:" + this.dialog.server.sid);
    }
    else
    {
      System.out.println("delete db extra use sid:" + this.dialog.server.sid);
    }
    this.dialog.activity.refreshList();
    this.dialog.dismiss();
  }
}
