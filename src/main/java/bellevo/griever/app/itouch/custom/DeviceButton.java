/*
 * Device tile with an icon above a text label, whose label colour and sizes reflect two flags:
 * whether the device is connected and whether the tile is the active one. setStatus resizes the
 * icon and text. Both setStatus and setConnectStatus pick the label colour from the two flags with
 * the same priority, so the order of these calls does not change the colour. refresh applies the
 * parameter's enabled flag, and touch handling reports double taps the same way as the other
 * buttons.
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

import app.util.ViewUtil;
import bellevo.griever.app.itouch.callback.DoubleClickListener;
import bellevo.griever.app.itouch.bitmap.ScreenScale;
import bellevo.griever.app.itouch.model.DeviceParam;

/**
 * 设备按钮（基于 RelativeLayout 的组合视图）。
 *
 * 特性：
 * - 图标 + 文字标签组合
 * - 支持双击事件
 * - 可设置连接状态显示
 * - 可设置状态（正常/高亮）
 */
public class DeviceButton extends RelativeLayout {

    // 子视图
    private ImageView iconView;
    private TextView labelView;
    /** 是否处于设置模式 */
    private boolean isSetting;
    /** 是否高亮/激活状态 */
    private boolean status;

    // 双击检测
    private long lastClickTime;
    private int clickCount = 1;
    private static final long DOUBLE_CLICK_INTERVAL = 350;
    private DoubleClickListener doubleClickListener;

    private DeviceParam param;

    // 颜色
    /** 已连接状态色（青色） */
    private static final int COLOR_CONNECTED = Color.rgb(0, 255, 255);
    /** 未连接状态色（灰色） */
    private static final int COLOR_DISCONNECTED = Color.GRAY;

    /**
     * This is the only constructor, so the child views always exist once the object is built.
     */
    public DeviceButton(Context context, DeviceParam param) {
        super(context);
        this.param = param;
        initViews();
    }

    private void initViews() {
        // 图标
        iconView = new ImageView(getContext());
        RelativeLayout.LayoutParams iconParams = ViewUtil.newWrapRelativeLayoutParams();
        iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        iconView.setLayoutParams(iconParams);
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        // 64 by 64 holds only until the first setStatus call, which switches the icon to 68 or 54.
        ScreenScale.applySize(64, 64, iconView);
        addView(iconView);

        // 文字标签
        labelView = new TextView(getContext());
        RelativeLayout.LayoutParams labelParams = ViewUtil.newWrapRelativeLayoutParams();
        labelView.setLayoutParams(labelParams);
        labelView.setTextSize(ScreenScale.textSize);
        labelView.setTextColor(Color.WHITE);
        labelView.setGravity(Gravity.CENTER);
        // The label is moved down by a scaled 66 so it sits under the icon rather than on top of
        // it.
        labelView.setY(ScreenScale.scaleSize(66));
        ScreenScale.applyWidth(96, labelView);
        addView(labelView);
    }

    /**
     * 刷新按钮状态
     */
    public void refresh() {
        // In setting mode only the alpha changes, so a disabled device still receives touches
        // while dimmed to 0.3.
        if (isSetting) {
            setAlpha(param.enabled ? 1F : 0.3F);
        } else {
            setEnabled(param.enabled);
            setAlpha(param.enabled ? 1F : 0.3F);
        }
    }

    /**
     * 获取参数
     */
    public DeviceParam getParam() {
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
            // Presses less than 350 ms apart extend the run, and a release within 300 ms of
            // exactly the second press fires the listener instead of a normal click.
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
            // Cleared by hand because super does not get this release.
            setPressed(false);
            return handled;
        }
        handled = super.onTouchEvent(event);
        return handled;
    }

    /**
     * 设置连接状态文字颜色
     *
     * @param connected 是否已连接
     */
    public void setConnectStatus(boolean connected) {
        this.connected = connected;
        // 连接状态 > 高亮状态 > 默认灰色
        if (this.connected) {
            labelView.setTextColor(COLOR_CONNECTED);
        } else if (status) {
            labelView.setTextColor(Color.WHITE);
        } else {
            labelView.setTextColor(COLOR_DISCONNECTED);
        }
    }

    /** 是否已连接 */
    private boolean connected;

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
     * 设置设置模式
     */
    public void setIsSetting(boolean isSetting) {
        this.isSetting = isSetting;
    }

    /**
     * 设置显示名称
     */
    public void setName(String name) {
        labelView.setText(name);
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
    public void setParam(DeviceParam param) {
        this.param = param;
    }

    /**
     * 设置高亮/激活状态（会改变图标和文字大小）。
     *
     * @param activated 是否激活
     */
    public void setStatus(boolean activated) {
        status = activated;
        if (status) {
            // 激活时放大图标和使用更大字号
            ScreenScale.applySize(68, 68, iconView);
            // The active label is a scaled 2 larger than the default text size.
            labelView.setTextSize(ScreenScale.textSize + ScreenScale.scaledFloat(2));
            // Connected stays cyan in both states; only the not-connected colour depends on
            // activation, white when active and gray when not.
            if (connected) {
                labelView.setTextColor(COLOR_CONNECTED);
            } else {
                labelView.setTextColor(Color.WHITE);
            }
        } else {
            // 未激活时缩小图标并恢复默认字号
            ScreenScale.applySize(54, 54, iconView);
            labelView.setTextSize(ScreenScale.textSize);
            if (connected) {
                labelView.setTextColor(COLOR_CONNECTED);
            } else {
                labelView.setTextColor(COLOR_DISCONNECTED);
            }
        }
    }
}
