package bellevo.griever.app.itouch;

import android.content.DialogInterface;

class TypeMenuSelectListener
  implements DialogInterface.OnClickListener
{
  final ButtonInfoEditDialog dialog;

  TypeMenuSelectListener(ButtonInfoEditDialog paramItemEditDialog2)
  {
    this.dialog = paramItemEditDialog2;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int which)
  {
    // Keeps the chosen position for ButtonEditConfirmListener and shows that item's text on
    // typeSpinner.
    this.dialog.spinnerSelection = which;
    this.dialog.typeSpinner.setText(this.dialog.typeAdapter.getItemAt(this.dialog.spinnerSelection));
  }
}
