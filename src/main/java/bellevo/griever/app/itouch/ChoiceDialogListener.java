package bellevo.griever.app.itouch;

import android.content.DialogInterface;

class ChoiceDialogListener
  implements DialogInterface.OnClickListener
{
  final ItemEditDialog2 dialog;

  ChoiceDialogListener(ItemEditDialog2 paramItemEditDialog2)
  {
    this.dialog = paramItemEditDialog2;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Keeps the chosen position for ConfirmClickListener4 and shows that item's text on
    // typeSpinner.
    this.dialog.spinnerSelection = paramInt;
    this.dialog.typeSpinner.setText(this.dialog.typeAdapter.getItemAt(this.dialog.spinnerSelection));
  }
}
