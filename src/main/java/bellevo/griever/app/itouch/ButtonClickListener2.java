package bellevo.griever.app.itouch;

import android.view.View;

class ButtonClickListener2
  implements View.OnClickListener
{
  final ItemEditDialog2 dialog;

  ButtonClickListener2(ItemEditDialog2 paramItemEditDialog2)
  {
    this.dialog = paramItemEditDialog2;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // Every click opens the type menu; the view is ignored.
    this.dialog.showTypeMenu();
  }
}
