package bellevo.griever.app.itouch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bellevo.griever.app.itouch.core.ItouchController;
import bellevo.griever.app.itouch.custom.GImage;
import bellevo.griever.app.itouch.database.ParamDao;
import bellevo.griever.app.itouch.model.ConnectionConfig;
import stubs.GatewayStub;

/** Gateway jobs: pick on home, add, edit, delete, set default; commands reach the gateway chosen. */
@RunWith(RobolectricTestRunner.class)
public class GatewayTest {
  /** A second stand-in, for the gateway the jobs move to. */
  private GatewayStub second;
  /**
   * Port of the second stub, set when it starts and given to every gateway that addGateway adds.
   */
  private int secondPort;

  @After
  public void tearDown() {
    // second is null in tests that never add a gateway or start it themselves.
    if (second != null)
      second.stop();
    AppStart.stop();
  }

  @Test
  public void pickOnHomeSavesOnOkOnlyAndNextCommandGoesThere() throws Exception {
    HomeActivity home = AppStart.start();
    GatewayStub first = AppStart.startGateway();
    addGateway("second", 2, 1234);
    // Gateway 2's module 0 being off later shows as home icon 0 at 0.3 alpha, once that gateway is
    // current.
    ParamDao.updateSetting(2, 0, 0); // module 0 off for sid 2
    // This first command goes to the first stub and is its one frame, checked at the end.
    sendCommand();

    ConnectAddressDialog dialog = openAddressDialog(home);
    // Closing with the icon after a pick leaves gateway id 1 current, because only OK saves the
    // choice.
    pick(dialog, 1);
    views(dialog, GImage.class).get(0).performClick(); // close icon
    assertFalse(dialog.isShowing());
    assertEquals(1, ParamDao.getCurrentGatewayId());

    dialog = openAddressDialog(home);
    pick(dialog, 1);
    assertEquals("second", dialog.addressView.getText().toString());
    // OK makes row 1 (gateway 2) current, and home reloads that sid's settings.
    views(dialog, Button.class).get(0).performClick(); // OK
    waitDisconnected();
    assertEquals(2, ParamDao.getCurrentGatewayId());
    assertEquals(0.3f, home.iconViews.get(0).getAlpha(), 0.001);

    sendCommand();
    assertEquals(1, first.frames().size());
    // 1234 is setting 10 of sid 2, so the frame went to the new gateway's data set.
    assertArrayEquals(new int[] {1234, 0xF1, 0x0E}, second.frames().get(0));
  }

  @Test
  public void addWithNewOrSharedDataSet() throws Exception {
    SysSettingActivity sys = openSysSetting(AppStart.start());

    // Button1 asks for a new data set: the gateway gets sid 2 with its defaults, where setting 0
    // reads 7.
    ServerEditDialog edit = openAddDialog(sys, R.id.Button1_BTN); // new data set
    fill(edit, "10", "0", "0", "255", "65535", "hall");
    save(edit);
    ConnectionConfig added = (ConnectionConfig) ParamDao.getGateways().get(1);
    assertEquals("10.0.0.255:65535 hall sid 2",
        added.host + ":" + added.port + " " + added.deviceName + " sid " + added.sid);
    assertEquals(7, ParamDao.getSettingValue(2, 0)); // defaults for the new sid

    // Button2 shares the current sid 1, so the list grows to 3 rows without new defaults.
    edit = openAddDialog(sys, R.id.Button2_BTN); // share the current one
    fill(edit, "10", "0", "0", "8", "3000", "porch");
    save(edit);
    assertEquals(3, sys.gatewayListView.getAdapter().getCount());
    assertEquals(1, gateway("porch").sid);
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE) // real font metrics
  public void ipOctetAndPortAreChecked() throws Exception {
    SysSettingActivity sys = openSysSetting(AppStart.start());
    ServerEditDialog edit = openAddDialog(sys, R.id.Button2_BTN);
    AppStart.idle();
    for (EditText field : views(edit, EditText.class)) // each shows a whole line of text
      assertTrue(field.getHeight() - field.getCompoundPaddingTop() - field.getCompoundPaddingBottom()
          >= field.getLineHeight());

    // Octet 256 is rejected with ip_error. Port 0 is rejected with port_error, the dialog stays
    // open and no gateway is added.
    fill(edit, "192", "168", "1", "256", "3000", "a");
    views(edit, Button.class).get(0).performClick();
    assertEquals(sys.getString(R.string.ip_error), ShadowToast.getTextOfLatestToast());

    fill(edit, "192", "168", "1", "2", "0", "a");
    views(edit, Button.class).get(0).performClick();
    assertEquals(sys.getString(R.string.port_error), ShadowToast.getTextOfLatestToast());
    assertTrue(edit.isShowing());
    assertEquals(1, ParamDao.getGateways().size());
  }

  @Test
  public void editShowsRowAndUpdatesItDeleteDropsDataOfSidNoOtherUses() throws Exception {
    HomeActivity home = AppStart.start();
    addGateway("shared", 1, 0);
    addGateway("other", 2, 0);
    SysSettingActivity sys = openSysSetting(home);

    ServerEditDialog edit = longPress(sys, "itouch"); // the current one: no Delete
    // Fields read in order the four octets, the port and the name of the initial gateway.
    assertEquals("[192, 168, 1, 1, 3000, itouch]", texts(edit).toString());
    assertEquals(1, views(edit, Button.class).size());
    views(edit, EditText.class).get(5).setText("main");
    save(edit);
    assertEquals(3, ParamDao.getGateways().size());
    assertEquals(1, gateway("main").id);

    // Delete is the second button. Deleting "shared" keeps sid 1 data because "main" still uses
    // it, while deleting "other" clears sid 2, so setting 0 reads 0.
    views(longPress(sys, "shared"), Button.class).get(1).performClick(); // Delete
    assertEquals(7, ParamDao.getSettingValue(1, 0)); // sid 1 still used by "main"
    views(longPress(sys, "other"), Button.class).get(1).performClick();
    assertEquals(0, ParamDao.getSettingValue(2, 0));
    assertEquals(1, sys.gatewayListView.getAdapter().getCount());
  }

  @Test
  public void setDefaultReloadsDataAndNextCommandGoesToIt() throws Exception {
    HomeActivity home = AppStart.start();
    GatewayStub first = AppStart.startGateway();
    addGateway("second", 2, 1234);
    SysSettingActivity sys = openSysSetting(home);
    sendCommand();

    ListView list = sys.gatewayListView;
    int row = row(list, "second");
    // Selecting the row and then the set-default control makes it current, reconnects, and shows
    // its device id 1234.
    list.performItemClick(list.getChildAt(row), row, row);
    clickWith(sys.getWindow().getDecorView(), SetDefaultGatewayClickListener.class);
    waitDisconnected();
    assertEquals(2, ParamDao.getCurrentGatewayId());
    assertEquals("1234", sys.deviceIdText.getText().toString());

    sendCommand();
    assertEquals(1, first.frames().size());
    assertArrayEquals(new int[] {1234, 0xF1, 0x0E}, second.frames().get(0));
  }

  @Test
  public void afterEditingTheCurrentGatewayCommandsReachItsNewAddress() throws Exception {
    HomeActivity home = AppStart.start();
    GatewayStub first = AppStart.startGateway();
    // Port 0 lets the stub take a free port, which start returns.
    second = new GatewayStub(0);
    int port = second.start();
    SysSettingActivity sys = openSysSetting(home);
    // Device id 42 for sid 1 shows that the edited gateway keeps its sid data.
    ParamDao.updateSetting(1, 10, 42);
    sendCommand();

    ServerEditDialog edit = longPress(sys, "itouch");
    fill(edit, "127", "0", "0", "1", String.valueOf(port), "itouch");
    save(edit);
    waitDisconnected();

    sendCommand();
    assertEquals(1, first.frames().size());
    assertArrayEquals(new int[] {42, 0xF1, 0x0E}, second.frames().get(0));
  }

  @Test
  public void unansweredQueryIsSentThreeTimesAnsweredOnce() throws Exception {
    AppStart.start();
    GatewayStub gateway = AppStart.startGateway();
    ItouchController controller = ItouchController.getInstance();

    // Command 56 gets no answer, so it is sent three times and returns 4. Command 64 is answered
    // on the first try and returns 2, adding only one frame.
    assertEquals(4, controller.sendCommandWithRetry(56, 1)); // curtain: no answer
    assertEquals(3, gateway.frames().size());
    assertEquals(2, controller.sendCommandWithRetry(64, 0)); // AMP is off
    assertEquals(4, gateway.frames().size());
  }

  // ---- helpers

  /** Adds a gateway at a second stand-in (once) with the sid's defaults and device id. */
  private void addGateway(String name, int sid, int deviceId) throws Exception {
    if (second == null) {
      second = new GatewayStub(0);
      secondPort = second.start();
    }
    ConnectionConfig config = new ConnectionConfig();
    config.deviceName = name;
    config.host = "127.0.0.1";
    config.port = secondPort;
    config.sid = sid;
    // Defaults are written for a sid only once, so a second gateway on the same sid shares the
    // existing data.
    if (!ParamDao.hasOtherGateway(sid, 0))
      ParamDao.insertDefaults(sid);
    ParamDao.insertGateway(config);
    // Setting 10 is the device id that the frames carry first.
    ParamDao.updateSetting(sid, 10, deviceId);
  }

  /** Sends the AMP device select, as the control screens do through the controller. */
  private static void sendCommand() {
    // Fails the test when the controller reports that the command was not sent.
    assertTrue(ItouchController.getInstance().sendBoolCommand(0, 0));
  }

  /** Waits until the disconnect threads the app started have ended. */
  private static void waitDisconnected() {
    // Scans every live thread by type; waitFor keeps polling until none of them remain.
    AppStart.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
        .noneMatch(t -> t instanceof ReconnectThread || t instanceof DisconnectThread));
  }

  private static ConnectionConfig gateway(String name) {
    for (Object o : ParamDao.getGateways())
      if (((ConnectionConfig) o).deviceName.equals(name))
        return (ConnectionConfig) o;
    throw new AssertionError(name);
  }

  /** Home settings icon, PIN 0000, then the system setup icon. */
  private static SysSettingActivity openSysSetting(HomeActivity home) {
    SettingActivity setting = AppStart.openSettings(home);
    setting.findViewById(300).performClick();
    return AppStart.open(setting, SysSettingActivity.class);
  }

  private static ConnectAddressDialog openAddressDialog(HomeActivity home) {
    clickWith(home.getWindow().getDecorView(), HomeConnectClickListener.class);
    return (ConnectAddressDialog) ShadowDialog.getLatestDialog();
  }

  /** Taps the address field and picks the row from the list. */
  private static void pick(ConnectAddressDialog dialog, int row) {
    dialog.addressView.performClick();
    // The address field opens an AlertDialog list. clickOnItem picks the row, and idling lets the
    // choice reach the field.
    shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(row);
    AppStart.idle();
  }

  /** The edit_new icon, then a button of the "new data set?" question. */
  private static ServerEditDialog openAddDialog(SysSettingActivity sys, int button) {
    clickWith(sys.getWindow().getDecorView(), AddControlClickListener.class);
    ShadowDialog.getLatestDialog().findViewById(button).performClick();
    return (ServerEditDialog) ShadowDialog.getLatestDialog();
  }

  private static ServerEditDialog longPress(SysSettingActivity sys, String name) {
    ListView list = sys.gatewayListView;
    int row = row(list, name);
    // Calls the long-click listener directly with getChildAt(row), so the row must already be laid
    // out as a child.
    list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row), row, row);
    return (ServerEditDialog) ShadowDialog.getLatestDialog();
  }

  private static int row(ListView list, String name) {
    for (int i = 0; i < list.getAdapter().getCount(); i++)
      if (((ConnectionConfig) list.getAdapter().getItem(i)).deviceName.equals(name))
        return i;
    throw new AssertionError(name);
  }

  /** Octets 1-4, port, name. */
  private static void fill(ServerEditDialog edit, String... values) {
    List<EditText> fields = views(edit, EditText.class);
    // Fills fields in dialog order, and fields past the given values keep their text.
    for (int i = 0; i < values.length; i++)
      fields.get(i).setText(values[i]);
  }

  private static List<String> texts(ServerEditDialog edit) {
    List<String> texts = new ArrayList<>();
    for (EditText field : views(edit, EditText.class))
      texts.add(field.getText().toString());
    return texts;
  }

  private static void save(ServerEditDialog edit) {
    // The first button saves. The dialog must close, which a rejected input would prevent.
    views(edit, Button.class).get(0).performClick();
    assertFalse(edit.isShowing());
    AppStart.idle();
  }

  private static void clickWith(View root, Class<?> listener) {
    // Clicks the view whose click listener is of the given class, then idles so its effects
    // finish.
    AppStart.listening(root, listener).performClick();
    AppStart.idle();
  }

  private static <T extends View> List<T> views(Dialog dialog, Class<T> type) {
    return AppStart.views(dialog.getWindow().getDecorView(), type, v -> true);
  }

}
