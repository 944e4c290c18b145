package bellevo.griever.app.itouch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import java.util.function.Supplier;

import org.robolectric.shadows.ShadowDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import bellevo.griever.app.itouch.core.ItouchController;
import bellevo.griever.app.itouch.core.PollingService;
import bellevo.griever.app.itouch.database.ParamDao;
import bellevo.griever.app.itouch.model.ConnectionConfig;
import stubs.GatewayStub;

/**
 * Starts the app as Android would: initActivity, its window focus, the service it asks for with
 * startService, then the activity it opens. stop() destroys the service, whose statics outlive a
 * test.
 */
final class AppStart {
  private static ServiceController<PollingService> service;
  private static GatewayStub gateway;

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

  /** Home's settings icon, the default PIN 0000, then the settings menu it opens. */
  static SettingActivity openSettings(HomeActivity home) {
    home.findViewById(R.id.Setting_IV).performClick();
    PinDialog pin = (PinDialog) ShadowDialog.getLatestDialog();
    pin.inputField.setText("0000");
    views(pin.getWindow().getDecorView(), Button.class, v -> true).get(0).performClick();
    return open(home, SettingActivity.class);
  }

  /** The views of the type under root that match, depth first. */
  static <T extends View> List<T> views(View root, Class<T> type, Predicate<? super T> which) {
    List<T> found = new ArrayList<>();
    if (type.isInstance(root) && which.test(type.cast(root)))
      found.add(type.cast(root));
    if (root instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
        found.addAll(views(((ViewGroup) root).getChildAt(i), type, which));
    return found;
  }

  /** The first view under root whose click listener is of the given class. */
  static View listening(View root, Class<?> listener) {
    List<View> found = views(root, View.class, v -> listener.isInstance(shadowOf(v).getOnClickListener()));
    if (found.isEmpty())
      throw new AssertionError("no view with " + listener.getSimpleName());
    return found.get(0);
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Starts the gateway stand-in on a free port and points the current gateway at it, as the
   * gateway dialog would; the next command connects there.
   */
  static GatewayStub startGateway() throws java.io.IOException {
    gateway = new GatewayStub(0);
    ConnectionConfig config = ParamDao.getGateway(ParamDao.getCurrentGatewayId());
    config.host = "127.0.0.1";
    config.port = gateway.start();
    ParamDao.updateGateway(config);
    ItouchController.getInstance().disconnect();
    return gateway;
  }

  static void stop() {
    if (gateway != null)
      gateway.stop();
    gateway = null;
    if (service != null)
      service.destroy();
    service = null;
  }
}
