/*
 * Opens the dialog's type menu when the type field is tapped. TypeMenuSelectListener handles the
 * item chosen there.
 */
package bellevo.griever.app.itouch;

import android.view.View;

class TypeSpinnerClickListener
  implements View.OnClickListener
{
  final ButtonInfoEditDialog dialog;

  TypeSpinnerClickListener(ButtonInfoEditDialog paramItemEditDialog2)
  {
    this.dialog = paramItemEditDialog2;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.dialog.showTypeMenu();
  }
}
