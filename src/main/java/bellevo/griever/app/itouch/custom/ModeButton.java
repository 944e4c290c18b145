/*
 * Mode tile whose background image is chosen by a numeric type, with an icon, a corner number
 * image and a label placed at fixed scaled offsets. The constructor stores the ButtonInfo and the
 * type, applies the background and builds the three children; setBtnType later swaps the
 * background in place. Callers fill the images and the name through setters. Touch handling turns
 * a quick second tap into a double-click callback instead of a normal click. The info object and
 * the statusType flag are only stored and handed back to callers.
 */
package bellevo.griever.app.itouch.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bellevo.griever.app.itouch.R;
import bellevo.griever.app.itouch.callback.DoubleClickListener;
import bellevo.griever.app.itouch.bitmap.ScreenScale;
import bellevo.griever.app.itouch.model.ButtonInfo;

/**
 * 模式按钮视图（基于 RelativeLayout 的组合布局）。
 *
 * 特性：
 * - 不同按钮类型显示不同背景（scenario_btn/light_btn/curtain_btn/power_btn）
 * - 包含图标、编号图片两个 ImageView 和一个文字标签 TextView
 * - 通过 setBtnType 动态切换背景
 * - 支持双击事件
 */
public class ModeButton extends RelativeLayout {

    // 按钮类型
    /** 场景 */
    private static final int BTN_TYPE_SCENARIO = 1;
    /** 灯光 */
    private static final int BTN_TYPE_LIGHT = 2;
    /** 窗帘 */
    private static final int BTN_TYPE_CURTAIN = 3;
    /** 电源 */
    private static final int BTN_TYPE_POWER = 4;

    // 子视图
    /** 图标 ImageView */
    private ImageView iconView;
    /** 编号图片 ImageView */
    private ImageView numberView;
    /** 文字标签 TextView */
    private TextView labelView;

    // 状态
    /** 按钮类型 */
    private int btnType;
    /** 状态类型标识 */
    private boolean statusType;

    // 双击检测
    private long lastClickTime;
    private int clickCount = 1;
    private static final long DOUBLE_CLICK_INTERVAL = 350;
    private DoubleClickListener doubleClickListener;

    private ButtonInfo param;

    public ModeButton(Context context, ButtonInfo param, int btnType) {
        super(context);
        this.param = param;
        // btnType must be set before initViews, because initViews applies the background from it.
        this.btnType = btnType;
        initViews();
    }

    private void initViews() {
        applyBackground();

        // 图标 ImageView
        iconView = new ImageView(getContext());
        RelativeLayout.LayoutParams iconParams = getRParam();
        iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        iconView.setLayoutParams(iconParams);
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        ScreenScale.applySize(50, 50, iconView);
        // Offsets are unscaled units passed through ScreenScale: icon at 30 from the top, number
        // at 117 across and 5 down, label at 95 down.
        iconView.setY(ScreenScale.scaleSize(30));
        addView(iconView);

        // 编号图片 ImageView
        numberView = new ImageView(getContext());
        RelativeLayout.LayoutParams numParams = getRParam();
        numberView.setLayoutParams(numParams);
        numberView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The number image fits within a scaled 38 by 38 box without stretching, while the icon
        // uses FIT_XY and fills its 50 by 50 box.
        ScreenScale.applySize(38, 38, numberView);
        numberView.setX(ScreenScale.scaleSize(117));
        numberView.setY(ScreenScale.scaleSize(5));
        addView(numberView);

        // 文字标签 TextView
        labelView = new TextView(getContext());
        RelativeLayout.LayoutParams labelParams = getRParam();
        labelView.setLayoutParams(labelParams);
        // Label text is a scaled 2 larger than the default size, and its fixed width of 160 makes
        // longer names wrap.
        labelView.setTextSize(ScreenScale.textSize + ScreenScale.scaledFloat(2));
        labelView.setTextColor(Color.WHITE);
        labelView.setGravity(Gravity.CENTER);
        labelView.setY(ScreenScale.scaleSize(95));
        ScreenScale.applyWidth(160, labelView);
        addView(labelView);
    }

    /**
     * 根据按钮类型应用背景资源。
     */
    private void applyBackground() {
        // Types 1 to 4 pick a drawable; any other value leaves the current background as it was,
        // which at construction means none.
        switch (btnType) {
            case BTN_TYPE_SCENARIO:
                setBackgroundResource(R.drawable.scenario_btn);
                break;
            case BTN_TYPE_LIGHT:
                setBackgroundResource(R.drawable.light_btn);
                break;
            case BTN_TYPE_CURTAIN:
                setBackgroundResource(R.drawable.curtain_btn);
                break;
            case BTN_TYPE_POWER:
                setBackgroundResource(R.drawable.power_btn);
                break;
        }
    }

    /**
     * A fresh LayoutParams per child keeps a rule added for one child, such as the icon's
     * horizontal centering, from applying to the others.
     */
    private RelativeLayout.LayoutParams getRParam() {
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 获取按钮类型
     */
    public int getBtnType() {
        return btnType;
    }

    /**
     * 获取参数
     */
    public ButtonInfo getParam() {
        return param;
    }

    /**
     * 获取状态类型
     */
    public boolean getStatusType() {
        return statusType;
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
            // Example: presses 200 ms apart give clickCount 2, and a release under 300 ms after
            // the second press fires the listener; a third quick press makes it 3 and blocks the
            // listener until a 350 ms pause resets the count.
            isDoubleClick = now - lastClickTime < DOUBLE_CLICK_INTERVAL;
            lastClickTime = now;
            if (isDoubleClick) {
                clickCount++;
            } else {
                clickCount = 1;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && doubleClickListener != null
                && System.currentTimeMillis() - lastClickTime < 300
                && clickCount == 2) {
            doubleClickListener.onDoubleClick(this);
            // Because super does not see this release, the pressed state is cleared by hand and no
            // ordinary click follows.
            setPressed(false);
            return handled;
        }
        handled = super.onTouchEvent(event);
        return handled;
    }

    /**
     * 设置按钮类型（会切换背景）
     */
    public void setBtnType(int type) {
        // Changing the type replaces the background immediately; the children are untouched.
        this.btnType = type;
        applyBackground();
    }

    /**
     * 设置图标图片（资源ID）
     */
    public void setIconImage(int resId) {
        iconView.setImageResource(resId);
    }

    /**
     * 设置图标图片（Bitmap）
     */
    public void setIconImage(Bitmap bitmap) {
        iconView.setImageBitmap(bitmap);
    }

    /**
     * 设置显示名称
     */
    public void setName(String name) {
        labelView.setText(name);
    }

    /**
     * 设置编号图片（Bitmap）
     */
    public void setNumImage(Bitmap bitmap) {
        numberView.setImageBitmap(bitmap);
    }

    /**
     * 设置双击监听器
     */
    public void setOnDoubleClickListener(DoubleClickListener listener) {
        this.doubleClickListener = listener;
    }

    /**
     * 设置参数
     */
    public void setParam(ButtonInfo param) {
        this.param = param;
    }

    /**
     * 设置状态类型
     */
    public void setStatusType(boolean statusType) {
        this.statusType = statusType;
    }

}
