package bellevo.griever.app.itouch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import bellevo.griever.app.itouch.core.PollingService;

/**
 * Starts the app as Android would: initActivity, its window focus, the service it asks for with
 * startService, then the activity it opens. stop() destroys the service, whose statics outlive a
 * test.
 */
final class AppStart {
  private static ServiceController<PollingService> service;

  static HomeActivity start() {
    initActivity init = Robolectric.buildActivity(initActivity.class).setup().get();
    init.onWindowFocusChanged(true);
    if (!PollingService.isRunning()) {
      Intent asked = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
      service = Robolectric.buildService(PollingService.class, asked).create();
    }
    return open(init, HomeActivity.class);
  }

  /** Builds, starts and resumes the activity that the given one started last. */
  static <T extends Activity> T open(Activity from, Class<T> type) {
    Intent next = waitFor(() -> shadowOf(from).getNextStartedActivity());
    if (!next.getComponent().getClassName().equals(type.getName()))
      throw new AssertionError("started " + next.getComponent().getClassName());
    T activity = Robolectric.buildActivity(type, next).setup().get();
    activity.onWindowFocusChanged(true);
    idle();
    return activity;
  }

  /** Runs the main looper until the value shows, while the app's own threads go on. */
  static <T> T waitFor(Supplier<T> value) {
    long end = System.currentTimeMillis() + 10000;
    while (System.currentTimeMillis() < end) {
      idle();
      T t = value.get();
      if (t != null && !Boolean.FALSE.equals(t))
        return t;
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    throw new AssertionError("timed out");
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  static void stop() {
    if (service != null)
      service.destroy();
    service = null;
  }
}
