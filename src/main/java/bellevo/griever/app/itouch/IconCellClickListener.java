/*
 * Records the tapped icon cell as the dialog's selection and moves the shared selection frame to
 * sit just right of that cell.
 */
package bellevo.griever.app.itouch;

import android.view.View;

class IconCellClickListener
  implements View.OnClickListener
{
  final ButtonInfoEditDialog dialog;

  IconCellClickListener(ButtonInfoEditDialog paramItemEditDialog2)
  {
    this.dialog = paramItemEditDialog2;
  }
  
  @Override
  public void onClick(View paramView)
  {
    int i = ((Integer)paramView.getTag()).intValue();
    this.dialog.selectedIndex = i;
    this.dialog.initialType = this.dialog.type;
    this.dialog.selectionFrame.setVisibility(View.VISIBLE);
    this.dialog.selectionFrame.setX(paramView.getWidth() + paramView.getX());
    // The frame's bottom lines up with the cell's bottom. For example, a cell at x 0, y 100, 80
    // wide and 80 high, with a 30-high frame, puts the frame at x 80, y 150.
    this.dialog.selectionFrame.setY(paramView.getHeight() - this.dialog.selectionFrame.getHeight() + paramView.getY());
  }
}
