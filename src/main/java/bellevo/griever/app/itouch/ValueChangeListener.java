package bellevo.griever.app.itouch;

import bellevo.griever.app.itouch.custom.OnPageChangeListener;

class ValueChangeListener
  implements OnPageChangeListener
{
  final ItemEditDialog2 dialog;

  ValueChangeListener(ItemEditDialog2 paramItemEditDialog2)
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
