/*
 * Builds a layered button from a background image chosen by button type, a centred icon, a corner
 * number image and a name label, and it detects double taps from raw touch events. onTouchEvent
 * counts presses that come less than 350 ms apart. On release, it calls the DoubleClickListener
 * when the count is exactly two. Every other event falls through to the standard RelativeLayout
 * handling. The constructor stores the type before building the children, because initViews ends
 * by picking the background from it.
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
import bellevo.griever.app.itouch.model.ButtonInfo;
import bellevo.griever.app.itouch.bitmap.ScreenScale;

/**
 * デバイス操作画面に表示するボタン
 */
public class DeviceButtonView extends RelativeLayout {

    /** 背景画像ビュー */
    private ImageView backgroundImage;

    /** アイコン画像ビュー */
    private ImageView iconImage;

    /** 番号画像ビュー */
    private ImageView numImage;

    /** 名称テキストビュー */
    private TextView nameText;

    /** 直前のタッチタイミング */
    private long lastTouchTime;

    /** タッチ回数 */
    private int clickCount = 1;

    /** パラメータ */
    private ButtonInfo param;

    /** ダブルクリックリスナ */
    private DoubleClickListener doubleClickListener;

    /** ボタンタイプ */
    private int btnType;

    /**
     * コンストラクタ
     * 
     * @param context コンテキスト
     * @param param ボタンパラメータ
     * @param btnType ボタンタイプ 
     */
    public DeviceButtonView(Context context, ButtonInfo param, int btnType) {

        super(context);
        this.param = param;
        this.btnType = btnType;
        initViews();
    }

    /**
     * パラメータ
     * 
     * @return パラメータ
     */
    public ButtonInfo getParam() {
        return param;
    }

    /**
     * タッチイベント
     * @param event イベント
     * @return 処理結果
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A press that starts less than 350 ms after the previous press continues the series;
        // otherwise the count restarts at one. The first press always restarts, because
        // lastTouchTime starts at 0. Example: presses at t=0 and t=200 give a count of 2, and a
        // third press at t=400 gives 3.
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
                // This fires only when the release comes under 300 ms after the latest press and
                // the count is exactly two, so a triple tap does not fire. Example: a press at 200
                // and a release at 280 give 80 ms, so it fires. Returning true skips
                // super.onTouchEvent for this release, and setPressed(false) clears the pressed
                // state left from the press.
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
     * ボタンタイプを設定
     * @param btnType ボタンタイプ
     */
    public void setBtnType(int btnType) {
        // Redraws the background at once, unlike setParam, which only stores its value.
        this.btnType = btnType;
        updateButtonImage();
    }

    /**
     * アイコン画像を設定
     * @param resourceId アイコン画像のリソースID
     */
    public void setIconImage(int resourceId) {
        iconImage.setImageResource(resourceId);
    }

    /**
     * アイコン画像を設定
     * @param bitmap アイコン画像
     */
    public void setIconImage(Bitmap bitmap) {
        iconImage.setImageBitmap(bitmap);
    }

    /**
     * 名称を設定
     * @param name 名称
     */
    public void setName(String name) {
        nameText.setText(name);
    }

    /**
     * 番号画像を設定
     * @param bitmap 番号画像
     */
    public void setNumImage(Bitmap bitmap) {
        numImage.setImageBitmap(bitmap);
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
    public void setParam(ButtonInfo param) {
        // Only replaces the stored object; the icon, number and name are not updated from it.
        this.param = param;
    }

    /**
     * 背景画像を更新
     */
    private void updateButtonImage() {
        // 1:シナリオ 2:照明 3:カーテン 4:電源
        switch (btnType) {
        // Any type outside 1 to 4 removes the background image.
        case 1:
            backgroundImage.setImageResource(R.drawable.scenario_btn);
            break;
        case 2:
            backgroundImage.setImageResource(R.drawable.light_btn);
            break;
        case 3:
            backgroundImage.setImageResource(R.drawable.curtain_btn);
            break;
        case 4:
            backgroundImage.setImageResource(R.drawable.power_btn);
            break;
        default:
            backgroundImage.setImageBitmap(null);
            break;
        }
    }

    /**
     * 画面構築
     */
    private void initViews() {

        // Children are added back to front, so the background, added first, is drawn behind the
        // icon, number and name.
        backgroundImage = new ImageView(getContext());
        RelativeLayout.LayoutParams backgroundParam = ViewUtil.newWrapRelativeLayoutParams();
        backgroundParam.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        backgroundParam.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        backgroundImage.setLayoutParams(backgroundParam);
        backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(backgroundImage);

        iconImage = new ImageView(getContext());
        RelativeLayout.LayoutParams iconParam = ViewUtil.newWrapRelativeLayoutParams();
        iconParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        iconImage.setLayoutParams(iconParam);
        iconImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // The icon is 50 by 50 before ScreenScale, centred horizontally and placed 30 down from
        // the top.
        ScreenScale.applySize(50, 50, iconImage); 
        iconImage.setY(ScreenScale.scaleSize(30));
        addView(iconImage);

        numImage = new ImageView(getContext());
        RelativeLayout.LayoutParams numParam = ViewUtil.newWrapRelativeLayoutParams();
        numImage.setLayoutParams(numParam);
        numImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ScreenScale.applySize(38, 38, numImage); 
        // The number image sits near the top right, at 117 across and 5 down, both passed through
        // ScreenScale.
        numImage.setX(ScreenScale.scaleSize(117));
        numImage.setY(ScreenScale.scaleSize(5));
        addView(numImage);

        nameText = new TextView(getContext());
        RelativeLayout.LayoutParams tvParam = ViewUtil.newWrapRelativeLayoutParams();
        nameText.setLayoutParams(tvParam);
        // The label text is two scaled units larger than the shared ScreenScale text size, centred
        // within a width of 160, and placed at 95 down under the icon.
        nameText.setTextSize(ScreenScale.textSize + ScreenScale.scaledFloat(2));
        nameText.setTextColor(Color.WHITE);
        nameText.setGravity(Gravity.CENTER);
        nameText.setY(ScreenScale.scaleSize(95));
        ScreenScale.applyWidth(160, nameText);
        addView(nameText);
        // Must run after backgroundImage exists, since updateButtonImage writes to it.
        updateButtonImage();
    }

}
