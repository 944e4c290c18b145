package bellevo.griever.app.itouch;

import app.util.PrefUtil;
import app.util.ViewUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import java.io.File;

import bellevo.griever.app.itouch.bitmap.ScreenScale;
import bellevo.griever.app.itouch.bitmap.StoragePaths;
import bellevo.griever.app.itouch.core.PollingService;

/**
 * Entry activity: computes or loads screen scaling, ensures the data directory exists, starts
 * PollingService and opens HomeActivity.
 */
public class initActivity extends Activity
{
  Handler handler = new Handler();
  private Thread initThread;
  boolean windowReady = false;
  
  private void ensureDataDirectory()
  {
    File dir = new File(StoragePaths.appDir);
    if (!dir.exists()) {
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
    finish();
  }
  
  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // 1 is FEATURE_NO_TITLE and 1024 is FLAG_FULLSCREEN; requestWindowFeature must come before
    // setContentView.
    requestWindowFeature(1);
    getWindow().setFlags(1024, 1024);
    setContentView(R.layout.activity_init);
    ensureDataDirectory();
    // With the service already running, saved scale settings are loaded and home opens without
    // waiting for the window.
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
  public void onWindowFocusChanged(boolean paramBoolean)
  {
    super.onWindowFocusChanged(paramBoolean);
    boolean bool = PrefUtil.getBooleanPref(this, R.string.pref_is_set, false);
    // Runs only on the first focus change, when the views already have their laid-out size.
    if (!windowReady)
    {
      if (!bool)
      {
        // First start: measure the screen and store the scale settings
        ImageView localImageView = ViewUtil.findImageView(this, R.id.Screen_IV);
        int i = localImageView.getWidth();
        int j = localImageView.getHeight();
        int k;
        int m;
        // k becomes the longer side and m the shorter, so the values are landscape whatever the
        // orientation.
        if (j > i)
        {
          k = localImageView.getHeight();
          m = localImageView.getWidth();
        }
        else
        {
          k = localImageView.getWidth();
          m = localImageView.getHeight();
        }
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        int i1 = localDisplayMetrics.densityDpi;
        float f1;
        // 120 and 160 dpi keep factor 1; others use 160/dpi, so 320 dpi gives 0.5.
        if ((i1 == 120) || (i1 == 160)) {
          f1 = 1.0F;
        } else {
          f1 = 160.0F / i1;
        }
        ScreenScale.screenHeight = m;
        ScreenScale.screenWidth = k;
        ScreenScale.scaleWidth = (k / 1024.0F);
        ScreenScale.scaleHeight = (m / 768.0F);
        ScreenScale.scaleByWidth = (ScreenScale.scaleWidth > ScreenScale.scaleHeight);
        float f2;
        // f2 is always the smaller factor: 1280x800 gives 1.25 and 1.042, so f2 is 1.042, and at
        // 240 dpi textSize is 20 × 1.042 × 0.667 ≈ 13.9.
        if (ScreenScale.scaleByWidth) {
          f2 = ScreenScale.scaleHeight;
        } else {
          f2 = ScreenScale.scaleWidth;
        }
        ScreenScale.textSize = (20.0F * f2 * f1);
        PrefUtil.putFloatPref(this, R.string.pref_text_size, ScreenScale.textSize);
        PrefUtil.putIntPref(this, R.string.pref_screen_width, k);
        PrefUtil.putIntPref(this, R.string.pref_screen_height, m);
        PrefUtil.putFloatPref(this, R.string.pref_screen_scale_width, ScreenScale.scaleWidth);
        PrefUtil.putFloatPref(this, R.string.pref_screen_scale_height, ScreenScale.scaleHeight);
        PrefUtil.putBooleanPref(this, R.string.pref_screen_is_scale_w, ScreenScale.scaleByWidth);
        // The flag is written last, after every value it guards is stored.
        PrefUtil.putBooleanPref(this, R.string.pref_is_set, true);
        System.out.println(i + " " + j + " " + f2);
      }
      // Measured or not, the screens use the stored values, text size offset included.
      ScreenScale.loadSettings(getApplicationContext());
    }
    // Set on every focus change; this releases InitWaitThread's first wait.
    windowReady = true;
  }
  
}
