/*
 * Handles the three action buttons of ButtonInfoEditDialog by their tag: 1 copies the form into
 * the dialog's item and stores it, 2 resets the item and stores it, and any other tag stores
 * nothing. The table written depends on the activity's mode, and every path ends by dismissing the
 * dialog.
 */
package bellevo.griever.app.itouch;

import android.view.View;

import bellevo.griever.app.itouch.database.ParamDao;

class ButtonEditConfirmListener
  implements View.OnClickListener
{
  final ButtonInfoEditDialog dialog;

  ButtonEditConfirmListener(ButtonInfoEditDialog paramItemEditDialog2)
  {
    this.dialog = paramItemEditDialog2;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // The tag is unboxed as an Integer, so every button using this listener must carry an Integer
    // tag.
    switch ((Integer)paramView.getTag())
    {
    case 1: 
      // Save the edited values
      this.dialog.item.label = this.dialog.nameEdit.getText().toString();
      // group goes back to the group the dialog opened with, not to the tab shown last.
      this.dialog.item.group = this.dialog.initialType;
      this.dialog.item.iconId = this.dialog.selectedIndex;
      // For types other than 1 to 4 the item changes in memory but nothing is stored, and
      // refreshTargetButton still runs.
      switch (this.dialog.activity.mode)
      {
      case 1: 
        ParamDao.updateScenario(this.dialog.item, this.dialog.activity.gatewaySid);
        break;
      case 2: 
        // Index 1 is the dimmer entry in the light selector, so any other index stores not
        // dimmable.
        this.dialog.item.dimmable = (this.dialog.spinnerSelection == 1);
        ParamDao.updateLight(this.dialog.item, this.dialog.activity.gatewaySid);
        break;
      case 3: 
        this.dialog.item.curtainType = this.dialog.spinnerSelection;
        ParamDao.updateCurtain(this.dialog.item, this.dialog.activity.gatewaySid);
        break;
      case 4: 
        ParamDao.updatePower(this.dialog.item, this.dialog.activity.gatewaySid);
        break;
      default: 
        break;
      }
      this.dialog.refreshTargetButton();
      break;
    case 2: 
      // Reset the item to its defaults
      this.dialog.item.label = "";
      // After a reset the group equals the mode, so mode 3 gives group 3.
      this.dialog.item.group = this.dialog.activity.mode;
      this.dialog.item.iconId = 0;
      this.dialog.item.curtainType = 0;
      this.dialog.item.dimmable = false;
      switch (this.dialog.activity.mode)
      {
      case 1: 
        ParamDao.updateScenario(this.dialog.item, this.dialog.activity.gatewaySid);
        break;
      case 2: 
        ParamDao.updateLight(this.dialog.item, this.dialog.activity.gatewaySid);
        break;
      case 3: 
        ParamDao.updateCurtain(this.dialog.item, this.dialog.activity.gatewaySid);
        break;
      case 4: 
        ParamDao.updatePower(this.dialog.item, this.dialog.activity.gatewaySid);
        break;
      default: 
        break;
      }
      this.dialog.refreshTargetButton();
      break;
    default: 
      break;
    }
    this.dialog.dismiss();
  }
}
