/*
 * Shows the control screen: a side menu of category buttons that slides over a frame where the
 * selected category's fragment is displayed. onCreate sends the user to initActivity when
 * PollingService is not running. Otherwise it reads the current gateway, builds the menu from
 * ParamDao settings and shows the fragment for the DeviceID extra. The menu's open state lives in
 * the tag of MenuControl_IV (0 shown, 1 hidden), which toggleMenu reads and markMenuShown and
 * markMenuHidden write. deviceId tracks the highlighted mode, and selectedIndex remembers a slot
 * sub-page so the logo can return to it.
 */
package bellevo.griever.app.itouch;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.util.BitmapLoader;
import app.util.ViewUtil;
import bellevo.griever.app.itouch.bitmap.Labels;
import bellevo.griever.app.itouch.bitmap.ScreenScale;
import bellevo.griever.app.itouch.bitmap.CategoryBitmapCache;
import bellevo.griever.app.itouch.core.PollingService;
import bellevo.griever.app.itouch.database.ParamDao;

/**
 * 调控界面，包含了menu和各个设备的控制fragment
 */
public class ControlActivity extends Activity implements View.OnClickListener {

    // 设备标识
    private int deviceId;
    /**
     * Gateway whose settings decide which menu items are enabled; it must be set before initViews,
     * because addMenuItems reads it.
     */
    private int gatewaySid;

    private Bitmap logoBitmap;
    private Bitmap menuBgBitmap;
    private Bitmap menuControlBitmap;

    private CategoryBitmapCache iconCache;

    /**
     * Filled in mode order by addMenuItem, so index i holds the views of mode i; updateItemIcon
     * relies on this to find a mode's button.
     */
    private List<ImageView> iconViews = new ArrayList<ImageView>();
    private List<TextView> nameViews = new ArrayList<TextView>();

    /**
     * Sub-page stored by onModeSelected. While it is above 0, a logo click opens SlotFragment for
     * it instead of finishing; it goes back to 0 after that, or when selectMode switches mode.
     */
    private int selectedIndex;
    /**
     * Lets onWindowFocusChanged hide the menu only on the first focus, once layout has given the
     * menu its width.
     */
    private boolean firstFocus = true;

    // 初始化view
    private void initViews() {
        // Category to show first, taken from the caller's intent; 0 when the extra is absent.
        deviceId = getIntent().getIntExtra("DeviceID", 0);
        iconCache = new CategoryBitmapCache(this);

        logoBitmap = BitmapLoader.load(this, R.drawable.small_logo);
        menuBgBitmap = BitmapLoader.load(this, R.drawable.menu_bg);
        menuControlBitmap = BitmapLoader.load(this, R.drawable.menu_control);

        // 为logo设置点击事件与图片，并重设大小
        ImageView imageView = ViewUtil.findImageView(this, R.id.SLogo_IV);
        imageView.setOnClickListener(this);
        imageView.setImageBitmap(logoBitmap);
        ScreenScale.applyBitmapSize(logoBitmap, imageView);

        // 为菜单设置点击事件与图片，重设大小，初始化
        imageView = ViewUtil.findImageView(this, R.id.MenuControl_IV);
        imageView.setOnClickListener(this);
        imageView.setImageBitmap(menuControlBitmap);
        // Tag 0 marks the menu as shown; toggleMenu reads it to pick the direction of the slide.
        imageView.setTag(0);
        ScreenScale.applySize(30, 96, imageView);

        // 重设背景大小
        imageView = ViewUtil.findImageView(this, R.id.MenuBG_IV);
        imageView.setImageBitmap(menuBgBitmap);
        ScreenScale.applyWidth(150, imageView);

        addMenuItems();
    }

    // 切换fragment
    private void switchFragmentForMode(int subPageIndex){
        // Mode 0 shows DeviceFragment at subPageIndex, modes 1 to 4 a ControlPageFragment for that
        // mode, and mode 5 SlotFragment(1); any other id leaves the current fragment in place.
        // subPageIndex matters only for mode 0.
        switch (this.deviceId){
            case 0:
                showFragment(new DeviceFragment(subPageIndex));
                break;
            case 1:
                showFragment(new ControlPageFragment(1));
                break;
            case 2:
                showFragment(new ControlPageFragment(2));
                break;
            case 3:
                showFragment(new ControlPageFragment(3));
                break;
            case 4:
                showFragment(new ControlPageFragment(4));
                break;
            case 5:
                showFragment(new SlotFragment(1));
                break;
            default:
                break;
        }
    }

    // 更新按钮
    private void updateItemIcon(int mode, boolean selected) {
        iconViews.get(mode).setImageBitmap(iconCache.getBitmap(mode, selected));
        // Selected names are drawn cyan, the rest white.
        nameViews.get(mode).setTextColor(selected ? Color.rgb(0, 255, 255) : Color.WHITE);
    }

    // 加载fragment，参数为true时不加入返回栈
    private void replaceFragment(Fragment fragment, boolean skipBackStack) {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.MainFrame, fragment);

        // Without a back stack entry the replaced fragment is gone, so Back is not spent undoing
        // fragment swaps.
        if (!skipBackStack)
            transaction.addToBackStack(null);
        transaction.commit();
    }

    // 创建menu按钮
    private void addMenuItem(LinearLayout itemLayout, int mode, boolean slot) {
        View btnView = LayoutInflater.from(this).inflate(R.layout.btn_iv_layout, null);
        LinearLayout.LayoutParams layoutParams = this.createItemLayoutParams();
        // With the slot item the menu has six entries, so the bottom gap shrinks from 30 to 20
        // scaled units.
        layoutParams.setMargins(0, 0, 0, ScreenScale.scaleSize(slot ? 20 : 30));
        layoutParams.gravity = Gravity.CENTER;
        btnView.setLayoutParams(layoutParams);
        btnView.setTag(mode);
        btnView.setOnTouchListener(itemTouchListener);

        ImageView imageView = (ImageView) btnView.findViewById(R.id.Image_IV);
        imageView.setImageBitmap(iconCache.getBitmap(mode, false));
        ScreenScale.applySize(63, 63, imageView);

        TextView textView = (TextView) btnView.findViewById(R.id.Name_TV);
        textView.setText(Labels.getCategoryName(this, mode));
        textView.setTextSize(ScreenScale.textSize);
        layoutParams = this.createItemLayoutParams();
        layoutParams.setMargins(0, ScreenScale.scaleSize(10), 0, 0);
        textView.setLayoutParams(layoutParams);

        itemLayout.addView(btnView);

        // Modes 0 to 4 are enabled only when the gateway's setting for that mode is non-zero, and
        // are dimmed to 30% otherwise. Mode 5 is added only when slots exist, so it stays enabled.
        if (mode < 5) {
            boolean enable = ParamDao.getSettingValue(gatewaySid, mode) != 0;
            btnView.setEnabled(enable);
            imageView.setAlpha(enable ? 1f : 0.3f);
            textView.setAlpha(enable ? 1f : 0.3f);
        }

        // Appended in the same order as the modes are added, so list positions match mode numbers.
        iconViews.add(imageView);
        nameViews.add(textView);
    }

    void setMenuEnabled(boolean enable) {
        ImageView menuView = ViewUtil.findImageView(this, R.id.MenuControl_IV);
        menuView.setEnabled(enable);
    }

    // 移动菜单界面动画
    private void toggleMenu() {
        RelativeLayout menuLayout = (RelativeLayout) findViewById(R.id.MenuLayout);
        RelativeLayout menuMainLayout = (RelativeLayout) findViewById(R.id.MenuMainLayout);

        Animation moveMenu;
        ImageView menuImageView = (ImageView) findViewById(R.id.MenuControl_IV);

        // Tag 0 means shown, so the menu slides left by the main layout's width to close;
        // otherwise it slides back in from there. setFillAfter keeps the end position once the 500
        // ms animation finishes.
        if ((Integer) menuImageView.getTag() == 0) {
            moveMenu = new TranslateAnimation(0, -menuMainLayout.getWidth(), 0, 0);
            moveMenu.setDuration(500);
            moveMenu.setAnimationListener(menuCloseListener);
            moveMenu.setFillAfter(true);
        } else {
            moveMenu = new TranslateAnimation(-menuMainLayout.getWidth(), 0, 0, 0);
            moveMenu.setDuration(500);
            moveMenu.setAnimationListener(menuOpenListener);
            moveMenu.setFillAfter(true);
        }
        menuLayout.startAnimation(moveMenu);
    }

    // 选中模式，执行进场动画
    void selectMode(int mode) {
        // Picking the mode already shown does nothing, so neither the menu nor the fragment
        // changes.
        if (this.deviceId != mode) {
            selectedIndex = 0;

            this.updateItemIcon(mode, true);
            this.updateItemIcon(this.deviceId, false);
            this.deviceId = mode;

            toggleMenu();

            switchFragmentForMode(0);
        }
    }

    void resetMenuPosition(boolean open) {
        RelativeLayout menuMainLayout = (RelativeLayout) findViewById(R.id.MenuMainLayout);
        RelativeLayout menuLayout = (RelativeLayout) findViewById(R.id.MenuLayout);
        // A zero translation replaces any fill-after animation still attached, so an old slide no
        // longer decides where the menu is drawn.
        menuLayout.setAnimation(new TranslateAnimation(0, 0, 0, 0));

        // Closed means moved left by the full main layout width, off screen, with no animation.
        if (!open)
            menuLayout.setX(-menuMainLayout.getWidth());

        menuLayout.invalidate();
    }

    private void addMenuItems() {
        LinearLayout menuItemsLayout = (LinearLayout) findViewById(R.id.MenuContentLayout);

        // The sixth item appears only when the gateway has used places; the same flag tightens the
        // spacing in addMenuItem.
        boolean hasSlotDevice = ParamDao.countUsedPlaces(gatewaySid) != 0;
        int deviceCount = hasSlotDevice ? 6 : 5;
        for (int targetDevice = 0; targetDevice < deviceCount; ++targetDevice) {
            addMenuItem(menuItemsLayout, targetDevice, hasSlotDevice);
        }
    }

    private LinearLayout.LayoutParams createItemLayoutParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    final void markMenuShown() {
        ImageView menuImageView = ViewUtil.findImageView(this, R.id.MenuControl_IV);
        menuImageView.setTag(0);
        ((RelativeLayout) findViewById(R.id.MenuLayout)).setX(0);
    }

    final void markMenuHidden() {
        ImageView menuImageView = ViewUtil.findImageView(this, R.id.MenuControl_IV);
        menuImageView.setTag(1);
    }

    // menu界面事件
    private android.view.View.OnTouchListener itemTouchListener = new ControlTouchListener(this);

    /**
     * 为menu设定子界面
     * deviceIndex为目标页面
     * selectedSubIndex为之前选择的子id
     */
    public void onModeSelected(int deviceIndex, int selectedSubIndex) {
        // Example: onModeSelected(2, 3) shows DeviceFragment page 2 and keeps 3, so a later logo
        // click opens SlotFragment(3).
        selectedIndex = selectedSubIndex;
        this.updateItemIcon(0, true);
        this.updateItemIcon(this.deviceId, false);
        this.deviceId = 0;

        ImageView menuImageView = (ImageView) findViewById(R.id.MenuControl_IV);
        // Only an open menu is toggled, which closes it.
        if ((Integer) menuImageView.getTag() == 0) {
            toggleMenu();
        }
        switchFragmentForMode(deviceIndex);
    }

    public void showFragment(Fragment fragment){
        // Every fragment shown through here skips the back stack.
        replaceFragment(fragment, true);
    }
    // 开启menu
    private Animation.AnimationListener menuOpenListener = new ControlShowAnimationListener(this);

    // 关闭menu
    private Animation.AnimationListener menuCloseListener = new ControlHideAnimationListener(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.MenuControl_IV:
                toggleMenu();
                break;
            case R.id.SLogo_IV:
                // A value above 0 means the device page was reached from a slot sub-page. The code
                // returns to that slot page, marks mode 5, closes an open menu and clears the
                // index, so the next logo click finishes the activity.
                if (selectedIndex > 0) {
                    SlotFragment slotFragment = new SlotFragment(selectedIndex);
                    showFragment(slotFragment);

                    updateItemIcon(5, true);
                    updateItemIcon(deviceId, false);
                    deviceId = 5;

                    ImageView menuImageView = (ImageView) findViewById(R.id.MenuControl_IV);
                    if ((Integer) menuImageView.getTag() == 0)
                        toggleMenu();
                    selectedIndex = 0;
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_control);

        // service未启动时跳转到初始界面
        if (!PollingService.isRunning()) {
            Intent intent = new Intent(this, initActivity.class);
            startActivity(intent);

            finish();
            return;
        } else {
            ViewUtil.setImageBitmap(this, R.id.BG_IV, PollingService.getInstance().mainBackground);
        }

        // Read before initViews, since the menu items check this gateway's settings.
        gatewaySid = ParamDao.getCurrentGatewaySid();

        initViews();

        // Highlights the button of the mode taken from the intent.
        updateItemIcon(deviceId, true);

        switchFragmentForMode(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // iconCache is null when onCreate left early for initActivity.
        if (iconCache != null) iconCache.recycle();

        logoBitmap = BitmapLoader.recycle(logoBitmap);
        menuBgBitmap = BitmapLoader.recycle(menuBgBitmap);
        menuControlBitmap = BitmapLoader.recycle(menuControlBitmap);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Replaces the default transition with a fade when leaving this screen.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (firstFocus) {
            // First focus comes after layout, so resetMenuPosition sees the real menu width. The
            // menu starts hidden, with its tag set to 1.
            markMenuHidden();
            resetMenuPosition(false);
            firstFocus = false;
        }
    }
}
