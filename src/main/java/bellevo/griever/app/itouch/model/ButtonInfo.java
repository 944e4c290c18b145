package bellevo.griever.app.itouch.model;

/**
 * 按钮信息模型。
 */
public class ButtonInfo {
    /** 按钮标签 */
    public String label = "";

    public int group;

    public int curtainType;

    /**
     * dimmable defaults to false, unlike the enabled flags in the other models, which default to
     * true.
     */
    public boolean dimmable;

    public int id;

    public int iconId;
}
