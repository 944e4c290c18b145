/*
 * Holds one slot-to-device row as public fields with no checks; the no-argument constructor leaves
 * deviceId at 0, not the -1 empty marker.
 */
package bellevo.griever.app.itouch.model;

/**
 * 场所宅内家电模型（place_home_device_param 表的一行）。
 */
public class PlaceDevice {
    /** 槽位ID（从 1 开始） */
    public int id;

    /** 场所ID */
    public int placeId;

    /** 宅内家电ID（-1 为空） */
    public int deviceId;

    public PlaceDevice() {
    }

    public PlaceDevice(int id, int placeId, int deviceId) {
        this.id = id;
        this.placeId = placeId;
        this.deviceId = deviceId;
    }
}
