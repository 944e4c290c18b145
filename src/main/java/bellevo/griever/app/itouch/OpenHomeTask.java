/*
 * Runnable posted to the activity's handler so that openHome runs on the UI thread.
 */
package bellevo.griever.app.itouch;

class OpenHomeTask
  implements Runnable
{
  final InitWaitThread thread;

  OpenHomeTask(InitWaitThread paramInitWaitThread)
  {
    this.thread = paramInitWaitThread;
  }
  
  @Override
  public void run()
  {
    this.thread.activity.openHome();
  }
}
