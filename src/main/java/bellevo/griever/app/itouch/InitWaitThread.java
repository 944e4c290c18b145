/*
 * Background thread that orders start-up. It polls every 30 ms until the activity sets
 * windowReady, then posts the service start to the UI handler. It then polls until the polling
 * service runs and posts opening the home screen.
 */
package bellevo.griever.app.itouch;

import bellevo.griever.app.itouch.core.PollingService;

class InitWaitThread
  extends Thread
{
  final initActivity activity;
  
  InitWaitThread(initActivity paramInitActivity)
  {
	  this.activity = paramInitActivity;
  }
  
  @Override
  public void run()
  {
    while (!activity.windowReady) {
      try
      {
        sleep(30L);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
    }
    activity.handler.post(new StartServiceTask(this));
    while (!PollingService.isRunning()) {
      try
      {
        sleep(30L);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
    }
    activity.handler.post(new OpenHomeTask(this));
  }
}
