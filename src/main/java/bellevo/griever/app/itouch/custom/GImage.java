package bellevo.griever.app.itouch.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 通用图片视图，继承 ImageView，点击时会改变透明度形成视觉反馈：
 * 触摸按下时 alpha=0.5，抬起时 alpha=1.0。
 */
public class GImage extends ImageView {

    public GImage(Context context) {
        super(context);
    }

    public GImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 触摸事件处理，按下和抬起时改变透明度。
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Alpha is restored on ACTION_UP, and on ACTION_CANCEL when a parent takes the gesture;
        // other actions keep whatever alpha was last set.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setAlpha(0.5F);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                setAlpha(1.0F);
                break;
        }
        // Falls back to the default handling, so clicks still work after the alpha change.
        return super.onTouchEvent(event);
    }
}
