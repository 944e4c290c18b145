package bellevo.griever.app.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import stubs.GatewayStub;

/** queryStatus against the stand-in: the fourth answer block tells on (1) from off (2); none gives 4. */
public class SocketClientTest {
  private final GatewayStub gateway = new GatewayStub(0);
  private final SocketClient client = new SocketClient();

  @After
  public void tearDown() {
    client.disconnect();
    gateway.stop();
  }

  @Test
  public void queryStatusTellsOnOffAndNoAnswer() throws Exception {
    assertTrue(client.connect("127.0.0.1", gateway.start()));
    client.sendCommand(1234, 1, 0); // select TV
    client.sendCommand(1234, 7, 0); // POWER: TV on

    assertEquals(1, client.queryStatus(1234, 65, 0)); // TV
    assertEquals(2, client.queryStatus(1234, 64, 0)); // AMP
    assertEquals(4, client.queryStatus(1234, 56, 1)); // a curtain frame gets no answer
  }
}
