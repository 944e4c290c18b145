/*
 * Funnels every command sent over one shared socket client through a single lock and connects
 * lazily. Each public command method first asks the client whether it is connected. Only when it
 * is not does it read the current gateway's host and port from the parameter store and connect.
 * The device id sent with each command is looked up from stored settings on every call. The static
 * init and release methods create and tear down the one shared controller, and release disconnects
 * the client before dropping the reference.
 */
package bellevo.griever.app.itouch.core;

import android.content.Context;

import java.io.IOException;

import bellevo.griever.app.socket.SocketClient;
import bellevo.griever.app.itouch.database.ParamDao;
import bellevo.griever.app.itouch.model.ConnectionConfig;

/**
 * 全局 SocketClient 控制器（单例）。
 *
 * 持有唯一的 SocketClient 实例，由 PollingService 管理生命周期。
 * 连接配置从 ParamDao 读取。
 */
public class ItouchController {

    /**
     * Set by init and cleared by release; getInstance is not synchronized and returns null before
     * init or after release.
     */
    private static ItouchController instance;
    private SocketClient client;
    /**
     * Zero-length array used only as a monitor, so the command methods and disconnect never
     * interleave on the client.
     */
    private byte[] lock = new byte[0];
    private Context appContext;

    public ItouchController(Context context) {
        this.appContext = context;
        this.client = new SocketClient();
    }

    public static ItouchController getInstance() {
        return instance;
    }

    public static synchronized void init(Context context) {
        // A second init is ignored, so the first context passed stays in use until release; an
        // init after release builds a new controller with a new client.
        if (instance == null) {
            instance = new ItouchController(context);
        }
    }

    public static synchronized void release() {
        if (instance != null) {
            instance.disconnect();
            instance = null;
        }
    }

    // ========================================================================
    // 连接管理
    // ========================================================================

    private boolean ensureConnected() {
        // Read fresh on each reconnect, so switching the current gateway only takes effect once
        // the existing connection has dropped.
        ConnectionConfig cfg = ParamDao.getGateway(ParamDao.getCurrentGatewayId());
        return client.connect(cfg.host, cfg.port);
    }

    // ========================================================================
    // 命令发送
    // ========================================================================

    /**
     * 发送查询命令，带重试机制。
     *
     * @return 状态码，未连接时为 0
     */
    public int sendCommandWithRetry(int command, int deviceCode) {
        synchronized (lock) {
            boolean connected = client.isConnected();
            if (!connected) {
                connected = ensureConnected();
            }
            int status = 0;
            if (connected) {
                int deviceId = ParamDao.getSettingValue(ParamDao.getCurrentGatewaySid(), 10);
                status = client.queryStatus(deviceId, command, deviceCode);
                // 状态为 0 或 4 且连接仍存活时最多再重发两次
                if ((status == 0 || status == 4) && client.isConnected()) {
                    // Example: a first reply of 4 triggers this resend; if it returns 0 the third
                    // query runs and its result is returned whatever it is, so at most three
                    // queries are sent.
                    status = client.queryStatus(deviceId, command, deviceCode);
                    if ((status == 0 || status == 4) && client.isConnected()) {
                        status = client.queryStatus(deviceId, command, deviceCode);
                    }
                }
            }
            // 0 is also returned when no connection could be made, so callers cannot tell that
            // case apart from a status of 0.
            return status;
        }
    }

    /**
     * 发送布尔类型命令，带重试。
     */
    public boolean sendBoolCommand(int command, int deviceCode) {
        synchronized (lock) {
            boolean connected = client.isConnected();
            if (!connected) {
                connected = ensureConnected();
            }

            if (connected) {
                int deviceId = ParamDao.getSettingValue(ParamDao.getCurrentGatewaySid(), 10);
                try {
                    boolean result = client.sendCommand(deviceId, command, deviceCode);
                    // 发送失败且连接仍存活时重试一次
                    if (!result && client.isConnected()) {
                        result = client.sendCommand(deviceId, command, deviceCode);
                    }
                    return result;
                } catch (IOException e) {
                    e.printStackTrace();
                    // Closing the client on an I/O error means a later call reconnects whenever
                    // the client then reports itself disconnected.
                    client.disconnect();
                    return false;
                }
            }
            return false;
        }
    }

    /**
     * 主动断开连接。
     */
    public void disconnect() {
        synchronized (lock) {
            client.disconnect();
        }
    }

    /**
     * 发送命令，无重试。
     */
    public boolean queryStatus(int command, int deviceCode) {
        synchronized (lock) {
            boolean connected = client.isConnected();
            if (!connected) {
                connected = ensureConnected();
            }

            boolean result = false;
            if (connected) {
                int deviceId = ParamDao.getSettingValue(ParamDao.getCurrentGatewaySid(), 10);
                try {
                    result = client.sendCommandNoResponse(deviceId, command, deviceCode);
                } catch (IOException e) {
                    e.printStackTrace();
                    client.disconnect();
                }
            }
            return result;
        }
    }
}
