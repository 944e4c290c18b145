/*
 * Switches the dialog to the type in the tapped tab's Integer tag, then redraws the tabs, rebuilds
 * the pager and shows page 1.
 */
package bellevo.griever.app.itouch;

import android.view.View;

class TypeTabClickListener
  implements View.OnClickListener
{
  final ButtonInfoEditDialog dialog;

  TypeTabClickListener(ButtonInfoEditDialog paramItemEditDialog2)
  {
    this.dialog = paramItemEditDialog2;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // The frame is hidden even when the current tab is tapped again. Nothing else changes in that
    // case.
    this.dialog.selectionFrame.setVisibility(View.INVISIBLE);
    int i = ((Integer)paramView.getTag()).intValue();
    if (this.dialog.type != i)
    {
      this.dialog.type = i;
      this.dialog.updateTabs();
      this.dialog.resetPager();
      this.dialog.showPage(1);
    }
  }
}
