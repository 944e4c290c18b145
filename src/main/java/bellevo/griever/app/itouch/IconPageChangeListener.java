package bellevo.griever.app.itouch;

import android.view.View;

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
  public void onPageChanged(int page)
  {
    // The frame marks an item on the old page, so it is hidden before switching.
    this.dialog.selectionFrame.setVisibility(View.INVISIBLE);
    this.dialog.showPage(page);
  }
}
