/*
 * Holds one TCP connection to the device and sends packets built by IfrCommands.buildPacket over
 * it. connect must succeed before any send or query, since those methods use the socket field
 * without a null check. Sends and queries synchronize on this instance, so only one exchange is in
 * flight at a time. disconnect, and every connect or isConnected failure, reset the socket to null
 * so connect can create a new one.
 */
package bellevo.griever.app.socket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import bellevo.griever.app.ifr.IfrCommands;

public class SocketClient {
    /**
     * Null whenever there is no open connection. It is public, so outside code can also replace or
     * close it.
     */
    public Socket socket = null;
    /**
     * Milliseconds. Used both as the connect timeout and as SO_TIMEOUT, so each blocking read
     * fails after 2000 ms without data.
     */
    private int timeout = 2000;

    /**
     * An interrupt ends the wait early and is only printed. Catching the exception clears the
     * thread's interrupt flag.
     */
    private void sleepMillis(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Probes the link by sending one TCP urgent byte, 0xFF. Any failure closes the socket and sets
     * it to null, so the next call returns false without sending.
     */
    public boolean isConnected() {
        boolean connected = false;
        if (socket != null) {
            synchronized (this) {
                try {
                    socket.sendUrgentData(0xFF);
                    connected = true;
                } catch (Exception e) {
                    disconnect();
                }
            }
        }
        return connected;
    }

    /**
     * Writes the packet, then reads twice and discards both replies. The byte counts read are
     * ignored. A read that times out throws SocketTimeoutException to the caller. The method
     * returns false only when buildPacket rejects the input.
     */
    public boolean sendCommand(int deviceId, int cmd, int param) throws IOException {
        boolean result = false;
        byte[] buffer = IfrCommands.buildPacket(deviceId, cmd, param);
        if (buffer != null) {
            byte[] inBuffer = new byte[28];
            byte[] inBuffer2 = new byte[28];
            synchronized (this) {
                InputStream in = socket.getInputStream();
                OutputStream out = socket.getOutputStream();
                out.write(buffer);
                out.flush();
                in.read(inBuffer);
                in.read(inBuffer2);
                sleepMillis(200);
                result = true;
            }
        }
        return result;
    }

    /**
     * Only creates a socket when none exists. If one is already set, it returns false and leaves
     * that socket in place.
     */
    public boolean connect(String ip, int port) {
        boolean connResult = false;
        try {
            if (socket == null) {
                socket = new Socket();
                socket.setSoTimeout(timeout);
                InetSocketAddress sock_addr = new InetSocketAddress(ip, port);
                socket.connect(sock_addr, timeout);
                connResult = true;
            } else {
                System.out.println("socket not null");
            }
        } catch (UnknownHostException e) {
            disconnect();
            System.out.println("UnknownHostException:" + e.toString());
        } catch (IOException e) {
            disconnect();
            System.out.println("CreateSocket:" + e.toString());
        }
        return connResult;
    }

    /**
     * The field is cleared even when close throws, so a later connect always starts a fresh
     * socket.
     */
    public void disconnect() {
        if (this.socket == null) {
            return;
        }
        try {
            this.socket.close();
        } catch (IOException e) {
            System.out.println("CloseSocket:" + e.toString());
        }
        this.socket = null;
    }

    /**
     * Nothing is read back. Any reply the device sends stays buffered and becomes the data that
     * the next read on this socket returns.
     */
    public boolean sendCommandNoResponse(int deviceId, int cmd, int param) throws IOException {
        boolean result = false;
        byte[] buffer = IfrCommands.buildPacket(deviceId, cmd, param);
        if (buffer != null) {
            synchronized (this) {
                OutputStream out = socket.getOutputStream();
                out.write(buffer);
                out.flush();
                sleepMillis(200);
                result = true;
            }
        }
        return result;
    }

    // Returns 0 for an invalid command, 1 if the device echoed the command code,
    // 2 if it answered with another code, 4 on no answer or an I/O error.
    public int queryStatus(int deviceId, int cmd, int param) {
        int result = 4;
        byte[] buffer = IfrCommands.buildPacket(deviceId, cmd, param);
        if (buffer == null) {
            return 0;
        }
        // Index 5 holds the second code byte from getCommandCodeByte; it is compared with the
        // reply's index 5.
        byte sentCode2 = buffer[5];
        byte[] inBuffer1 = new byte[28];
        byte[] inBuffer2 = new byte[28];
        byte[] inBuffer3 = new byte[28];
        byte[] inBuffer4 = new byte[28];
        synchronized (this) {
            try {
                InputStream in = socket.getInputStream();
                OutputStream out = socket.getOutputStream();
                out.write(buffer);
                out.flush();

                // Four reads spaced 350 ms apart. Only the fourth buffer is examined, and the
                // first three are discarded. Without timeouts this takes about 1.6 s.
                sleepMillis(350);
                in.read(inBuffer1);
                sleepMillis(350);
                in.read(inBuffer2);
                sleepMillis(350);
                in.read(inBuffer3);
                sleepMillis(350);
                in.read(inBuffer4);
                sleepMillis(200);
                // A short read or end of stream leaves zeros in the buffer. Index 4 then differs
                // from -5, and the result stays 4.
                if (inBuffer4[4] == -5) {
                    result = (inBuffer4[5] == sentCode2) ? 1 : 2;
                }
            } catch (IOException e) {
                System.out.println(e.toString());
                return result;
            }
        }
        return result;
    }
}
