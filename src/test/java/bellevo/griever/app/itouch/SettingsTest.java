/*
 * Robolectric tests for the PIN dialog, the settings menu and system setup. They fill dialogs by
 * typing into the first EditText and pressing the first button, then check toasts, preferences,
 * ParamDao values and started intents. The helpers chain: pin starts the app on first use and
 * types a code, settings enters 0000 and opens SettingActivity, and sysSettings follows view 300
 * from there. home is created lazily by pin and replaced by relaunches, and tearDown stops
 * whatever is running.
 */
package bellevo.griever.app.itouch;

import static bellevo.griever.app.itouch.AppStart.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.PrefUtil;
import bellevo.griever.app.itouch.core.ItouchController;
import bellevo.griever.app.itouch.core.PollingService;
import bellevo.griever.app.itouch.custom.GImage;
import bellevo.griever.app.itouch.custom.PlaceView;
import bellevo.griever.app.itouch.database.ParamDao;
import bellevo.griever.app.itouch.model.ConnectionConfig;
import bellevo.griever.app.itouch.model.ParamSetting;
import bellevo.griever.app.itouch.model.PlaceDevice;
import stubs.GatewayStub;

/** The settings side: PIN, the settings menu and system setup. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
  /**
   * Null until pin or a test starts the app. relaunches replaces it with the new instance.
   */
  private HomeActivity home;

  @After
  public void tearDown() {
    AppStart.stop();
  }

  @Test
  public void pinOpensSettingsOnlyWithTheDeviceId() {
    home = AppStart.start();
    // With the default device id, 1234 is wrong: an input_error toast shows, the dialog stays open
    // and nothing is started.
    Dialog pin = pin("1234");
    assertEquals(home.getString(R.string.input_error), ShadowToast.getTextOfLatestToast());
    assertTrue(pin.isShowing());
    assertNull(shadowOf(home).getNextStartedActivity());

    enter(pin, "0000");
    assertFalse(pin.isShowing());
    AppStart.open(home, SettingActivity.class);

    home.findViewById(R.id.Setting_IV).performClick();
    pin = ShadowDialog.getLatestDialog();
    // The first GImage in the PIN dialog closes it without opening settings.
    views(pin.getWindow().getDecorView(), View.class, v -> v instanceof GImage).get(0).performClick();
    assertFalse(pin.isShowing());
  }

  @Test
  public void logoOpensTheWebsite() {
    home = AppStart.start();
    // The logo starts an ACTION_VIEW intent for the vendor's website.
    home.findViewById(R.id.Logo_IV).performClick();
    Intent web = shadowOf(home).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, web.getAction());
    assertEquals("http://www.homevendor.example", web.getDataString());
  }

  @Test
  public void informationIconShowsTheVersion() {
    SettingActivity menu = settings();
    // The information icon is the first GImage in the menu without an id, which sets it apart from
    // views 300 and 301.
    views(menu.getWindow().getDecorView(), View.class, v -> v instanceof GImage && v.getId() == View.NO_ID)
        .get(0).performClick();
    String texts = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    for (int s : new int[] {R.string.product_msg, R.string.copyright_msg, R.string.suggestion_msg,
        R.string.developer_msg})
      assertTrue(texts, texts.contains(menu.getString(s)));
    assertTrue(texts, texts.contains(menu.getString(R.string.version) + " : 1.0"));
  }

  @Test
  public void longPressOnSystemSetupResetsTheScaleAndRelaunches() {
    SettingActivity menu = settings();
    // The long press asks for confirmation. Confirming clears pref_is_set, so the restart in
    // relaunches measures the screen again and sets it back to true.
    menu.findViewById(300).performLongClick();
    ok();
    assertFalse(PrefUtil.getBooleanPref(menu, R.string.pref_is_set, true));
    relaunches(menu);
    assertTrue(PrefUtil.getBooleanPref(home, R.string.pref_is_set, false));
  }

  @Test
  public void longPressOnIconSetupSetsTheTextOffset() {
    SettingActivity menu = settings();
    float before = home.nameViews.get(0).getTextSize();
    menu.findViewById(301).performLongClick();
    // An offset of 6 is rejected with text_fix_size_err_msg. 2 is then accepted in the same dialog
    // and stored as the string "2".
    Dialog offset = enter(ShadowDialog.getLatestDialog(), "6");
    assertEquals(menu.getString(R.string.text_fix_size_err_msg), ShadowToast.getTextOfLatestToast());
    enter(offset, "2");
    assertEquals("2", PrefUtil.getStringPref(menu, R.string.pref_text_fix_size, "0"));
    relaunches(menu);
    // After the relaunch every name text is 2 larger. For example, a size of 20 becomes 22, within
    // 0.01.
    assertEquals(before + 2, home.nameViews.get(0).getTextSize(), 0.01);

    menu = settings(); // a screen-scale reset measures again and keeps the offset
    menu.findViewById(300).performLongClick();
    ok();
    relaunches(menu);
    assertEquals(before + 2, home.nameViews.get(0).getTextSize(), 0.01);
  }

  @Test
  public void menuIconsOpenTheSetupScreensAndTheLogoCloses() {
    SettingActivity menu = settings();
    // View 300 finishes the menu and opens system setup, and view 301 opens the choice screen.
    // Both logos only finish the menu and start nothing.
    menu.findViewById(300).performClick();
    assertTrue(menu.isFinishing());
    AppStart.open(menu, SysSettingActivity.class);
    menu = settings();
    menu.findViewById(301).performClick();
    AppStart.open(menu, ChoiceSettingActivity.class);
    for (int i = 0; i < 2; i++) {
      menu = settings();
      views(menu.getWindow().getDecorView(), View.class, v -> v.getId() == R.id.SLogo_IV).get(i).performClick();
      assertTrue(menu.isFinishing());
      assertNull(shadowOf(menu).getNextStartedActivity());
    }
  }

  @Test
  public void deviceIdIsTheNewPinAndGoesInEveryFrame() throws Exception {
    SysSettingActivity sys = sysSettings();
    sys.deviceIdText.performClick();
    // 1234 becomes the device id, shown in the field and stored as setting 10 of gateway 1.
    enter(ShadowDialog.getLatestDialog(), "1234");
    assertEquals("1234", sys.deviceIdText.getText().toString());
    assertEquals(1234, ParamDao.getSettingValue(1, 10));

    // The PIN now follows the device id, so 0000 fails and 1234 opens settings.
    pin("0000");
    assertEquals(home.getString(R.string.input_error), ShadowToast.getTextOfLatestToast());
    enter(ShadowDialog.getLatestDialog(), "1234");
    AppStart.open(home, SettingActivity.class);

    GatewayStub gateway = AppStart.startGateway();
    // The send runs on its own thread while waitFor polls the stub for its first frame. That
    // frame's first element must be the new device id.
    new Thread(() -> ItouchController.getInstance().sendBoolCommand(7, 0)).start();
    int[] frame = AppStart.waitFor(() -> gateway.frames().isEmpty() ? null : gateway.frames().get(0));
    assertEquals(1234, frame[0]);
  }

  @Test
  public void countsAreCheckedStoredAndDimTheHomeButtons() {
    SysSettingActivity sys = sysSettings();
    // Stores a place-home-device row first. A count of 3 for tile 0 then clashes with that row and
    // is refused.
    ParamDao.updatePlaceHomeDevice(new PlaceDevice(1, 1, 3), 1);
    tile(sys, 0).performClick();
    enter(ShadowDialog.getLatestDialog(), "8");
    // 8 is above the allowed 0 to 7. The toast names that range, and the stored count stays 7.
    assertEquals(sys.getString(R.string.count_error) + "(0~7)", ShadowToast.getTextOfLatestToast());
    Dialog count = enter(ShadowDialog.getLatestDialog(), "3");
    assertEquals(sys.getString(R.string.location_is_used), ShadowToast.getTextOfLatestToast());
    assertTrue(count.isShowing());
    assertEquals(7, ParamDao.getSettingValue(1, 0));

    tile(sys, 1).performClick();
    // A count of 0 for tile 1 is stored and shown. Back on home, icon 1 is dimmed to 0.3 and its
    // parent disabled, while icon 0 stays at full alpha.
    enter(ShadowDialog.getLatestDialog(), "0");
    assertEquals(0, ParamDao.getSettingValue(1, 1));
    assertEquals("0", ((TextView) sys.countTextViews.get(1)).getText().toString());
    backHome();
    assertEquals(0.3f, home.iconViews.get(1).getAlpha(), 0.001);
    assertFalse(((View) home.iconViews.get(1).getParent()).isEnabled());
    assertEquals(1f, home.iconViews.get(0).getAlpha(), 0.001);
  }

  @Test
  public void placeNameAndUseAreStoredAndShowTheHomePlaceButton() {
    SysSettingActivity sys = sysSettings();
    // The second PlaceView is place id 2. Checking the edit dialog's first CheckBox marks the
    // place as used when the name is saved.
    PlaceView place = (PlaceView) views(sys.getWindow().getDecorView(), View.class, v -> v instanceof PlaceView).get(1);
    place.performClick();
    Dialog edit = ShadowDialog.getLatestDialog();
    ((CheckBox) views(edit.getWindow().getDecorView(), View.class, v -> v instanceof CheckBox).get(0)).setChecked(true);
    enter(edit, "Kitchen");
    List<?> places = ParamDao.getUsedPlaces(1);
    assertEquals(1, places.size());
    assertEquals("Kitchen", ((ParamSetting) places.get(0)).name);
    assertEquals(2, ((ParamSetting) places.get(0)).id);
    assertEquals(1f, place.getAlpha(), 0.001);

    // A long press on a place opens its layout editor with PlaceID set to that place's id.
    place.performLongClick();
    Intent opened = shadowOf(sys).getNextStartedActivity();
    assertEquals(PlaceSettingActivity.class.getName(), opened.getComponent().getClassName());
    assertEquals(2, opened.getIntExtra("PlaceID", 0));
    backHome();
    // With a place in use, home's sixth button, the place button, becomes visible.
    assertEquals(View.VISIBLE, ((View) home.iconViews.get(5).getParent()).getVisibility());
  }

  @Test
  public void resetDeletesAllDataAfterConfirmOnly() throws Exception {
    SysSettingActivity sys = sysSettings();
    // Builds state for the reset to undo: a second gateway made current, setting 10 at 42, and a
    // live connection to the stub.
    ParamDao.insertGateway(ConnectionConfig.defaultConfig());
    ParamDao.updateSetting(1, 10, 42);
    ParamDao.setCurrentGatewayId(2);
    GatewayStub gateway = AppStart.startGateway();
    assertTrue(ItouchController.getInstance().sendBoolCommand(0, 0));
    // The reset control is the first plain ImageView, not a GImage, that has a click listener.
    View reset = views(sys.getWindow().getDecorView(), View.class,
        v -> v instanceof ImageView && !(v instanceof GImage) && v.hasOnClickListeners()).get(0);

    reset.performClick();
    // Button2_BTN cancels, and nothing changes.
    ShadowDialog.getLatestDialog().findViewById(R.id.Button2_BTN).performClick();
    assertEquals(42, ParamDao.getSettingValue(1, 10));
    assertEquals(2, ParamDao.getGateways().size());

    reset.performClick();
    // Confirming wipes the data back to one gateway, current id 1 and device id 0000, refreshes
    // the screen's list, and closes the stub's connection.
    ok();
    assertEquals(0, ParamDao.getSettingValue(1, 10));
    assertEquals(1, ParamDao.getGateways().size());
    assertEquals(1, ParamDao.getCurrentGatewayId());
    assertEquals("0000", sys.deviceIdText.getText().toString());
    assertEquals(1, sys.gatewayListView.getAdapter().getCount());
    AppStart.waitFor(() -> !gateway.isConnected()); // the old gateway's connection is closed
  }

  /** Starts the app and types the code into the PIN dialog of the home screen. */
  private Dialog pin(String code) {
    // Starts the app only on the first call, so later calls reuse the same home screen.
    if (home == null)
      home = AppStart.start();
    home.findViewById(R.id.Setting_IV).performClick();
    Dialog pin = ShadowDialog.getLatestDialog();
    return enter(pin, code);
  }

  private SettingActivity settings() {
    // 0000 is the default PIN while no device id has been set.
    pin("0000");
    return AppStart.open(home, SettingActivity.class);
  }

  private SysSettingActivity sysSettings() {
    SettingActivity menu = settings();
    menu.findViewById(300).performClick();
    return AppStart.open(menu, SysSettingActivity.class);
  }

  /** The home screen comes to the front again. */
  private void backHome() {
    // Pausing and resuming home makes it show the counts and places just changed.
    home.onPause();
    home.onResume();
  }

  /** The confirm led to the launcher's home, initActivity, and the exit of the running app. */
  private void relaunches(SettingActivity menu) {
    // Runs pending work so the confirm's launch and finishes have happened before they are
    // checked.
    AppStart.idle();
    Intent main = shadowOf(menu).getNextStartedActivity();
    assertTrue(main.hasCategory(Intent.CATEGORY_HOME));
    assertEquals(initActivity.class.getName(),
        menu.getPackageManager().resolveActivity(main, 0).activityInfo.name);
    assertTrue(menu.isFinishing());
    assertTrue(home.isFinishing());
    // The running app's exit includes stopping PollingService.
    Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
    assertEquals(PollingService.class.getName(), stopped.getComponent().getClassName());
    // Stops and starts the app again, so home is the new instance that shows the stored
    // preferences.
    AppStart.stop();
    home = AppStart.start();
  }

  /** Types into the dialog's text field and presses its first button. */
  private static Dialog enter(Dialog dialog, String text) {
    ((EditText) views(dialog.getWindow().getDecorView(), View.class, v -> v instanceof EditText).get(0)).setText(text);
    // Uses Button1_BTN when the dialog has one. Otherwise it falls back to the first Button in its
    // layout.
    View ok = dialog.findViewById(R.id.Button1_BTN);
    if (ok == null)
      ok = views(dialog.getWindow().getDecorView(), View.class, v -> v instanceof android.widget.Button).get(0);
    ok.performClick();
    AppStart.idle();
    return dialog;
  }

  private static void ok() {
    ShadowDialog.getLatestDialog().findViewById(R.id.Button1_BTN).performClick();
    AppStart.idle();
  }

  /**
   * A tile is the first clickable view whose tag is the boxed Integer for its category. A tag
   * stored as another type does not match.
   */
  private static View tile(SysSettingActivity sys, int category) {
    return views(sys.getWindow().getDecorView(), View.class,
        v -> v.hasOnClickListeners() && Integer.valueOf(category).equals(v.getTag())).get(0);
  }

  private static String texts(View root) {
    StringBuilder all = new StringBuilder();
    // Joins every TextView's text, one per line, so the assertions can search the whole dialog at
    // once.
    for (View v : views(root, View.class, v -> v instanceof TextView))
      all.append(((TextView) v).getText()).append('\n');
    return all.toString();
  }


}
