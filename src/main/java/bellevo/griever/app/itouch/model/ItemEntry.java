package bellevo.griever.app.itouch.model;

/**
 * 场所其他家电模型（place_Other_param 表的一行）。
 */
public class ItemEntry {
    /** 槽位ID（从 1 开始） */
    public int id;

    /** 场所ID */
    public int placeId;

    /** 种类（1 场景，2 照明，3 窗帘，4 电源） */
    public int type;

    /** 编号 */
    public int num;

    public ItemEntry() {
    }

    public ItemEntry(int id, int placeId, int type, int num) {
        this.id = id;
        this.placeId = placeId;
        this.type = type;
        this.num = num;
    }
}
