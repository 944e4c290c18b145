/*
 * Shows a place as an icon with a title below it and fades it according to the enabled flag of its
 * ParamSetting. refresh applies the current parameters to the view: in setting mode it only dims
 * the view, and otherwise it also sets the view's enabled state. Double taps are detected as in
 * DeviceButtonView. Presses less than 350 ms apart are counted, and a release within 300 ms of a
 * second press calls the DoubleClickListener.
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
import bellevo.griever.app.itouch.R;
import bellevo.griever.app.itouch.callback.DoubleClickListener;
import bellevo.griever.app.itouch.model.ParamSetting;
import bellevo.griever.app.itouch.bitmap.ScreenScale;

/**
 * 場所リストスポットのビュー
 */
public class PlaceView extends RelativeLayout {

    /** 直前のタッチタイミング */
    private long lastTouchTime;

    /** タッチ回数 */
    private int clickCount = 1;

    /** アイコン画像ビュー */
    private ImageView iconView;

    /** タイトルテキストビュー */
    private TextView titleText;

    /** パラメータ */
    private ParamSetting param;

    /** ダブルクリックリスナ */
    private DoubleClickListener doubleClickListener;

    /** 場所設定かどうか */
    private boolean isSetting;

    /**
     * コンストラクタ
     * 
     * @param context コンテキスト
     * @param param 場所パラメータ
     */
    public PlaceView(Context context, ParamSetting param) {

        super(context);
        this.param = param;
        initViews();
    }

    /**
     * 表示を更新
     */
    public void refresh() {
        // In setting mode setEnabled is not called, so the view keeps its enabled state while
        // looking faded at alpha 0.3.
        if (isSetting) {
            setAlpha(param.enabled ? 1.0f : 0.3f);
        } else {
            setEnabled(param.enabled);
            setAlpha(param.enabled ? 1.0f : 0.3f);
        }
        // Title text and colour are reset from param here, so a name given through setName lasts
        // only until the next refresh.
        titleText.setText(param.name);
        titleText.setTextColor(param.enabled ? Color.WHITE : Color.GRAY);
    }

    public ParamSetting getParam() {
        return param;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Press times build the tap count: a press under 350 ms after the previous one adds to it,
        // and a slower one restarts the count at 1.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long now = System.currentTimeMillis();
            boolean doubleTap = now - lastTouchTime < 350L;
            lastTouchTime = now;
            if (doubleTap) {
                clickCount++;
            } else {
                clickCount = 1;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (doubleClickListener != null) {
                // Only a release under 300 ms after the second press fires. The event is then
                // consumed and the pressed state cleared, so super.onTouchEvent never sees this
                // release.
                boolean validInterval = (System.currentTimeMillis() - lastTouchTime) < 300L;
                boolean doubleClick = clickCount == 2;
                if (validInterval && doubleClick) {
                    doubleClickListener.onDoubleClick(this);
                    setPressed(false);
                    return true;
                }
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * アイコン画像を設定
     * @param resourceId アイコン画像のリソースID
     */
    public void setIconImage(int resourceId) {
        iconView.setImageResource(resourceId);
    }

    /**
     * アイコン画像を設定
     * @param bitmap ビットマップ
     */
    public void setIconImage(Bitmap bitmap) {
        iconView.setImageBitmap(bitmap);
    }

    /**
     * 設定画面表示パラメータを設定
     * @param isSetting 場所設定かどうか
     */
    public void setIsSetting(boolean isSetting) {
        // Read only by refresh, so refresh must be called afterwards for the change to show.
        this.isSetting = isSetting;
    }

    /**
     * 名称を設定
     * @param name 名称
     */
    public void setName(String name) {
        titleText.setText(name);
    }

    /**
     * OnDoubleClickListenerを設定
     * @param listener OnDoubleClickListener
     */
    public void setOnDoubleClickListener(DoubleClickListener listener) {
        this.doubleClickListener = listener;
    }

    /**
     * パラメータを設定
     * @param param パラメータ
     */
    public void setParam(ParamSetting param) {
        // Stores the parameters without redrawing; refresh shows them.
        this.param = param;
    }

    /**
     * 画面構築
     */
    private void initViews() {

        // アイコン
        iconView = new ImageView(getContext());
        RelativeLayout.LayoutParams iconParam = ViewUtil.newWrapRelativeLayoutParams();
        iconParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        iconView.setLayoutParams(iconParam);
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The icon area is 105 by 66 before ScreenScale, with the place_icon drawable as a
        // background behind whatever image is set.
        ScreenScale.applySize(105, 66, iconView); 
        iconView.setBackgroundResource(R.drawable.place_icon);
        addView(iconView);

        // テキスト
        titleText = new TextView(getContext());
        RelativeLayout.LayoutParams tvParam = ViewUtil.newWrapRelativeLayoutParams();
        titleText.setLayoutParams(tvParam);
        titleText.setTextSize(ScreenScale.textSize);
        titleText.setTextColor(Color.WHITE);
        titleText.setGravity(Gravity.CENTER);
        // The title starts 75 down, below the icon, and is as wide as the icon, so its centred
        // text lines up with the icon.
        titleText.setY(ScreenScale.scaleSize(75));
        ScreenScale.applyWidth(105, titleText);
        addView(titleText);

    }

}
