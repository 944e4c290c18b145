/*
 * Holds one place row as public fields with no checks; the no-argument constructor keeps an empty
 * name and enabled true.
 */
package bellevo.griever.app.itouch.model;

/**
 * 场所参数模型（place_param 表的一行）。
 */
public class ParamSetting {
    /** 场所ID */
    public int id;

    /** 场所名称 */
    public String name = "";

    /** 是否启用（used 列） */
    public boolean enabled = true;

    public ParamSetting() {
    }

    public ParamSetting(int id, String name, boolean enabled) {
        this.id = id;
        this.name = name;
        this.enabled = enabled;
    }
}
