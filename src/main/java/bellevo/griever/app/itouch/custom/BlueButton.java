/*
 * Centered button that shows either an icon or a text label taken from a ButtonParam, and dims
 * itself when the parameter is disabled. refresh reads the parameter and fills one child view
 * while blanking the other, since both are stacked in the center. Touch handling counts quick
 * successive presses and sends the release of a second tap to a double-click listener instead of
 * the normal click handling. Two static tables translate numeric codes into icon type numbers.
 */
package bellevo.griever.app.itouch.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ViewUtil;
import bellevo.griever.app.itouch.callback.DoubleClickListener;
import bellevo.griever.app.itouch.bitmap.IconResources;
import bellevo.griever.app.itouch.bitmap.ScreenScale;
import bellevo.griever.app.itouch.model.ButtonParam;

/**
 * 蓝色按钮视图（图标或文字标签居中显示），支持双击。
 */
public class BlueButton extends RelativeLayout {

    // 子视图
    private ImageView iconView;
    private TextView labelView;
    /**
     * In setting mode refresh only dims the button and leaves it enabled, so it still receives
     * touches while shown as disabled.
     */
    private boolean isSetting;

    // 双击检测
    private long lastClickTime;
    /**
     * Number of presses in the current run, where each press came less than DOUBLE_CLICK_INTERVAL
     * ms after the previous one.
     */
    private int clickCount = 1;
    private static final long DOUBLE_CLICK_INTERVAL = 350;
    private DoubleClickListener doubleClickListener;

    private ButtonParam param;

    /**
     * Only the ButtonParam constructor builds the child views and sets param, which refresh and
     * the touch-free setters work on.
     */
    public BlueButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BlueButton(Context context, ButtonParam param) {
        super(context);
        this.param = param;
        initViews();
    }

    // ------------------------------------------------------------------------
    // 图标编码映射
    // ------------------------------------------------------------------------

    /**
     * 将图标编号映射到图标类型，未知编号返回 0。
     *
     * @param iconCode 图标编码
     * @return 图标类型
     */
    public static int mapIconCode(int iconCode) {
        // Codes 6 and 27 share the result 16, and 19 and 21 give 901 and 902; 0 and any code above
        // 31 return 0.
        switch (iconCode) {
            case 1:
                return 57;
            case 2:
                return 44;
            case 3:
                return 12;
            case 4:
                return 19;
            case 5:
                return 15;
            case 6:
            case 27:
                return 16;
            case 7:
                return 14;
            case 8:
                return 20;
            case 9:
                return 17;
            case 10:
                return 24;
            case 11:
                return 25;
            case 12:
                return 26;
            case 13:
                return 27;
            case 14:
                return 28;
            case 15:
                return 29;
            case 16:
                return 30;
            case 17:
                return 31;
            case 18:
                return 32;
            case 19:
                return 901;
            case 20:
                return 33;
            case 21:
                return 902;
            case 22:
                return 35;
            case 23:
                return 36;
            case 24:
                return 47;
            case 25:
                return 13;
            case 26:
                return 23;
            case 28:
                return 46;
            case 29:
                return 50;
            case 30:
                return 40;
            case 31:
                return 41;
            default:
                return 0;
        }
    }

    // ------------------------------------------------------------------------
    // 状态码映射
    // ------------------------------------------------------------------------

    /**
     * 将状态码映射为图标类型，未知状态码返回 7。
     *
     * @param statusCode 状态码
     * @return 图标类型
     */
    public static int mapStatusCode(int statusCode) {
        // Codes 0 and 1, and anything above 31, fall to the default of 7; 19 gives 36 while 20
        // gives 35.
        switch (statusCode) {
            case 2:
                return 22;
            case 3:
                return 25;
            case 4:
                return 11;
            case 5:
                return 17;
            case 6:
                return 9;
            case 7:
                return 16;
            case 8:
                return 10;
            case 9:
                return 24;
            case 10:
                return 26;
            case 11:
                return 27;
            case 12:
                return 28;
            case 13:
                return 29;
            case 14:
                return 30;
            case 15:
                return 31;
            case 16:
                return 32;
            case 17:
                return 33;
            case 18:
                return 34;
            case 19:
                return 36;
            case 20:
                return 35;
            case 21:
                return 37;
            case 22:
                return 18;
            case 23:
                return 19;
            case 24:
                return 12;
            case 25:
                return 14;
            case 26:
                return 8;
            case 27:
                return 15;
            case 28:
                return 13;
            case 29:
                return 23;
            case 30:
                return 20;
            case 31:
                return 21;
            default:
                return 7;
        }
    }

    private void initViews() {
        // 图标 ImageView
        iconView = new ImageView(getContext());
        RelativeLayout.LayoutParams iconParams = ViewUtil.newWrapRelativeLayoutParams();
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        iconView.setLayoutParams(iconParams);
        // Scaled to a 50 by 50 box; CENTER_INSIDE keeps the image's aspect ratio within it.
        ScreenScale.applySize(50, 50, iconView);
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(iconView);

        // 文字标签 TextView
        labelView = new TextView(getContext());
        RelativeLayout.LayoutParams labelParams = ViewUtil.newWrapRelativeLayoutParams();
        labelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        labelView.setLayoutParams(labelParams);
        labelView.setTextSize(ScreenScale.textSize);
        labelView.setTextColor(Color.WHITE);
        labelView.setGravity(Gravity.CENTER);
        // Fixed at a scaled width of 90, so long labels wrap inside the button instead of widening
        // it.
        ScreenScale.applyWidth(90, labelView);
        addView(labelView);
    }

    /**
     * 刷新按钮状态（显示图标或文字标签）。
     * 根据 param.showIcon 决定显示图标还是文字。
     */
    public void refresh() {
        if (isSetting) {
            setAlpha(param.enabled ? 1F : 0.3F);
        } else {
            setEnabled(param.enabled);
            setAlpha(param.enabled ? 1F : 0.3F);
        }
        if (param.showIcon) {
            // A resource id of 0 means no icon is known for this code, so the image is cleared
            // rather than left showing an older icon.
            int resId = IconResources.homeAppIcon(param.iconCode);
            if (resId != 0) {
                iconView.setImageResource(resId);
            } else {
                iconView.setImageBitmap(null);
            }
            // Clearing the label matters because both children sit in the center and would
            // overlap.
            labelView.setText("");
        } else {
            labelView.setText(param.label);
            iconView.setImageBitmap(null);
        }
    }

    /**
     * 设置参数
     */
    public void setParam(ButtonParam p) {
        this.param = p;
    }

    /**
     * 获取参数
     */
    public ButtonParam getParam() {
        return param;
    }

    // ------------------------------------------------------------------------
    // 触摸事件处理（支持双击）
    // ------------------------------------------------------------------------

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isDoubleClick;
        boolean handled = true;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long now = System.currentTimeMillis();
            // lastClickTime starts at 0, so the first press always starts a new run.
            isDoubleClick = now - lastClickTime < DOUBLE_CLICK_INTERVAL;
            lastClickTime = now;
            // Example: presses at 0 and 250 ms give clickCount 2; a third press at 500 ms makes it
            // 3, and the count keeps climbing until a gap of at least 350 ms resets it to 1.
            if (isDoubleClick) {
                clickCount++;
            } else {
                clickCount = 1;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && doubleClickListener != null
                && System.currentTimeMillis() - lastClickTime < 300
                && clickCount == 2) {
            // The release must come within 300 ms of the last press and the count must be exactly
            // 2, so a third or later tap in the same run fires nothing.
            doubleClickListener.onDoubleClick(this);
            // super never sees this release, so the pressed state it may have set on the press is
            // cleared here, and no ordinary click is dispatched.
            setPressed(false);
            return handled;
        }
        // Every other event, including the press that completes a double tap, goes through the
        // normal RelativeLayout handling.
        handled = super.onTouchEvent(event);
        return handled;
    }

    public void setIsSetting(boolean isSetting) {
        this.isSetting = isSetting;
    }

    /**
     * 设置双击监听器
     */
    public void setOnDoubleClickListener(DoubleClickListener listener) {
        this.doubleClickListener = listener;
    }
}
