/*
 * Thread started after a save that calls disconnect on the shared ItouchController, off the UI
 * thread.
 */
package bellevo.griever.app.itouch;

import bellevo.griever.app.itouch.core.ItouchController;

class ReconnectThread
  extends Thread
{
  final SaveClickListener listener;

  ReconnectThread(SaveClickListener paramSaveClickListener)
  {
    this.listener = paramSaveClickListener;
  }
  
  @Override
  public void run()
  {
    super.run();
    ItouchController.getInstance().disconnect();
  }
}
