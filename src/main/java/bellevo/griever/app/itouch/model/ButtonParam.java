package bellevo.griever.app.itouch.model;

/**
 * 按钮参数模型。
 */
public class ButtonParam {
    /** 按钮标签文本 */
    public String label = "";

    /** 是否显示图标（true 显示 iconCode 对应图标，false 显示 label 文本） */
    public boolean showIcon = true;

    /** 是否启用 */
    public boolean enabled = true;

    /** 图标代码（映射到 IconResources） */
    public int iconCode;

    /** 按钮ID（1 到 31） */
    public int id;

    /** 设备ID（0 到 6） */
    public int deviceId;

    /**
     * Grid position fields; both row and column default to 0.
     */
    public int row;

    public int column;
}
