/*
 * Start-up screen. onCreate makes the window full-screen, creates the data directory if needed,
 * and either opens home at once when the polling service already runs or starts an InitWaitThread.
 * On first run, the first onWindowFocusChanged measures the screen view and stores the scale
 * factors and text size in preferences. It then loads them into ScreenScale and sets windowReady,
 * which lets the wait thread start the service and later open home.
 */
package bellevo.griever.app.itouch;

import app.util.PrefUtil;
import app.util.ViewUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.File;

import bellevo.griever.app.itouch.bitmap.ScreenScale;
import bellevo.griever.app.itouch.bitmap.StoragePaths;
import bellevo.griever.app.itouch.core.PollingService;

public class initActivity extends Activity
{
  /**
   * Built on the thread that creates the activity, the UI thread, so the runnables InitWaitThread
   * posts run there.
   */
  Handler handler = new Handler();
  private Thread initThread;
  /**
   * Set after the scale settings are loaded; InitWaitThread waits on it before starting the
   * service.
   */
  boolean windowReady = false;
  
  private void ensureDataDirectory()
  {
    File dir = new File(StoragePaths.appDir);
    if (!dir.exists()) {
      // mkdirs also creates any missing parent directories.
      dir.mkdirs();
    }
  } 
  
  final void startPollingService()
  {
    startService(new Intent(this, PollingService.class));
  }
  
  final void openHome()
  {
    startActivity(new Intent(this, HomeActivity.class));
    // Finishing removes this screen, so going back from home does not return here.
    finish();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // requestWindowFeature must come before setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_init);
    ensureDataDirectory();
    // When the service already runs, the scale settings are loaded straight from preferences and
    // home opens without waiting for window focus or the wait thread.
    if (PollingService.isRunning())
    {
      ScreenScale.loadSettings(getApplicationContext());
       openHome();
    }
    else
    {
    	initThread = new InitWaitThread(this);
    	initThread.start();
    }
  }
  
  @Override
  public void onWindowFocusChanged(boolean hasFocus)
  {
    super.onWindowFocusChanged(hasFocus);
    boolean scaleSettingsSaved = PrefUtil.getBooleanPref(this, R.string.pref_is_set, false);
    // Only the first focus change does any work; after that windowReady is true and later calls
    // just set it again.
    if (!windowReady)
    {
      if (!scaleSettingsSaved)
      {
        // First start: measure the screen and store the scale settings
        ImageView screenView = ViewUtil.findImageView(this, R.id.Screen_IV);
        // Sizes are read only once the window has focus, because a view has no size before layout.
        int width = screenView.getWidth();
        int height = screenView.getHeight();
        int longSide;
        int shortSide;
        // longSide gets the longer side, so the values are landscape whatever the
        // orientation.
        if (height > width)
        {
          longSide = screenView.getHeight();
          shortSide = screenView.getWidth();
        }
        else
        {
          longSide = screenView.getWidth();
          shortSide = screenView.getHeight();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int densityDpi = metrics.densityDpi;
        float densityFactor;
        // Low and medium density keep a factor of 1; higher densities shrink text by 160/dpi, so
        // 320 dpi gives 0.5.
        if ((densityDpi == DisplayMetrics.DENSITY_LOW) || (densityDpi == DisplayMetrics.DENSITY_MEDIUM)) {
          densityFactor = 1.0F;
        } else {
          densityFactor = (float) DisplayMetrics.DENSITY_DEFAULT / densityDpi;
        }
        ScreenScale.screenHeight = shortSide;
        ScreenScale.screenWidth = longSide;
        ScreenScale.scaleWidth = (longSide / 1024.0F);
        ScreenScale.scaleHeight = (shortSide / 768.0F);
        // True when the width factor is the larger one, as with 1280x800, where 1.25 > 1.042.
        ScreenScale.scaleByWidth = (ScreenScale.scaleWidth > ScreenScale.scaleHeight);
        float minScale;
        // minScale is the smaller factor: 1280x800 gives 1.25 and 1.042, so it is 1.042, and at
        // 240 dpi textSize is 20 × 1.042 × 0.667 ≈ 13.9.
        if (ScreenScale.scaleByWidth) {
          minScale = ScreenScale.scaleHeight;
        } else {
          minScale = ScreenScale.scaleWidth;
        }
        ScreenScale.textSize = (20.0F * minScale * densityFactor);
        PrefUtil.putFloatPref(this, R.string.pref_text_size, ScreenScale.textSize);
        PrefUtil.putIntPref(this, R.string.pref_screen_width, longSide);
        PrefUtil.putIntPref(this, R.string.pref_screen_height, shortSide);
        PrefUtil.putFloatPref(this, R.string.pref_screen_scale_width, ScreenScale.scaleWidth);
        PrefUtil.putFloatPref(this, R.string.pref_screen_scale_height, ScreenScale.scaleHeight);
        PrefUtil.putBooleanPref(this, R.string.pref_screen_is_scale_w, ScreenScale.scaleByWidth);
        // The flag is written after all the values, so later starts skip measuring and only load
        // them.
        PrefUtil.putBooleanPref(this, R.string.pref_is_set, true);
        System.out.println(width + " " + height + " " + minScale);
      }
      // Measured or not, the screens use the stored values, text size offset included.
      ScreenScale.loadSettings(getApplicationContext());
    }
    windowReady = true;
  }
  
}
