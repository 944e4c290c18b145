/*
 * Plain device record with a static table that maps device types 0 to 6 onto icon type numbers.
 */
package bellevo.griever.app.itouch.model;

/**
 * 设备参数模型。
 */
public class DeviceParam {
    /** 设备名称 */
    public String name = "";

    /** 设备类型 */
    public int type;

    /** 设备编码 */
    public int code;

    /** 是否启用 */
    public boolean enabled = true;

    /**
     * 根据设备类型映射到图标类型。
     */
    public static int mapCode(int deviceType) {
        // Types 3 and 5 both give 8; negative types and types above 6 give 0.
        switch (deviceType) {
            case 0:  return 1;
            case 1:  return 6;
            case 2:  return 10;
            case 3:  return 8;
            case 4:  return 7;
            case 5:  return 8;
            case 6:  return 5;
            default: return 0;
        }
    }
}
