package bellevo.griever.app.itouch;

import bellevo.griever.app.itouch.custom.OnPageChangeListener;

class IconPageChangeListener
  implements OnPageChangeListener
{
  final ButtonInfoEditDialog dialog;

  IconPageChangeListener(ButtonInfoEditDialog paramItemEditDialog2)
  {
    this.dialog = paramItemEditDialog2;
  }
  
  @Override
  public void onPageChanged(int paramInt)
  {
    // The frame marks an item on the old page, so it is hidden (4 is INVISIBLE) before switching.
    this.dialog.selectionFrame.setVisibility(4);
    this.dialog.showPage(paramInt);
  }
}
