/*
 * Drives ControlActivity under Robolectric and checks what reaches the gateway stub. Each test
 * starts the home screen and a gateway stub, opens one module's page by clicking the parent of a
 * home icon, then taps menu items, keys and dialog buttons. Frames are compared by position: send
 * notes the stub's frame count before the click, and awaitFrame polls until that index exists.
 * frame rebuilds the expected triple from IfrCommands and setting 10, which setUp sets to 1234 for
 * sid 1. page idles the app before it looks in MainFrame, so pending fragment transactions have
 * already run.
 */
package bellevo.griever.app.itouch;

import static bellevo.griever.app.itouch.AppStart.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bellevo.griever.app.ifr.IfrCommands;
import bellevo.griever.app.itouch.custom.BlueButton;
import bellevo.griever.app.itouch.custom.DeviceButton;
import bellevo.griever.app.itouch.custom.GImage;
import bellevo.griever.app.itouch.custom.ModeButton;
import bellevo.griever.app.itouch.custom.PlaceView;
import bellevo.griever.app.itouch.database.ParamDao;
import bellevo.griever.app.itouch.dialog.AllLightControlDialog;
import bellevo.griever.app.itouch.dialog.ControlPanelDialog;
import bellevo.griever.app.itouch.dialog.LightControlDialog;
import bellevo.griever.app.itouch.dialog.OkConfirmDialog;
import bellevo.griever.app.itouch.model.ButtonInfo;
import bellevo.griever.app.itouch.model.ButtonParam;
import bellevo.griever.app.itouch.model.DeviceParam;
import bellevo.griever.app.itouch.model.ItemEntry;
import bellevo.griever.app.itouch.model.ParamSetting;
import bellevo.griever.app.itouch.model.PlaceDevice;
import stubs.GatewayStub;

/** The control screen opened from the home module buttons; every command reaches the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ControlTest {
  /**
   * Text colour asserted for the highlighted menu item and for the device that the status query
   * reports as on.
   */
  private static final int CYAN = Color.rgb(0, 255, 255);
  private HomeActivity home;
  /**
   * Reassigned in unreachableGatewayToastsAndKeepsTheSelection, so awaitFrame and send always read
   * the stub that was started last.
   */
  private GatewayStub gateway;

  @Before
  public void setUp() throws Exception {
    home = AppStart.start();
    gateway = AppStart.startGateway();
    // Frames carry setting 10 of the current gateway as device id.
    ParamDao.updateSetting(1, 10, 1234);
  }

  @After
  public void tearDown() {
    AppStart.stop();
  }

  @Test
  public void menuSlidesSwitchesPagesDimsDisabledItemsAndLogoCloses() {
    // With setting 3 of sid 1 at 0, menu item 3 is drawn at 0.3 alpha below, and touching it
    // leaves the page unchanged.
    ParamDao.updateSetting(1, 3, 0);
    ControlActivity control = open(1);
    LinearLayout items = control.findViewById(R.id.MenuContentLayout);
    View menu = control.findViewById(R.id.MenuLayout);
    assertEquals(5, items.getChildCount()); // no place used: no place item
    assertEquals(1, ((ControlPageFragment) page(control)).type);
    assertEquals(CYAN, name(items.getChildAt(1)).getCurrentTextColor());
    // The menu starts off screen at x -150 and slides to 0 when the menu icon is clicked. settle
    // runs the looper past the slide before x is read.
    assertEquals(-150f, menu.getX(), 0);

    control.findViewById(R.id.MenuControl_IV).performClick();
    settle();
    assertEquals(0f, menu.getX(), 0);
    View curtain = items.getChildAt(3);
    assertEquals(0.3f, name(curtain).getAlpha(), 0);
    // A dimmed item ignores the touch: the page type stays 1 and the menu stays open at 0.
    touch(curtain);
    assertEquals(1, ((ControlPageFragment) page(control)).type);
    assertEquals(0f, menu.getX(), 0);

    // An enabled item switches the page to its type (4 here) and slides the menu back to -150. It
    // also moves the cyan highlight from item 1 to item 4, leaving item 1 white.
    touch(items.getChildAt(4));
    assertEquals(-150f, menu.getX(), 0);
    assertEquals(4, ((ControlPageFragment) page(control)).type);
    assertEquals(CYAN, name(items.getChildAt(4)).getCurrentTextColor());
    assertEquals(Color.WHITE, name(items.getChildAt(1)).getCurrentTextColor());

    control.findViewById(R.id.MenuControl_IV).performClick();
    settle();
    // Item 0 replaces the typed page with DeviceFragment, which sends command 1 with param 0 as
    // its first frame.
    touch(items.getChildAt(0));
    assertTrue(page(control) instanceof DeviceFragment);
    awaitFrame(0, frame(1, 0));

    // On this page the logo finishes the activity. The place test shows that it goes back a page
    // after a slot jump instead.
    control.findViewById(R.id.SLogo_IV).performClick();
    assertTrue(control.isFinishing());
  }

  @Test
  public void devicePageSelectsDevicesAndLoadsTheirKeys() {
    // key(1, 5) reads stored button 5 of device 1. Saving it with showIcon false and a label makes
    // the key show "Menu" as text, while button 6 is saved disabled.
    ButtonParam text = key(1, 5);
    text.showIcon = false;
    text.label = "Menu";
    ParamDao.updateBlueItem(text, 1);
    ButtonParam off = key(1, 6);
    off.enabled = false;
    ParamDao.updateBlueItem(off, 1);

    // Opening the device page selects device 0 with command 1, so label 0 turns white and the
    // other labels gray.
    DeviceFragment page = (DeviceFragment) page(open(0));
    awaitFrame(0, frame(1, 0));
    AppStart.waitFor(() -> page.selectedIndex == 0);
    assertEquals(Color.WHITE, label(page, 0).getCurrentTextColor());
    assertEquals(Color.GRAY, label(page, 1).getCurrentTextColor());

    // Devices TV, DVD, AMP, CD, STB, CATV, AC select with commands 1, 3, 0, 4, 2, 5, 6.
    int[] select = {1, 3, 0, 4, 2, 5, 6};
    // Clicks devices 6 down to 1 so that frame index 7 - i runs from 1 to 6 after the opening
    // frame at 0. For example i = 6 expects select[6] = 6 at index 1. The last click leaves device
    // 1 selected, which loads its keys.
    for (int i = 6; i >= 1; i--) {
      ((View) page.deviceButtons.get(i)).performClick();
      awaitFrame(7 - i, frame(select[i], 0));
    }
    AppStart.waitFor(() -> page.selectedIndex == 1);
    assertEquals(Color.WHITE, label(page, 1).getCurrentTextColor());
    assertEquals(Color.GRAY, label(page, 0).getCurrentTextColor());
    assertEquals("Menu", ((TextView) key(page, 5).getChildAt(1)).getText().toString());
    // Key 7 was not edited, and its text child is empty.
    assertEquals("", ((TextView) key(page, 7).getChildAt(1)).getText().toString());
    // The disabled key is both unclickable and drawn at 0.3 alpha.
    assertFalse(key(page, 6).isEnabled());
    assertEquals(0.3f, key(page, 6).getAlpha(), 0);
  }

  @Test
  public void deviceKeysSendTheirCommands() {
    DeviceFragment page = (DeviceFragment) page(open(0));
    awaitFrame(0, frame(1, 0));
    // Key 1 sends command 7, after which the stub reports device 1 as on. Keys 10, 18 and 2 send
    // 26, 34 and 22, all with param 0.
    send(key(page, 1), frame(7, 0));
    assertTrue(gateway.isOn(1));
    send(key(page, 10), frame(26, 0));
    send(key(page, 18), frame(34, 0));
    send(key(page, 2), frame(22, 0));
  }

  @Test
  public void statusQueryMarksTheDeviceThatIsOn() {
    for (int k = 3; k < 7; k++) { // only TV, DVD and AMP stay enabled
      DeviceParam device = ParamDao.getHomeDevice(k, 1);
      device.enabled = false;
      ParamDao.updateHomeDevice(device, 1);
    }
    DeviceFragment page = (DeviceFragment) page(open(0));
    awaitFrame(0, frame(1, 0));
    send(key(page, 1), frame(7, 0)); // TV on

    // The first GImage on the page starts the status query, which shows a LoadingDialog while it
    // runs.
    views(page.getView(), GImage.class, v -> true).get(0).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog instanceof LoadingDialog && dialog.isShowing());
    // Frames 2 to 4 are queries 65, 67 and 64, one for each device left enabled. Frame 0 was the
    // select and frame 1 the TV key, which makes the 5 frames counted below.
    awaitFrame(2, frame(65, 0));
    awaitFrame(3, frame(67, 0));
    awaitFrame(4, frame(64, 0));
    // Both conditions are polled, because the query dismisses the dialog and clears loadingDialog
    // when it ends.
    AppStart.waitFor(() -> page.loadingDialog == null && !dialog.isShowing());
    assertEquals(5, gateway.frames().size());
    // Only the device the stub reports as on turns cyan, replacing the white of the selection. The
    // other enabled devices stay gray.
    assertEquals(CYAN, label(page, 0).getCurrentTextColor());
    assertEquals(Color.GRAY, label(page, 1).getCurrentTextColor());
    assertEquals(Color.GRAY, label(page, 2).getCurrentTextColor());
  }

  @Test
  public void statusQueryGoesOnAfterAReadErrorAndStopsWhenItCannotConnect() {
    DeviceFragment page = (DeviceFragment) page(open(0));
    awaitFrame(0, frame(1, 0));
    gateway.stop(); // the open connection breaks (4), the next connect fails (0)

    views(page.getView(), GImage.class, v -> true).get(0).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    // After the stop, the query shows one read-error toast and one connect-error toast, then ends.
    // Exactly two toasts appear, and label 0 keeps its selection white.
    AppStart.waitFor(() -> page.loadingDialog == null && !dialog.isShowing());
    assertTrue(ShadowToast.showedToast(home.getString(R.string.query_read_error)));
    assertTrue(ShadowToast.showedToast(home.getString(R.string.query_connect_error)));
    assertEquals(2, ShadowToast.shownToastCount());
    assertEquals(Color.WHITE, label(page, 0).getCurrentTextColor());
  }

  @Test
  public void unreachableGatewayToastsAndKeepsTheSelection() throws Exception {
    DeviceFragment page = (DeviceFragment) page(open(0));
    awaitFrame(0, frame(1, 0));
    AppStart.waitFor(() -> page.selectedIndex == 0);
    // gateway is rebound to a freshly started stub that is stopped at once, so the following
    // select and key press cannot connect.
    gateway.stop();
    gateway = AppStart.startGateway();
    gateway.stop();

    String error = home.getString(R.string.device_connect_error);
    ((View) page.deviceButtons.get(1)).performClick();
    // The failed select shows device_connect_error and leaves selectedIndex at 0.
    AppStart.waitFor(() -> ShadowToast.showedToast(error));
    assertEquals(0, page.selectedIndex);
    assertEquals(Color.WHITE, label(page, 0).getCurrentTextColor());
    key(page, 1).performClick();
    // A key press while unreachable shows the same error toast a second time.
    AppStart.waitFor(() -> ShadowToast.shownToastCount() == 2);
    assertEquals(error, ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void scenarioPageConfirmsAndSends46() {
    // With setting 1 of sid 1 at 14, the first page shows 12 scenario items. Touching dot 2 shows
    // the remaining 2, among them scenario 14.
    ParamDao.updateSetting(1, 1, 14);
    Fragment page = page(open(1));
    assertEquals(12, items(page).size());
    touch(dot(page, 2));
    assertEquals(2, items(page).size());

    // Scenario 14 asks for confirmation first. Its OK is the clickable ImageView that is not a
    // GImage, and it sends command 46 with the scenario number as param, then closes the dialog.
    item(page, 14).performClick();
    OkConfirmDialog dialog = (OkConfirmDialog) ShadowDialog.getLatestDialog();
    View ok = views(dialog.getWindow().getDecorView(), ImageView.class,
        v -> v.hasOnClickListeners() && !(v instanceof GImage)).get(0);
    send(ok, frame(46, 14));
    assertFalse(dialog.isShowing());
  }

  @Test
  public void lightPageSendsOnOffDimmerAndAllOnOff() {
    // Light 40 is saved as dimmable, so its dialog holds level buttons as well as on and off.
    ButtonInfo dimmable = ParamDao.getLight(40, 1);
    dimmable.dimmable = true;
    ParamDao.updateLight(dimmable, 1);
    Fragment page = page(open(2));

    // Item 4 is not dimmable and opens AllLightControlDialog. There, id 10 sends 47 with the light
    // number as param and closes the dialog.
    item(page, 4).performClick();
    Dialog plain = ShadowDialog.getLatestDialog();
    assertTrue(plain instanceof AllLightControlDialog);
    send(plain.findViewById(10), frame(47, 4));
    assertFalse(plain.isShowing());

    // Light 40 is reached after touching page dot 3.
    touch(dot(page, 3));
    item(page, 40).performClick();
    LightControlDialog light = (LightControlDialog) ShadowDialog.getLatestDialog();
    // Level buttons have ids 20, 40, 60, 80 and 100 and send commands 49 to 53 in that order. The
    // dialog stays open through them, while id 11 sends 48 and closes it.
    for (int level = 20, cmd = 49; level <= 100; level += 20, cmd++)
      send(light.findViewById(level), frame(cmd, 40));
    assertTrue(light.isShowing());
    send(light.findViewById(11), frame(48, 40));
    assertFalse(light.isShowing());

    // The first clickable ImageView on the page opens the all-lights dialog, where ids 10 and 11
    // send 54 and 55 with param 0.
    View allOnOff = views(page.getView(), ImageView.class, View::hasOnClickListeners).get(0);
    allOnOff.performClick();
    send(ShadowDialog.getLatestDialog().findViewById(10), frame(54, 0));
    allOnOff.performClick();
    send(ShadowDialog.getLatestDialog().findViewById(11), frame(55, 0));
  }

  @Test
  public void curtainPanelsFollowTheCurtainType() {
    // Stores curtain type 3 for curtain 26 and type 5 for curtain 27. Curtain 25 keeps its stored
    // type.
    curtainType(26, 3);
    curtainType(27, 5);
    Fragment page = page(open(3));

    item(page, 25).performClick();
    Dialog panel = ShadowDialog.getLatestDialog();
    // In each curtain panel, view ids equal the commands they send, with the curtain number as
    // param. Curtain 25's panel stays open after each press.
    send(panel.findViewById(47), frame(47, 25));
    send(panel.findViewById(48), frame(48, 25));
    assertTrue(panel.isShowing());

    item(page, 26).performClick();
    panel = ShadowDialog.getLatestDialog();
    // Type 3 gives buttons 56 to 58 and no 59. Type 5 gives a ControlPanelDialog with 56 to 63.
    for (int cmd = 56; cmd <= 58; cmd++)
      send(panel.findViewById(cmd), frame(cmd, 26));
    assertNull(panel.findViewById(59));

    item(page, 27).performClick();
    panel = ShadowDialog.getLatestDialog();
    assertTrue(panel instanceof ControlPanelDialog);
    for (int cmd = 56; cmd <= 63; cmd++)
      send(panel.findViewById(cmd), frame(cmd, 27));
  }

  @Test
  public void powerPageSwitchesOnAndOff() {
    // With setting 4 of sid 1 at 11, the power page shows 11 items.
    ParamDao.updateSetting(1, 4, 11);
    Fragment page = page(open(4));
    assertEquals(11, items(page).size());

    item(page, 50).performClick();
    // Id 10 sends 47 and id 11 sends 48, each with the item code as param. The off press closes
    // its dialog.
    send(ShadowDialog.getLatestDialog().findViewById(10), frame(47, 50));
    item(page, 59).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    send(dialog.findViewById(11), frame(48, 59));
    assertFalse(dialog.isShowing());
  }

  @Test
  public void placePageShowsUsedPlacesWithTheirSlotsAndItems() {
    // Places 1 and 3 are marked used: place 1 holds light 5, and place 3 holds the DVD device slot
    // and scenario 7. A used place adds a sixth menu item.
    ParamDao.updatePlace(new ParamSetting(1, "Living", true), 1);
    ParamDao.updatePlaceOther(new ItemEntry(1, 1, 2, 5), 1); // light 5
    ParamDao.updatePlace(new ParamSetting(3, "Bed", true), 1);
    ParamDao.updatePlaceHomeDevice(new PlaceDevice(2, 3, 1), 1); // DVD
    ParamDao.updatePlaceOther(new ItemEntry(4, 3, 1, 7), 1); // scenario 7
    ControlActivity control = open(5);
    assertEquals(6, ((LinearLayout) control.findViewById(R.id.MenuContentLayout)).getChildCount());
    Fragment page = page(control);
    List<PlaceView> tabs = views(page.getView(), PlaceView.class, v -> true);
    assertEquals(2, tabs.size());
    // The first tab starts out shown, and it has no device slot.
    assertEquals(0, visible(page, DeviceButton.class).size());

    // Light 5's dialog sends 47 with param 5 from id 10.
    visible(page, ModeButton.class).get(0).performClick();
    send(ShadowDialog.getLatestDialog().findViewById(10), frame(47, 5));

    // The second tab shows scenario 7, which confirms and then sends 46 with param 7.
    tabs.get(1).performClick();
    visible(page, ModeButton.class).get(0).performClick();
    OkConfirmDialog dialog = (OkConfirmDialog) ShadowDialog.getLatestDialog();
    send(views(dialog.getWindow().getDecorView(), ImageView.class,
        v -> v.hasOnClickListeners() && !(v instanceof GImage)).get(0), frame(46, 7));

    DeviceButton slot = visible(page, DeviceButton.class).get(0);
    assertEquals("DVD", ((TextView) slot.getChildAt(1)).getText().toString());
    // The DVD slot swaps in the device page and selects DVD with command 3, giving selectedIndex
    // 1.
    send(slot, frame(3, 0));
    DeviceFragment device = (DeviceFragment) page(control);
    AppStart.waitFor(() -> device.selectedIndex == 1);

    // After a slot jump, the logo returns to a SlotFragment with page 2 and does not finish the
    // activity.
    control.findViewById(R.id.SLogo_IV).performClick();
    SlotFragment back = (SlotFragment) page(control);
    assertEquals(2, back.page);
    assertFalse(control.isFinishing());
  }

  @Test
  public void devicePageMadeAgainKeepsOnlyItsShownButtons() {
    ControlActivity control = open(0);
    DeviceFragment page = (DeviceFragment) page(control);
    // Detaching and then attaching rebuilds the fragment's view. deviceButtons must then equal
    // exactly the DeviceButtons of the new view, with none kept from the old one.
    control.getFragmentManager().beginTransaction().detach(page).commitNow();
    control.getFragmentManager().beginTransaction().attach(page).commitNow();
    assertEquals(views(page.getView(), DeviceButton.class, v -> true), page.deviceButtons);
  }

  @Test
  public void controlScreenMadeAgainByTheSystemShowsItsPage() {
    ParamDao.updatePlace(new ParamSetting(1, "Living", true), 1);
    // Module 5 only opens when a place is used, hence the place saved first. Each module's page
    // class must survive recreate.
    for (int module : new int[] {0, 1, 5}) {
      ((View) home.iconViews.get(module).getParent()).performClick();
      // Builds the screen from the intent that home started, so its extras choose which page is
      // shown.
      ActivityController<ControlActivity> screen = Robolectric.buildActivity(ControlActivity.class,
          shadowOf(home).getNextStartedActivity()).setup();
      Class<?> shown = page(screen.get()).getClass();
      screen.recreate();
      assertEquals(shown, page(screen.get()).getClass());
    }
  }

  @Test
  public void withoutTheServiceTheControlScreenGoesBackToTheStart() {
    // With AppStart stopped first, a new ControlActivity finishes and starts initActivity.
    AppStart.stop();
    ControlActivity control = Robolectric.buildActivity(ControlActivity.class).setup().get();
    assertTrue(control.isFinishing());
    assertEquals(initActivity.class.getName(),
        shadowOf(control).getNextStartedActivity().getComponent().getClassName());
  }

  // ---- helpers

  private ControlActivity open(int module) {
    ((View) home.iconViews.get(module).getParent()).performClick();
    // AppStart.open picks up the activity that the icon click started.
    return AppStart.open(home, ControlActivity.class);
  }

  private static Fragment page(ControlActivity control) {
    AppStart.idle();
    return control.getFragmentManager().findFragmentById(R.id.MainFrame);
  }

  /** Runs the main looper past the 500 ms menu slide. */
  private static void settle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  /**
   * Sends a down and an up at the same time and place, then settles so that any menu slide has
   * finished.
   */
  private static void touch(View v) {
    long t = SystemClock.uptimeMillis();
    v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
    v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    settle();
  }

  private static TextView name(View menuItem) {
    return menuItem.findViewById(R.id.Name_TV);
  }

  /**
   * Child 1 of a DeviceButton is its text label.
   */
  private static TextView label(DeviceFragment page, int device) {
    return (TextView) ((DeviceButton) page.deviceButtons.get(device)).getChildAt(1);
  }

  /**
   * Searches device's stored buttons for sid 1 by id, and fails the test when none matches.
   */
  private static ButtonParam key(int device, int no) {
    for (Object p : ParamDao.getBlueItems(device, 1))
      if (((ButtonParam) p).id == no)
        return (ButtonParam) p;
    throw new AssertionError();
  }

  /**
   * BlueButtons carry their key number as an Integer tag. get(0) throws when no key matches.
   */
  private static BlueButton key(DeviceFragment page, int no) {
    return views(page.getView(), BlueButton.class, b -> no == (Integer) b.getTag()).get(0);
  }

  private static void curtainType(int code, int type) {
    ButtonInfo curtain = ParamDao.getCurtain(code, 1);
    curtain.curtainType = type;
    ParamDao.updateCurtain(curtain, 1);
  }

  private static List<ModeButton> items(Fragment page) {
    return visible(page, ModeButton.class);
  }

  /**
   * Matches only visible ModeButtons whose Integer tag equals code, so items on hidden pages are
   * skipped.
   */
  private static ModeButton item(Fragment page, int code) {
    return views(page.getView(), ModeButton.class,
        b -> b.getVisibility() == View.VISIBLE && code == (Integer) b.getTag()).get(0);
  }

  /**
   * Page dots are ImageViews tagged with their Integer number.
   */
  private static View dot(Fragment page, int n) {
    return views(page.getView(), ImageView.class, v -> Integer.valueOf(n).equals(v.getTag())).get(0);
  }

  private static <T extends View> List<T> visible(Fragment page, Class<T> type) {
    return views(page.getView(), type, v -> v.getVisibility() == View.VISIBLE);
  }


  /** The frame IfrCommands builds for (cmd, param) with setting 10 as device id, as the stand-in records it. */
  private static String frame(int cmd, int param) {
    // Read at call time, so a device id changed during the test is picked up. Both bytes are
    // masked to 0 to 255 to match the int values the stub records.
    int id = ParamDao.getSettingValue(ParamDao.getCurrentGatewaySid(), 10);
    return Arrays.toString(new int[] {id, IfrCommands.getLearnCodeByte(cmd) & 0xFF,
        IfrCommands.getCommandCodeByte(cmd, param) & 0xFF});
  }

  private void awaitFrame(int index, String frame) {
    // Polls until the stub holds more than index frames, then compares frame index as text.
    AppStart.waitFor(() -> gateway.frames().size() > index);
    assertEquals(frame, Arrays.toString(gateway.frames().get(index)));
  }

  /** Clicks the view and checks the next frame the stand-in gets. */
  private void send(View button, String frame) {
    // The count is taken before the click, so only the frame caused by this click is compared.
    int index = gateway.frames().size();
    button.performClick();
    awaitFrame(index, frame);
  }
}
