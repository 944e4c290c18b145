/*
 * Device tile with an icon over a label on a fixed translucent gray background, built once from a
 * DeviceParam. Unlike the other device tile it has no enabled, setting-mode, status or connection
 * handling; callers set the image and the name directly. Presses less than 350 ms apart build a
 * run, and a release within 300 ms of exactly the second press goes to the double-click listener
 * instead of the normal click handling.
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
 * 带半透明背景的设备按钮，外观为图标 + 文字标签组合，支持双击。
 */
public class ShadeButton extends RelativeLayout {

    // 子视图
    private ImageView iconView;
    private TextView labelView;

    // 双击检测
    private long lastClickTime;
    private int clickCount = 1;
    private static final long DOUBLE_CLICK_INTERVAL = 350;
    private DoubleClickListener doubleClickListener;

    private DeviceParam param;

    public ShadeButton(Context context, DeviceParam param) {
        super(context);
        this.param = param;
        initViews();
    }

    private void initViews() {
        // 半透明灰色背景（ARGB: 120, 127, 127, 127）
        setBackgroundColor(Color.argb(120, 127, 127, 127));

        // 图标
        iconView = new ImageView(getContext());
        RelativeLayout.LayoutParams iconParams = ViewUtil.newWrapRelativeLayoutParams();
        iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        iconView.setLayoutParams(iconParams);
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The icon fills a scaled 64 by 64 box, stretched by FIT_XY and centered horizontally at
        // the top.
        ScreenScale.applySize(64, 64, iconView);
        addView(iconView);

        // 文字标签
        labelView = new TextView(getContext());
        RelativeLayout.LayoutParams labelParams = ViewUtil.newWrapRelativeLayoutParams();
        labelView.setLayoutParams(labelParams);
        labelView.setTextSize(ScreenScale.textSize);
        labelView.setTextColor(Color.WHITE);
        labelView.setGravity(Gravity.CENTER);
        // The label starts a scaled 66 down and is held to a scaled width of 96, so it sits below
        // the icon and wraps longer names.
        labelView.setY(ScreenScale.scaleSize(66));
        ScreenScale.applyWidth(96, labelView);
        addView(labelView);
    }

    /**
     * 获取参数
     */
    public DeviceParam getParam() {
        return param;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isDoubleClick;
        boolean handled = true;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long now = System.currentTimeMillis();
            // lastClickTime starts at 0, so the first press never counts as part of a run.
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
            // super is skipped for this release, so the pressed state is cleared here and no
            // normal click is delivered.
            setPressed(false);
            return handled;
        }
        // All other events, including the second press itself, take the normal layout touch path.
        handled = super.onTouchEvent(event);
        return handled;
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
}
