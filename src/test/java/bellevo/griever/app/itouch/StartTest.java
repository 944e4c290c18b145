/*
 * Robolectric test of a cold start under native graphics. AppStart.start runs initActivity, which
 * stores the measured 1024 by 768 screen with scale 1, seeds one gateway on port 3000 and opens
 * home with modules 0 to 4 lit and the place button gone. It then draws the home window to
 * target/home.png. A second initActivity, started while the service still runs, must read the
 * stored scale back into ScreenScale.
 */
package bellevo.griever.app.itouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.util.PrefUtil;
import bellevo.griever.app.itouch.bitmap.ScreenScale;
import bellevo.griever.app.itouch.database.ParamDao;
import bellevo.griever.app.itouch.model.ConnectionConfig;

/** The start: initActivity measures the screen, the service starts, home shows its buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
  @After
  public void tearDown() {
    AppStart.stop();
  }

  @Test
  public void startMeasuresScreenSeedsDataAndShowsHome() throws Exception {
    HomeActivity home = AppStart.start();

    assertTrue(PrefUtil.getBooleanPref(home, R.string.pref_is_set, false));
    assertEquals(1024, PrefUtil.getIntPref(home, R.string.pref_screen_width, 0));
    assertEquals(768, PrefUtil.getIntPref(home, R.string.pref_screen_height, 0));
    assertEquals(1f, PrefUtil.getFloatPref(home, R.string.pref_screen_scale_width, 0), 0.001);

    List<?> gateways = ParamDao.getGateways();
    assertEquals(1, gateways.size());
    ConnectionConfig gateway = (ConnectionConfig) gateways.get(0);
    assertEquals(1, ParamDao.getCurrentGatewayId());
    assertEquals(3000, gateway.port);

    // Modules 0-4 are enabled by the default settings; the place button hides while no place is used.
    for (int i = 0; i < 5; i++)
      assertTrue("module " + i, home.iconViews.get(i).getAlpha() == 1f);
    assertEquals(View.GONE, ((View) home.iconViews.get(5).getParent()).getVisibility());

    View screen = home.getWindow().getDecorView();
    // Native graphics mode gives real pixels to draw. The file path is relative to the working
    // directory.
    Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    screen.draw(new android.graphics.Canvas(shot));
    try (FileOutputStream out = new FileOutputStream("target/home.png")) {
      shot.compress(Bitmap.CompressFormat.PNG, 100, out);
    }

    // A second start, with the service running, goes straight home with the stored scale.
    ScreenScale.scaleWidth = 0;
    initActivity again = Robolectric.buildActivity(initActivity.class).setup().get();
    // windowReady stays false on this start, which still opens HomeActivity.
    assertFalse(again.windowReady);
    AppStart.open(again, HomeActivity.class);
    assertEquals(1f, ScreenScale.scaleWidth, 0.001);
  }
}
