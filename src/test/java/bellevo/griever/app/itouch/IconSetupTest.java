/*
 * Robolectric tests that drive the icon-setup editors as a user would, by touching, double-tapping
 * and long-pressing views found by tag, and then check what ParamDao stored and that the control
 * pages read it back. setUp starts the app through AppStart and tearDown stops it, so each test
 * begins from a fresh start. The private helpers below are the paths between screens: settings
 * leads to the choice screen, which leads to the home-appliance, button or place editors, and
 * control opens the page HomeActivity shows for a device id. Tests that talk to a gateway start a
 * GatewayStub first and compare the frames it received with packets built by IfrCommands.
 */
package bellevo.griever.app.itouch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bellevo.griever.app.ifr.IfrCommands;
import bellevo.griever.app.itouch.custom.BlueButton;
import bellevo.griever.app.itouch.custom.DeviceButton;
import bellevo.griever.app.itouch.custom.DeviceButtonView;
import bellevo.griever.app.itouch.custom.ModeButton;
import bellevo.griever.app.itouch.custom.PageSelector;
import bellevo.griever.app.itouch.custom.PlaceView;
import bellevo.griever.app.itouch.custom.ShadeButton;
import bellevo.griever.app.itouch.database.ParamDao;
import bellevo.griever.app.itouch.dialog.ControlPanelDialog;
import bellevo.griever.app.itouch.dialog.LightControlDialog;
import bellevo.griever.app.itouch.model.ButtonInfo;
import bellevo.griever.app.itouch.model.ButtonParam;
import bellevo.griever.app.itouch.model.ItemEntry;
import bellevo.griever.app.itouch.model.ParamSetting;
import bellevo.griever.app.itouch.model.PlaceDevice;
import stubs.GatewayStub;

/** Settings → icon setup: home appliances, IR learning, buzzer, control buttons, place layout. */
@RunWith(RobolectricTestRunner.class)
public class IconSetupTest {
  /**
   * The started home screen; settings() and control() begin every path from it.
   */
  private HomeActivity home;
  /**
   * Current gateway sid, read once after the start, and passed to every ParamDao lookup in these
   * tests.
   */
  private int sid;

  @Before
  public void setUp() {
    home = AppStart.start();
    sid = ParamDao.getCurrentGatewaySid();
  }

  @After
  public void tearDown() {
    AppStart.stop();
  }

  @Test
  public void choiceOpensEachEditorAndLogoOrCloseReturnToSettings() {
    ChoiceSettingActivity choice = choice();
    // Five mode icons. Index 0 opens the home-appliance editor without a ModeType extra, so the
    // default -1 comes back. Indices 1 to 4 open ButtonSettingActivity with ModeType equal to the
    // index.
    for (int i = 0; i < 5; i++) {
      ImageView icon = choice.modeImageViews.get(i);
      touch(icon, MotionEvent.ACTION_DOWN);
      // While the finger is down, the icon must show the pressed bitmap from iconImages (second
      // argument true). assertSame demands the very same Bitmap object, not an equal one.
      assertSame(choice.iconImages.getBitmap(i, true), ((BitmapDrawable) icon.getDrawable()).getBitmap());
      touch(icon, MotionEvent.ACTION_UP);
      // Runs pending work so that the start triggered by the up event has happened before the
      // started intent is read.
      AppStart.idle();
      Intent next = shadowOf(choice).getNextStartedActivity();
      Class<?> editor = i == 0 ? HomeAppSettingActivity.class : ButtonSettingActivity.class;
      assertEquals(editor.getName(), next.getComponent().getClassName());
      assertEquals(i == 0 ? -1 : i, next.getIntExtra("ModeType", -1));
    }
    // Every view carrying the id SLogo_IV, however many there are, must lead back to
    // SettingActivity.
    for (View v : AppStart.views(ui(choice), View.class, v -> v.getId() == R.id.SLogo_IV)) {
      v.performClick();
      assertEquals(SettingActivity.class.getName(),
          shadowOf(choice).getNextStartedActivity().getComponent().getClassName());
    }
  }

  @Test
  public void deviceEditStoresNameAndIconReadBackByDevicePage() throws Exception {
    AppStart.startGateway();
    HomeAppSettingActivity a = homeApps().get();
    // Double-tapping the device button tagged 2 opens ItemEditDialog. The icon tagged 4 and the
    // button tagged 1 then store the name together with code 4.
    doubleTap(find(ui(a), DeviceButton.class, 2));
    ItemEditDialog d = (ItemEditDialog) ShadowDialog.getLatestDialog();
    d.nameEdit.setText("Beamer");
    click(find(ui(d), ImageView.class, 4));
    click(find(ui(d), Button.class, 1));
    assertEquals("Beamer", ParamDao.getHomeDevice(2, sid).name);
    assertEquals(4, ParamDao.getHomeDevice(2, sid).code);
    // devicePage reopens the control page, so the new name must come from the database, not from
    // the editor's memory.
    assertEquals("Beamer", ((DeviceButton) devicePage().deviceButtons.get(2)).getParam().name);
  }

  @Test
  public void deviceLongPressDisablesItOnDevicePage() throws Exception {
    AppStart.startGateway();
    // A long press alone, with no dialog, turns off device 3 both in storage and on the device
    // page.
    find(ui(homeApps().get()), DeviceButton.class, 3).performLongClick();
    assertFalse(ParamDao.getHomeDevice(3, sid).enabled);
    assertFalse(((View) devicePage().deviceButtons.get(3)).isEnabled());
  }

  @Test
  public void keyEditStoresIconFromPage2OrTextOnlyReadBackByKeys() throws Exception {
    AppStart.startGateway();
    HomeAppSettingActivity a = homeApps().get();
    Dialog before = ShadowDialog.getLatestDialog();
    // Key 19 must open no editor: the latest dialog stays the one seen before the double tap.
    doubleTap(find(ui(a), BlueButton.class, 19));
    assertSame(before, ShadowDialog.getLatestDialog());

    doubleTap(find(ui(a), BlueButton.class, 5));
    BlueButtonEditDialog d = (BlueButtonEditDialog) ShadowDialog.getLatestDialog();
    d.nameInput.setText("Vol");
    // The image tagged 2 inside the PageSelector switches the icon grid to its second page, where
    // the icon tagged 40 is found.
    click(find(find(ui(d), PageSelector.class, null), ImageView.class, 2));
    click(find(ui(d), ImageView.class, 40));
    click(find(ui(d), Button.class, 1));
    ButtonParam key = key(5);
    assertEquals(40, key.iconCode);
    assertEquals("Vol", key.label);
    assertTrue(key.showIcon);

    doubleTap(find(ui(a), BlueButton.class, 6));
    d = (BlueButtonEditDialog) ShadowDialog.getLatestDialog();
    d.nameInput.setText("Mute");
    // With useCheckBox checked the key is stored with showIcon false. text() then fails with an
    // AssertionError unless a TextView reading exactly "Mute" is on the device page.
    d.useCheckBox.setChecked(true);
    click(find(ui(d), Button.class, 1));
    assertFalse(key(6).showIcon);
    assertEquals("Mute", key(6).label);
    text(devicePage().getView(), "Mute");
  }

  @Test
  public void keyLongPressDisablesIt() throws Exception {
    AppStart.startGateway();
    find(ui(homeApps().get()), BlueButton.class, 7).performLongClick();
    assertFalse(key(7).enabled);
    assertFalse(find(devicePage().getView(), BlueButton.class, 7).isEnabled());
  }

  @Test
  public void irLearningSendsLearnKeyDeviceAndOffCommands() throws Exception {
    GatewayStub gw = AppStart.startGateway();
    ActivityController<HomeAppSettingActivity> screen = homeApps();
    HomeAppSettingActivity a = screen.get();
    // The clickable view whose listener is a LearnClickListener starts learning. waitFor polls
    // until the flag is set, and only then is the first frame awaited.
    View learn = AppStart.listening(ui(a), LearnClickListener.class);
    learn.performClick();
    AppStart.waitFor(() -> a.learning);
    // Frames are checked in arrival order: 39 after learn, the key's mapped status code, 38 after
    // picking device 2, then 45 after learn off.
    assertFrame(gw, 0, 39);
    find(ui(a), BlueButton.class, 5).performClick();
    assertFrame(gw, 1, BlueButton.mapStatusCode(5));
    find(ui(a), DeviceButton.class, 2).performClick();
    AppStart.waitFor(() -> a.selectedIndex == 2);
    assertFrame(gw, 2, 38);
    AppStart.listening(ui(a), LearnOffClickListener.class).performClick();
    AppStart.waitFor(() -> !a.learning);
    assertFrame(gw, 3, 45);

    // A second learn adds frame 4. Destroying the screen while it is still learning must then add
    // a frame 45 at index 5.
    learn.performClick();
    AppStart.waitFor(() -> a.learning);
    screen.pause().stop().destroy();
    assertFrame(gw, 5, 45);
  }

  @Test
  public void learnWithGatewayUnreachableShowsErrorAndStaysOutOfLearning() throws Exception {
    // Stopping the stub right after starting it leaves the gateway unreachable. Learn must then
    // only toast device_connect_error.
    AppStart.startGateway().stop();
    HomeAppSettingActivity a = homeApps().get();
    AppStart.listening(ui(a), LearnClickListener.class).performClick();
    assertEquals(a.getString(R.string.device_connect_error), AppStart.waitFor(ShadowToast::getTextOfLatestToast));
    assertFalse(a.learning);
  }

  @Test
  public void buzzerLabelsSendOnAndOff() throws Exception {
    GatewayStub gw = AppStart.startGateway();
    HomeAppSettingActivity a = homeApps().get();
    // The buzzer controls are found by their exact label text and must send 71 and 72 in that
    // order.
    text(ui(a), a.getString(R.string.open_buzzer)).performClick();
    assertFrame(gw, 0, 71);
    text(ui(a), a.getString(R.string.close_buzzer)).performClick();
    assertFrame(gw, 1, 72);
  }

  @Test
  public void controlButtonsSaveEachKindAndControlPagesReadBack() throws Exception {
    ButtonSettingActivity lights = buttons(choice(), 2);
    // Presses the image tagged 2 before editing light 14. The control page below is touched the
    // same way before light 14 is clicked there.
    touch(find(ui(lights), ImageView.class, 2), MotionEvent.ACTION_DOWN);
    ButtonInfoEditDialog d = edit(lights, 14);
    d.nameEdit.setText("Lamp");
    // The image tagged 1 sets group 1. The PageSelector's second image and the icon tagged 33 set
    // iconId 33. Spinner entry 1 sets dimmable.
    click(find(ui(d), ImageView.class, 1));
    click(find(find(ui(d), PageSelector.class, null), ImageView.class, 2));
    click(find(ui(d), ImageView.class, 33));
    chooseType(d, 1);
    click(find(ui(d), Button.class, 1));
    ButtonInfo light = ParamDao.getLight(14, sid);
    assertEquals("Lamp", light.label);
    assertEquals(1, light.group);
    assertEquals(33, light.iconId);
    assertTrue(light.dimmable);

    // back() returns to the choice screen, and mode 3 opens the curtain buttons, where spinner
    // entry 1 is stored as curtainType 1.
    ButtonSettingActivity curtains = buttons(back(lights), 3);
    chooseType(d = edit(curtains, 26), 1);
    click(find(ui(d), Button.class, 1));
    assertEquals(1, ParamDao.getCurtain(26, sid).curtainType);
    (d = edit(curtains, 25)).nameEdit.setText("Drape");
    click(find(ui(d), Button.class, 1));
    assertEquals("Drape", ParamDao.getCurtain(25, sid).label);
    // The button tagged 2 in a freshly opened dialog clears curtain 25's label to the empty
    // string.
    click(find(ui(edit(curtains, 25)), Button.class, 2));
    assertEquals("", ParamDao.getCurtain(25, sid).label);

    // Scenarios use mode 1 and powers use mode 4. Each saves only the typed name here.
    ButtonSettingActivity scenarios = buttons(back(curtains), 1);
    (d = edit(scenarios, 3)).nameEdit.setText("Dinner");
    click(find(ui(d), Button.class, 1));
    assertEquals("Dinner", ParamDao.getScenario(3, sid).label);
    ButtonSettingActivity powers = buttons(back(scenarios), 4);
    (d = edit(powers, 50)).nameEdit.setText("Fan");
    click(find(ui(d), Button.class, 1));
    assertEquals("Fan", ParamDao.getPower(50, sid).label);

    // control(2) is the light page, where light 14 opens a LightControlDialog. On control(3),
    // curtain 26 of type 1 opens a ControlPanelDialog in a window wider than it is tall.
    View page = control(2).getView();
    touch(find(page, ImageView.class, 2), MotionEvent.ACTION_DOWN);
    click(find(page, ModeButton.class, 14));
    assertTrue(ShadowDialog.getLatestDialog() instanceof LightControlDialog);
    click(find(control(3).getView(), ModeButton.class, 26));
    Dialog panel = ShadowDialog.getLatestDialog();
    assertTrue(panel instanceof ControlPanelDialog);
    assertTrue(panel.getWindow().getAttributes().width > panel.getWindow().getAttributes().height);
  }

  @Test
  public void placeLayoutStoresSlotsAndItemsReadBackByPlacePage() throws Exception {
    PlaceSettingActivity p = placeSetting();
    // Slot 1 gets device 2. Slot 2 gets device 4 and is then overwritten through the button tagged
    // -1, so its stored deviceId is -1.
    placeSlot(p, 1, 2);
    placeSlot(p, 2, 4);
    placeSlot(p, 2, -1);
    List<?> slots = ParamDao.getPlaceHomeDevices(1, sid);
    assertEquals(2, ((PlaceDevice) slots.get(0)).deviceId);
    assertEquals(-1, ((PlaceDevice) slots.get(1)).deviceId);

    // The item dialog: the image tagged 2 picks a tab and the PageSelector's third image picks a
    // page, so mode button 37 can be chosen for item 1.
    doubleTap(find(ui(p), DeviceButtonView.class, 1));
    View d = ui(ShadowDialog.getLatestDialog());
    click(find(d, ImageView.class, 2));
    click(find(find(d, PageSelector.class, null), ImageView.class, 3));
    click(find(d, ModeButton.class, 37));
    click(find(d, Button.class, 1));
    assertEquals(37, item(1).num);
    doubleTap(find(ui(p), DeviceButtonView.class, 1)); // opens on the light tab's third page
    click(find(ui(ShadowDialog.getLatestDialog()), ModeButton.class, 38));
    click(find(ui(ShadowDialog.getLatestDialog()), Button.class, 1));
    // Item 2 gets button 5. Reopening it and pressing the button tagged 2 clears its num to 0,
    // while item 1 keeps type 2 and num 38.
    doubleTap(find(ui(p), DeviceButtonView.class, 2));
    click(find(ui(ShadowDialog.getLatestDialog()), ModeButton.class, 5));
    click(find(ui(ShadowDialog.getLatestDialog()), Button.class, 1));
    assertEquals(5, item(2).num);
    doubleTap(find(ui(p), DeviceButtonView.class, 2));
    click(find(ui(ShadowDialog.getLatestDialog()), Button.class, 2));
    assertEquals(2, item(1).type);
    assertEquals(38, item(1).num);
    assertEquals(0, item(2).num);

    // Place 1 is switched on directly in storage so that control(5) shows the place page built
    // from these slots and items.
    ParamSetting place = ParamDao.getPlace(1, sid);
    place.enabled = true;
    ParamDao.updatePlace(place, sid);
    View page = control(5).getView();
    // The place page's device button tagged 2 carries home device 2's stored name, and item 1
    // becomes a ModeButton of type 2 holding id 38.
    assertEquals(ParamDao.getHomeDevice(2, sid).name, find(page, DeviceButton.class, 2).getParam().name);
    ModeButton item = find(page, ModeButton.class, 1);
    assertEquals(2, item.getBtnType());
    assertEquals(38, item.getParam().id);
  }

  @Test
  public void editorsWithoutServiceGoToInitActivityBeforeBuildingAnything() {
    // Stops the app first, so none of the editors finds the service running.
    AppStart.stop();
    for (Class<? extends Activity> type : List.of(HomeAppSettingActivity.class, PlaceSettingActivity.class,
        ButtonSettingActivity.class)) {
      // setup() drives each editor through its start, and each must finish at once, leave
      // RootLayout empty and start initActivity.
      ActivityController<? extends Activity> screen = Robolectric.buildActivity(type).setup();
      assertTrue(screen.get().isFinishing());
      assertEquals(0, ((ViewGroup) screen.get().findViewById(R.id.RootLayout)).getChildCount());
      assertEquals(initActivity.class.getName(),
          shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
      screen.pause().stop().destroy();
    }
  }

  // --- ways through the screens

  private SettingActivity settings() {
    return AppStart.openSettings(home);
  }

  private ChoiceSettingActivity choice() {
    SettingActivity settings = settings();
    // In the settings menu, view 301 is the icon-setup entry that leads to ChoiceSettingActivity.
    settings.findViewById(301).performClick();
    return AppStart.open(settings, ChoiceSettingActivity.class);
  }

  /**
   * Builds the editor from the intent the choice screen fired and returns the controller, so a
   * test can pause, stop and destroy it as a user leaving would.
   */
  private ActivityController<HomeAppSettingActivity> homeApps() {
    ChoiceSettingActivity choice = choice();
    choice.modeImageViews.get(0).performClick();
    Intent next = shadowOf(choice).getNextStartedActivity();
    ActivityController<HomeAppSettingActivity> screen = Robolectric.buildActivity(HomeAppSettingActivity.class, next).setup();
    AppStart.idle();
    return screen;
  }

  /**
   * mode is the index into the choice screen's five icons: 1 scenarios, 2 lights, 3 curtains, 4
   * powers.
   */
  private static ButtonSettingActivity buttons(ChoiceSettingActivity choice, int mode) {
    choice.modeImageViews.get(mode).performClick();
    return AppStart.open(choice, ButtonSettingActivity.class);
  }

  private static ChoiceSettingActivity back(ButtonSettingActivity screen) {
    screen.findViewById(R.id.SLogo_IV).performClick();
    return AppStart.open(screen, ChoiceSettingActivity.class);
  }

  private static ButtonInfoEditDialog edit(ButtonSettingActivity screen, int id) throws InterruptedException {
    doubleTap(find(ui(screen), ModeButton.class, id));
    return (ButtonInfoEditDialog) ShadowDialog.getLatestDialog();
  }

  /**
   * Clicking the spinner shows an AlertDialog list. position 1 picks its second entry.
   */
  private static void chooseType(ButtonInfoEditDialog d, int position) {
    d.typeSpinner.performClick();
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(position);
  }

  private PlaceSettingActivity placeSetting() {
    SettingActivity settings = settings();
    // View 300 opens system setup. A long press on the first untagged PlaceView there opens the
    // place editor.
    settings.findViewById(300).performClick();
    SysSettingActivity sys = AppStart.open(settings, SysSettingActivity.class);
    find(ui(sys), PlaceView.class, null).performLongClick();
    return AppStart.open(sys, PlaceSettingActivity.class);
  }

  /**
   * slot is a ShadeButton tag and device a DeviceButton tag in the slot dialog. The dialog's
   * button tagged 1 saves the choice.
   */
  private static void placeSlot(PlaceSettingActivity p, int slot, int device) throws InterruptedException {
    doubleTap(find(ui(p), ShadeButton.class, slot));
    View d = ui(ShadowDialog.getLatestDialog());
    click(find(d, DeviceButton.class, device));
    click(find(d, Button.class, 1));
  }

  /** The page the control screen shows for the id, opened as HomeActivity.openControlActivity does. */
  private Fragment control(int deviceId) {
    // HomeActivity fires the intent, and AppStart.open brings up the ControlActivity. The page is
    // whatever fragment fills MainFrame.
    home.openControlActivity(deviceId);
    ControlActivity control = AppStart.open(home, ControlActivity.class);
    return control.getFragmentManager().findFragmentById(R.id.MainFrame);
  }

  /** The device page once its first device is selected and its keys are loaded. */
  private DeviceFragment devicePage() {
    // Device id 0 yields the device page.
    DeviceFragment page = (DeviceFragment) control(0);
    AppStart.waitFor(() -> page.selectedIndex == 0);
    return page;
  }

  private ButtonParam key(int id) {
    // Linear search of the keys stored for device 0. An absent id fails the test with an
    // AssertionError rather than returning null.
    for (Object o : ParamDao.getBlueItems(0, sid))
      if (((ButtonParam) o).id == id)
        return (ButtonParam) o;
    throw new AssertionError("key " + id);
  }

  private ItemEntry item(int id) {
    // Item ids are 1-based, so item 1 is list element 0. An id past the list's end throws
    // IndexOutOfBoundsException.
    return (ItemEntry) ParamDao.getPlaceOthers(1, sid).get(id - 1);
  }

  private static void assertFrame(GatewayStub gw, int index, int cmd) {
    // Waits until the stub holds more than index frames, so earlier frames need not be checked
    // first.
    AppStart.waitFor(() -> gw.frames().size() > index);
    byte[] p = IfrCommands.buildPacket(0, cmd, 0);
    // Expects 0 as the first element, the slot SettingsTest sees carry the device id. The next two
    // are bytes 4 and 5 of the built packet, masked with 0xFF so a byte like -1 compares as 255.
    assertArrayEquals("frame " + index, new int[] {0, p[4] & 0xFF, p[5] & 0xFF}, gw.frames().get(index));
  }

  // --- touching and finding views

  private static void click(View v) {
    v.performClick();
    // Each click runs pending work afterwards, so dialogs and started screens exist before the
    // next find.
    AppStart.idle();
  }

  private static void touch(View v, int action) {
    long t = SystemClock.uptimeMillis();
    // Builds the event with down time and event time both now, at point (1, 1) and with no meta
    // state.
    v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, 1, 0));
  }

  /**
   * Two taps as the buttons' detectors want them (downs under 350 ms apart, each up at once). The
   * detectors read the wall clock, so the pause first sets an earlier tap on the same view apart.
   */
  private static void doubleTap(View v) throws InterruptedException {
    Thread.sleep(400);
    // Each down is followed by its up before the second down.
    for (int i = 0; i < 2; i++) {
      touch(v, MotionEvent.ACTION_DOWN);
      touch(v, MotionEvent.ACTION_UP);
    }
    AppStart.idle();
  }

  private static View ui(Activity a) {
    return a.getWindow().getDecorView();
  }

  private static View ui(Dialog d) {
    return d.getWindow().getDecorView();
  }


  /**
   * Returns the first match in AppStart.views order. None found fails with the type's simple name
   * and the sought tag or text.
   */
  private static <T extends View> T only(View root, Class<T> type, Predicate<View> test, Object what) {
    List<T> found = AppStart.views(root, type, test);
    if (found.isEmpty())
      throw new AssertionError("no " + type.getSimpleName() + " " + what);
    return found.get(0);
  }

  /** The first view of the type with the tag, depth first. */
  private static <T extends View> T find(View root, Class<T> type, Object tag) {
    // Objects.equals lets a null tag match the first view without a tag, which is how the untagged
    // PageSelector and PlaceView are found.
    return only(root, type, v -> Objects.equals(tag, v.getTag()), tag);
  }

  private static TextView text(View root, String text) {
    // Matches the whole text exactly, not a part of it.
    return only(root, TextView.class, v -> text.equals(((TextView) v).getText().toString()), text);
  }

}
