/*
 * Click handler that closes the ServerEditDialog it was built with, without reading or saving any
 * field.
 */
package bellevo.griever.app.itouch;

import android.view.View;

class CloseClickListener
  implements View.OnClickListener
{
  final ServerEditDialog dialog;

  CloseClickListener(ServerEditDialog paramServerEditDialog)
  {
    this.dialog = paramServerEditDialog;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.dialog.dismiss();
  }
}
