/*
 * Builds the home screen in code on a RelativeLayout: the service's home background, a logo that
 * opens a web page, a change-IP button, a PIN-guarded settings button and a centred row of six
 * category buttons. Button views are kept in lists indexed by module id. Touch and click handling
 * is passed to helper listener objects that receive this activity. onResume calls
 * updateButtonStates, which re-reads the current gateway from ParamDao to enable, dim or hide
 * buttons. Bitmaps, the icon cache and a reset broadcast receiver are released in onDestroy.
 */
package bellevo.griever.app.itouch;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import app.util.BitmapLoader;
import app.util.ViewUtil;
import bellevo.griever.app.itouch.bitmap.Labels;
import bellevo.griever.app.itouch.bitmap.ScreenScale;
import bellevo.griever.app.itouch.bitmap.CategoryBitmapCache;
import bellevo.griever.app.itouch.core.PollingService;
import bellevo.griever.app.itouch.custom.GImage;
import bellevo.griever.app.itouch.database.ParamDao;
import bellevo.griever.app.itouch.model.Point2;

/**
 * home界面
 */
public class HomeActivity extends Activity implements View.OnClickListener {

    private Bitmap logoBitmap;
    private Bitmap memoBitmap;
    private Bitmap settingsBitmap;

    /**
     * Holds category icons by module id and selected state; created in initViews and recycled in
     * onDestroy.
     */
    CategoryBitmapCache iconCache;

    /**
     * iconViews, nameViews and itemLayouts are filled in module order 0 to 5 by addMenuButton, so
     * an index equals the module id whatever the on-screen order.
     */
    List<ImageView> iconViews = new ArrayList<ImageView>();
    List<TextView> nameViews = new ArrayList<TextView>();

    private List<View> itemLayouts = new ArrayList<View>();

    private RelativeLayout rootLayout;

    private View.OnTouchListener itemTouchListener = new HomeTouchListener(this);

    private View.OnClickListener itemClickListener = new HomeClickListener(this);

    private View.OnClickListener changeIpListener = new HomeConnectClickListener(this);

    /**
     * Refreshed from ParamDao on every updateButtonStates call.
     */
    int gatewaySid;

    private ExitReceiver resetReceiver;

    // 创建图片view
    final ImageView createImageView(Bitmap bitmap, final Point location, final Point2 size, boolean button) {
        // Passing true gives a GImage, otherwise a plain ImageView. Size and position are both in
        // design units scaled by ScreenScale, and setX/setY place the view by offset rather than
        // by layout rules.
        ImageView iv = button ? new GImage(this) : new ImageView(this);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setImageBitmap(bitmap);
        iv.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());

        ScreenScale.applySize(size.x, size.y, iv);
        iv.setX(ScreenScale.scaleSize(location.x));
        iv.setY(ScreenScale.scaleSize(location.y));
        return iv;
    }

    // 创建文字view
    final TextView createTextView(String text, final Point location, final Point2 size) {
        TextView tv = new TextView(this);
        tv.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());

        ScreenScale.applySize(size.x, size.y, tv);
        tv.setX(ScreenScale.scaleSize(location.x));
        tv.setY(ScreenScale.scaleSize(location.y));
        tv.setTextSize(ScreenScale.textSize);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.LEFT);
        tv.setText(text);
        return tv;
    }

    // 加载界面
    private void initViews() {
        logoBitmap = BitmapLoader.load(this, R.drawable.logo);
        memoBitmap = BitmapLoader.load(this, R.drawable.icon_memo);
        settingsBitmap = BitmapLoader.load(this, R.drawable.icon_settings);
        iconCache = new CategoryBitmapCache(this);

        // The logo gets an id so onClick can tell it from the settings button.
        ImageView iv = new GImage(this);
        iv.setId(R.id.Logo_IV);
        RelativeLayout.LayoutParams lp = ViewUtil.newWrapRelativeLayoutParams();
        lp.setMargins(ScreenScale.scaleSize(15), ScreenScale.scaleSize(15), 0, 0);
        iv.setLayoutParams(lp);
        iv.setOnClickListener(this);
        iv.setImageBitmap(logoBitmap);
        ScreenScale.applySize(351, 111, iv);
        rootLayout.addView(iv);

        iv = new GImage(this);
        lp = ViewUtil.newWrapRelativeLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.setMargins(ScreenScale.scaleSize(70), 0, 0, ScreenScale.scaleSize(70));
        iv.setLayoutParams(lp);
        iv.setOnClickListener(changeIpListener);
        iv.setImageResource(R.drawable.change_ip);
        ScreenScale.applySize(49, 56, iv);
        rootLayout.addView(iv);

        LinearLayout itemLayout = new LinearLayout(this);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        itemLayout.setGravity(Gravity.CENTER);
        lp = ViewUtil.newWrapRelativeLayoutParams();
        itemLayout.setLayoutParams(lp);
        // Adding rules after setLayoutParams still applies them, because the view keeps this same
        // params object.
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.setMargins(0, 0, ScreenScale.scaleSize(70), ScreenScale.scaleSize(70));
        rootLayout.addView(itemLayout);

        TextView tv;

        iv = new GImage(this);
        LinearLayout.LayoutParams ll = ViewUtil.newWrapLinearLayoutParams();
        iv.setId(R.id.Setting_IV);
        iv.setLayoutParams(ll);
        iv.setOnClickListener(this);
        iv.setImageBitmap(settingsBitmap);
        ScreenScale.applyBitmapSize(settingsBitmap, iv);
        itemLayout.addView(iv);

        tv = new TextView(this);
        ll = ViewUtil.newWrapLinearLayoutParams();
        ll.setMargins(0, ScreenScale.scaleSize(10), 0, 0);
        tv.setLayoutParams(ll);
        // The label is one scaled unit larger than ScreenScale.textSize.
        tv.setTextSize(ScreenScale.textSize + ScreenScale.scaledFloat(1));
        tv.setText(getString(R.string.setting));
        itemLayout.addView(tv);

        // 创建按钮布局
        itemLayout = new LinearLayout(this);
        lp = ViewUtil.newWrapRelativeLayoutParams();
        itemLayout.setLayoutParams(lp);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(itemLayout);

        // Buttons are only created here, in module order. They are attached below in display order
        // 0, 2, 4, 3, 1, 5, so module 5 comes last.
        for (int i = 0; i < 6; i++)
            addMenuButton(itemLayout, i);

        itemLayout.addView(itemLayouts.get(0));
        itemLayout.addView(itemLayouts.get(2));
        itemLayout.addView(itemLayouts.get(4));
        itemLayout.addView(itemLayouts.get(3));
        itemLayout.addView(itemLayouts.get(1));
        itemLayout.addView(itemLayouts.get(5));
    }

    // 打开控制界面
    final void openControlActivity(int deviceId) {
        Intent intent = new Intent(this, ControlActivity.class);
        intent.putExtra("DeviceID", deviceId);
        startActivity(intent);
    }

    // 填加按钮
    private void addMenuButton(LinearLayout containLayout, int moduleId) {
        // The inflated button is not attached here; initViews adds it later in its chosen order.
        View btnView = LayoutInflater.from(this).inflate(R.layout.btn_iv_layout, null);
        LinearLayout.LayoutParams layoutParams = ViewUtil.newWrapLinearLayoutParams();
        layoutParams.setMargins(ScreenScale.scaleSize(53), 0, ScreenScale.scaleSize(53), 0);
        layoutParams.gravity = Gravity.CENTER;
        btnView.setLayoutParams(layoutParams);
        // The tag carries the module id for the touch and click listeners.
        btnView.setTag(moduleId);
        btnView.setOnTouchListener(itemTouchListener);
        btnView.setOnClickListener(itemClickListener);

        ImageView imageView = (ImageView) btnView.findViewById(R.id.Image_IV);
        imageView.setImageBitmap(iconCache.getBitmap(moduleId, false));
        ScreenScale.applySize(63, 63, imageView);

        TextView textView = (TextView) btnView.findViewById(R.id.Name_TV);
        textView.setText(Labels.getCategoryName(this, moduleId));
        textView.setTextSize(ScreenScale.textSize + ScreenScale.scaledFloat(1));

        layoutParams = ViewUtil.newWrapLinearLayoutParams();
        layoutParams.setMargins(0, ScreenScale.scaleSize(10), 0, 0);
        textView.setLayoutParams(layoutParams);

        iconViews.add(imageView);
        nameViews.add(textView);
        itemLayouts.add(btnView);
    }

    // 更新状态
    final void updateButtonStates() {
        // Re-read on each call, so a gateway change made on another screen shows on return.
        gatewaySid = ParamDao.getCurrentGatewaySid();
        boolean hasSlots = ParamDao.countUsedPlaces(this.gatewaySid) != 0;
        // The slot button shows only when the gateway has used places.
        itemLayouts.get(5).setVisibility(hasSlots ? View.VISIBLE : View.GONE);

        // Wider side margins, 70 instead of 53 scaled units, spread the five remaining buttons
        // when the slot button is gone. The slot button keeps the 53 set at creation.
        int margin = ScreenScale.scaleSize(hasSlots ? 53 : 70);
        boolean enable = false;
        for (int i = 0; i < 5; ++i) {

            // Module i is enabled only for a non-zero setting; disabled buttons are dimmed to 30%.
            enable = ParamDao.getSettingValue(this.gatewaySid, i) != 0;
            ((LinearLayout.LayoutParams) itemLayouts.get(i).getLayoutParams()).setMargins(margin, 0, margin, 0);
            itemLayouts.get(i).setEnabled(enable);
            iconViews.get(i).setAlpha(enable ? 1f : 0.3f);
            nameViews.get(i).setAlpha(enable ? 1f : 0.3f);
        }
    }

    // 显示toast信息
    final void showToast(int resId) {
        try {
            // Any exception from building or showing the toast is dropped.
            Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    // 打开设置界面
    final void openSettings() {
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
    }

    // 打开网页界面
    private void openWebsite() {
        Uri uri = Uri.parse("http://www.homevendor.example");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Logo_IV:
                openWebsite();
                break;
            case R.id.Setting_IV:
                // Settings open through a PinDialog, not straight into SettingActivity.
                new PinDialog(this, this).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        rootLayout = new RelativeLayout(this);
        setContentView(rootLayout);

        // service未启动时跳转到初始界面
        if (!PollingService.isRunning()) {
            Intent intent = new Intent(this, initActivity.class);
            startActivity(intent);

            finish();
            return;
        }

        // Added first, so it is drawn under every view added later.
        ImageView iv = new ImageView(this);
        RelativeLayout.LayoutParams lp = ViewUtil.newWrapRelativeLayoutParams();
        lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        iv.setLayoutParams(lp);
        iv.setImageBitmap(PollingService.getInstance().homeBackground);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        rootLayout.addView(iv);

        initViews();

        // Listens for the itouch.RESET_DPI broadcast; the receiver is unregistered in onDestroy.
        resetReceiver = new ExitReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("itouch.RESET_DPI");
        registerReceiver(resetReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        logoBitmap = BitmapLoader.recycle(logoBitmap);
        memoBitmap = BitmapLoader.recycle(memoBitmap);
        settingsBitmap = BitmapLoader.recycle(settingsBitmap);

        // 未初始化界面时不存在缓存与广播接收者
        if (iconCache != null)
            iconCache.recycle();

        if (resetReceiver != null)
            unregisterReceiver(resetReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and whenever the screen returns, so enabled states follow the
        // current settings.
        updateButtonStates();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
