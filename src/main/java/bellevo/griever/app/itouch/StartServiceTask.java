/*
 * Runnable posted to the activity's handler so the polling service is started from the UI thread.
 */
package bellevo.griever.app.itouch;

class StartServiceTask
  implements Runnable
{
  final InitWaitThread thread;

  StartServiceTask(InitWaitThread paramInitWaitThread)
  {
    this.thread = paramInitWaitThread;
  }
  
  @Override
  public void run()
  {
    this.thread.activity.startPollingService();
  }
}
