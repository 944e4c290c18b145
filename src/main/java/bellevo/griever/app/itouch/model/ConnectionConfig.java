package bellevo.griever.app.itouch.model;

/**
 * 连接配置模型，保存网关设备连接参数。
 */
public class ConnectionConfig {
    /** 设备名称 */
    public String deviceName;

    /** 主机地址（IP 或域名） */
    public String host;

    /** 端口号 */
    public int port;

    public int id;

    /** 网关 SID */
    public int sid;

    /**
     * 获取默认连接配置。
     */
    public static ConnectionConfig defaultConfig() {
        // Only host, port, name and sid are filled; id keeps its int default of 0.
        ConnectionConfig config = new ConnectionConfig();
        config.host = "192.168.1.1";
        config.port = 3000;
        config.deviceName = "itouch";
        config.sid = 1;
        return config;
    }
}
