package stubs;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the gateway device that the app drives over TCP; the real device can't be had
 * here, so this plain server answers the way the app's own code (IfrCommands.buildPacket,
 * SocketClient) expects.
 *
 * It serves 127.0.0.1, one connection after another, and reads the 7-byte frames
 * {@code 02 23 IDH IDL C1 C2 03} (the device id is the decimal number written as hex digits,
 * e.g. 1234 is 12 34). It keeps the power state of the seven devices AMP, TV, STB, DVD, CD, CATV
 * and AC:
 * <ul>
 * <li>C1 = F1..F7 (commands 0-6, device select): makes that device current; 56-byte answer.</li>
 * <li>C1 = 49, C2 = 01 (command 7, POWER key): switches the current device on or off; 56 bytes.</li>
 * <li>C1 = FD (commands 64-70, status query; C2 8D 8E 8F 9D 9E 9F AD name the device): 112 bytes,
 * four 28-byte blocks, the fourth with byte 4 = FB and byte 5 = the sent C2 if the device is
 * on, another byte if it is off (SocketClient.queryStatus reads four blocks, judges the 4th).</li>
 * <li>C1 = CC C2 C4 C6 C8 C0 (commands 56-63, curtain, sent without waiting): no answer.</li>
 * <li>any other frame (SocketClient.sendCommand reads two blocks): 56 bytes.</li>
 * </ul>
 * Each frame is printed and recorded for tests in the same JVM (frames()).
 *
 * Run: {@code java stubs/GatewayStub.java [port]} (default 3000); Ctrl-C stops it. Tests compile
 * it as stubs.GatewayStub (pom.xml adds stubs/ as a test source folder).
 */
public class GatewayStub {

    private static final String[] DEVICES = {"AMP", "TV", "STB", "DVD", "CD", "CATV", "AC"};
    /** C2 of the status query for device 0..6 (IfrCommands commands 64..70). */
    private static final int[] QUERY_C2 = {0x8D, 0x8E, 0x8F, 0x9D, 0x9E, 0x9F, 0xAD};
    private static final int BLOCK = 28;

    private final int port;
    private final boolean[] on = new boolean[DEVICES.length];
    private int current = -1;
    private final List<int[]> frames = new CopyOnWriteArrayList<>();
    private ServerSocket server;
    private volatile Socket client;

    /** port 0 picks any free port. */
    public GatewayStub(int port) {
        this.port = port;
    }

    /** Binds 127.0.0.1, starts serving on a daemon thread and returns the port in use. */
    public int start() throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accepter = new Thread(this::acceptLoop, "GatewayStub");
        accepter.setDaemon(true);
        accepter.start();
        return server.getLocalPort();
    }

    public void stop() {
        try {
            server.close();
            Socket s = client;
            if (s != null) {
                s.close();
            }
        } catch (IOException ignored) {
            // closing anyway
        }
    }

    /** Frames received so far, oldest first, each {device id, C1, C2} with C1 and C2 as 0..255. */
    public List<int[]> frames() {
        return Collections.unmodifiableList(frames);
    }

    /** Whether a client's connection is open now. */
    public boolean isConnected() {
        Socket s = client;
        return s != null && !s.isClosed();
    }

    /** Power state of device 0..6 (AMP, TV, STB, DVD, CD, CATV, AC). */
    public synchronized boolean isOn(int device) {
        return on[device];
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try (Socket s = server.accept()) {
                client = s;
                serve(s.getInputStream(), s.getOutputStream());
            } catch (IOException e) {
                // connection ended or server closed; accept the next one while open
            }
        }
    }

    /** Serves one connection until end of stream. */
    private void serve(InputStream rawIn, OutputStream out) throws IOException {
        InputStream in = new BufferedInputStream(rawIn);
        int prev = -1;
        int b;
        while ((b = in.read()) != -1) {
            if (prev == 0x02 && b == 0x23) {
                byte[] rest = in.readNBytes(5);
                if (rest.length < 5) {
                    return;
                }
                byte[] reply = answer(rest);
                if (reply.length > 0) {
                    out.write(reply);
                    out.flush();
                }
                b = -1;
            }
            prev = b;
        }
    }

    /** Handles {IDH, IDL, C1, C2, 03}; returns the reply bytes, empty for none. */
    private synchronized byte[] answer(byte[] f) {
        int idh = f[0] & 0xFF, idl = f[1] & 0xFF, c1 = f[2] & 0xFF, c2 = f[3] & 0xFF;
        int id = (idh >> 4) * 1000 + (idh & 0xF) * 100 + (idl >> 4) * 10 + (idl & 0xF);
        frames.add(new int[] {id, c1, c2});
        byte[] echo = {0x02, 0x23, f[0], f[1], f[2], f[3], 0x03};
        String what;
        byte[] reply;
        if (c1 >= 0xF1 && c1 <= 0xF7) {
            current = c1 - 0xF1;
            what = "select " + DEVICES[current];
            reply = blocks(2, echo);
        } else if (c1 == 0x49 && c2 == 0x01) {
            if (current >= 0) {
                on[current] = !on[current];
                what = "POWER: " + DEVICES[current] + (on[current] ? " on" : " off");
            } else {
                what = "POWER: no device selected";
            }
            reply = blocks(2, echo);
        } else if (c1 == 0xFD) {
            int k = indexOf(QUERY_C2, c2);
            boolean isOn = k >= 0 && on[k];
            what = "query " + (k >= 0 ? DEVICES[k] : "unknown device") + ": " + (isOn ? "on" : "off");
            reply = blocks(4, echo);
            reply[3 * BLOCK + 4] = (byte) 0xFB;
            reply[3 * BLOCK + 5] = (byte) (isOn ? c2 : c2 ^ 0xFF);
        } else if (c1 == 0xCC || c1 == 0xC2 || c1 == 0xC4 || c1 == 0xC6 || c1 == 0xC8 || c1 == 0xC0) {
            what = "curtain";
            reply = new byte[0];
        } else {
            what = "command";
            reply = blocks(2, echo);
        }
        System.out.printf("frame device %04d C1 %02X C2 %02X: %s, answered %d bytes%n",
                id, c1, c2, what, reply.length);
        return reply;
    }

    /** n 28-byte blocks, each starting with the received frame. */
    private static byte[] blocks(int n, byte[] echo) {
        byte[] out = new byte[n * BLOCK];
        for (int i = 0; i < n; i++) {
            System.arraycopy(echo, 0, out, i * BLOCK, echo.length);
        }
        return out;
    }

    private static int indexOf(int[] values, int v) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == v) {
                return i;
            }
        }
        return -1;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 3000;
        int bound = new GatewayStub(port).start();
        System.out.println("GatewayStub serving 127.0.0.1:" + bound);
        Thread.currentThread().join(); // block forever
    }
}
