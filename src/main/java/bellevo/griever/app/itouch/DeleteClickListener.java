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
    // The gateway row goes first; its protocol's data is dropped only when hasOtherGateway finds
    // no other gateway still using it.
    ParamDao.deleteGateway(this.dialog.server.timeout);
    boolean bool = ParamDao.hasOtherGateway(this.dialog.server.protocol, this.dialog.server.timeout);
    if (!bool)
    {
      ParamDao.deleteAll(this.dialog.server.protocol);
      System.out.println("delete db sid:" + this.dialog.server.protocol);
    }
    else
    {
      System.out.println("delete db extra use sid:" + this.dialog.server.protocol);
    }
    this.dialog.activity.refreshList();
    this.dialog.dismiss();
  }
}
