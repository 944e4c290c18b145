/*
 * Shows a grid of twelve configurable buttons for one control mode, read from the "ModeType" extra
 * (1 scenarios, 2 lights, 3 curtains, 4 powers), over the background bitmap held by
 * PollingService. onCreate builds the screen once through setupLayout. setupLayout reads the
 * button count for the current gateway, creates the bitmap caches and places the fixed icons, then
 * creates the twelve ModeButton views and fills them from ParamDao for the current page. The
 * helper listeners are built with a reference to this activity, and currentPage, loadButtons and
 * updatePageIndicator are left package-visible. The back icon and the logo lead to
 * ChoiceSettingActivity, the setting icon closes the screen, and onDestroy recycles every bitmap
 * and cache that setupLayout made.
 */
package bellevo.griever.app.itouch;

import app.util.BitmapLoader;
import app.util.ViewUtil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import bellevo.griever.app.itouch.bitmap.SmallPageBitmapCache;
import bellevo.griever.app.itouch.bitmap.ScreenScale;
import bellevo.griever.app.itouch.bitmap.IconResources;
import bellevo.griever.app.itouch.bitmap.NumberBitmapCache;
import bellevo.griever.app.itouch.bitmap.CategoryBitmapCache;
import bellevo.griever.app.itouch.bitmap.PageBitmapCache;
import bellevo.griever.app.itouch.callback.DoubleClickListener;
import bellevo.griever.app.itouch.core.PollingService;
import bellevo.griever.app.itouch.custom.GImage;
import bellevo.griever.app.itouch.custom.ModeButton;
import bellevo.griever.app.itouch.database.ParamDao;
import bellevo.griever.app.itouch.model.ButtonInfo;
import bellevo.griever.app.itouch.model.Point2;

public class ButtonSettingActivity extends Activity implements View.OnClickListener {

    /**
     * Raw list of ButtonInfo rows from the last ParamDao query. Each load method replaces it and
     * reads entries 0 to 11, so each query must return at least twelve rows.
     */
    private List configs;
    /**
     * One indicator per page, indexed by page minus one; views are only made when there is more
     * than one page.
     */
    private ImageView[] pageIndicators;
    private Bitmap logoBitmap;
    /**
     * Number of buttons configured for this mode and gateway; it sets the page count and decides
     * which buttons are visible.
     */
    private int count;
    /**
     * The twelve on-screen buttons are reused for every page: loading a page rewrites their data,
     * tags and visibility instead of making new views.
     */
    private ModeButton[] buttons = new ModeButton[12];
    private RelativeLayout rootLayout;
    private RelativeLayout contentLayout;

    Bitmap tabNormalBitmap;
    Bitmap tabSelectedBitmap;
    Bitmap selectIconBitmap;
    int mode;
    int gatewaySid;
    SmallPageBitmapCache scenarioImages;
    private NumberBitmapCache numberImages;
    private PageBitmapCache pageImages;
    CategoryBitmapCache iconImages;
    /**
     * 1-based page number, used when loading buttons and when choosing which indicator is
     * selected.
     */
    int currentPage = 1;
    /**
     * Attached to each page indicator, while the two listeners below go on every button.
     */
    private View.OnTouchListener pageTouchListener = new ButtonSettingTouchListener(
            this);

    private DoubleClickListener doubleClickListener = new ButtonSettingDoubleClickListener(
            this);
    private View.OnClickListener clickListener = new ButtonSettingClickListener(
            this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android does not accept window features once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.default_rl_fragment);
        rootLayout = (RelativeLayout) this.findViewById(R.id.RootLayout);
        // finish() does not leave onCreate, so the no-service branch returns before setupLayout,
        // and onDestroy then finds no caches.
        if (PollingService.isRunning()) {
            ImageView img = new ImageView(this);
            RelativeLayout.LayoutParams params = ViewUtil.newWrapRelativeLayoutParams();
            // MATCH_PARENT makes the shared background fill the whole root and FIT_XY
            // stretches it.
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            img.setLayoutParams(params);
            img.setImageBitmap(PollingService.getInstance().mainBackground);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            rootLayout.addView(img);
        } else {
            startActivity(new Intent(this, initActivity.class));
            finish();
            return;
        }
        this.setupLayout();
    }

    /**
     * Position and size are in 1024-wide design units and are scaled by ScreenScale. useGImage picks
     * GImage instead of a plain ImageView.
     */
    final ImageView createImageView(Bitmap bitmap, Point point, Point2 size, boolean useGImage) {
        ImageView img = null;
        if (useGImage) {
            img = new GImage(this);
        } else {
            img = new ImageView(this);
        }
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        img.setImageBitmap(bitmap);
        img.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
        ScreenScale.applySize(size.x, size.y, img);
        img.setX(ScreenScale.scaleSize(point.x));
        img.setY(ScreenScale.scaleSize(point.y));
        return img;
    }
    final TextView createTextView(String text,Point point, Point2 size ){
        TextView textView = new TextView(this);
        textView.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
        ScreenScale.applySize(size.x, size.y, textView);
        textView.setX(ScreenScale.scaleSize(point.x));
        textView.setY(ScreenScale.scaleSize(point.y));
        textView.setTextSize(ScreenScale.textSize);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        return textView;
    }
    /**
     * Order matters: contentLayout must exist before addTitle and createPageIndicators add to it,
     * and createButtons must fill buttons before loadButtons writes to them. Views added later
     * draw above earlier ones.
     */
    private void setupLayout() {

        // Falls back to mode 1 (scenarios) when the extra is absent.
        mode = this.getIntent().getIntExtra("ModeType", 1);
        gatewaySid = ParamDao.getCurrentGatewaySid();
        count = ParamDao.getSettingValue(gatewaySid, mode);

        // The caches are made only here, so onDestroy can tell from a null scenarioImages that
        // this method never ran.
        scenarioImages = new SmallPageBitmapCache(this);
        pageImages = new PageBitmapCache(this);
        numberImages = new NumberBitmapCache(this);
        iconImages = new CategoryBitmapCache(this);

        tabNormalBitmap = BitmapLoader.loadBitmap(this, R.drawable.tab_normal);
        tabSelectedBitmap = BitmapLoader.loadBitmap(this,
                R.drawable.tab_selected);
        selectIconBitmap = BitmapLoader.loadBitmap(this,
                R.drawable.select_icon_bg);

        logoBitmap = BitmapLoader.loadBitmap(this, R.drawable.small_logo);

        contentLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        contentLayout.setLayoutParams(params);
        // Content is laid out in a 1024-unit design width, centered in the root.
        ScreenScale.applyWidth(1024, contentLayout);
        ImageView backIcon = this.createImageView(null, new Point(0, 0),new Point2(36, 34), true);
        // Shares its id with the logo below, so both go to openChoiceSetting in onClick.
        backIcon.setId(R.id.SLogo_IV);
        // Width and height are switched to WRAP_CONTENT here, and the top-right rule and 20-unit
        // margins place the icon instead of a design position.
        params = (RelativeLayout.LayoutParams) backIcon.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.setMargins(0, ScreenScale.scaleSize(20),
                ScreenScale.scaleSize(20), 0);
        backIcon.setOnClickListener(this);
        backIcon.setImageResource(R.drawable.back_icon);
        // Added to rootLayout rather than contentLayout, so it sits at the screen edge and not
        // inside the 1024-unit area.
        rootLayout.addView(backIcon);
        ImageView settingIcon = this.createImageView(null, new Point(0, 0),new Point2(52, 33), true);
        // onClick matches 300 to close this screen.
        settingIcon.setId(300);
        params = (RelativeLayout.LayoutParams) settingIcon.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(0, 0, ScreenScale.scaleSize(20), ScreenScale.scaleSize(20));
        settingIcon.setOnClickListener(this);
        settingIcon.setImageResource(R.drawable.icon_setting2);
        rootLayout.addView(settingIcon);
        params = ViewUtil.newWrapRelativeLayoutParams();
        ImageView ivLogo = new GImage(this);
        ivLogo.setId(R.id.SLogo_IV);
        ivLogo.setOnClickListener(this);
        ivLogo.setImageBitmap(logoBitmap);
        ivLogo.setLayoutParams(params);
        params.setMargins(0, 0, 0, ScreenScale.scaleSize(10));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ScreenScale.applyBitmapSize(logoBitmap, ivLogo);
        addTitle();
        createPageIndicators();
        createButtons();
        loadButtons();
        // Added last, so the logo draws above the buttons.
        contentLayout.addView(ivLogo);
        rootLayout.addView(contentLayout);
    }

    /**
     * page is 1-based; the indicator at page - 1 gets the selected or normal bitmap for that page
     * number.
     */
    final void updatePageIndicator(int page, boolean selected) {
        this.pageIndicators[page - 1].setImageBitmap(this.pageImages
                .getBitmap(page, selected));
    }

    private void createPageIndicators() {
        // The page count is count divided by 12, rounded up: count 30 gives 2 remainder 6, so 3
        // pages; count 24 gives 2; count 0 gives 0.
        int size = 0;
        if (count % 12 == 0) {
            size = count / 12;
        } else {
            size = (count / 12) + 1;
        }
        pageIndicators = new ImageView[size];
        // With one page or none, no indicator row is added.
        if (size > 1) {
            LinearLayout indicatorLayout = new LinearLayout(this);
            RelativeLayout.LayoutParams params = ViewUtil
                    .newWrapRelativeLayoutParams();
            indicatorLayout.setLayoutParams(params);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.setMargins(0, ScreenScale.scaleSize(10), 0, 0);
            contentLayout.addView(indicatorLayout);
            int indicatorMargin = ScreenScale.scaleSize(24);
            for (int i = 1; i <= size; i++) {
                ImageView iv = new ImageView(this);
                LinearLayout.LayoutParams params2 = ViewUtil
                        .newWrapLinearLayoutParams();
                params2.setMargins(indicatorMargin, 0, indicatorMargin, 0);
                iv.setLayoutParams(params2);
                // The tag holds the 1-based page number.
                iv.setTag(i);
                boolean selected = true;
                if (i != currentPage) {
                    selected = false;
                }
                Bitmap bitmap = pageImages.getBitmap(i, selected);
                iv.setImageBitmap(bitmap);
                iv.setOnTouchListener(pageTouchListener);
                // Each indicator is 48 by 48 design units, with 24 units of margin on either side.
                ScreenScale.applySize(48, 48, iv);
                pageIndicators[i - 1] = iv;
                indicatorLayout.addView(iv);
            }
        }
    }

    /**
     * Curtain ids run from 25 to 36: the query asks for the range 25 to 37, and each button is
     * tagged with its id.
     */
    private void loadCurtainButtons(int index) {
        configs = ParamDao.getCurtains(25, 37, gatewaySid);
        int uid = 25;
        for (int i = 0; i < 12; i++) {
            ButtonInfo info = (ButtonInfo) configs.get(i);
            int iconResource = IconResources.categoryIcon(info.group,
                    info.iconId);
            // An icon resource of 0 means there is no icon for that group and id, so the button's
            // icon is cleared.
            if (iconResource == 0) {
                buttons[i].setIconImage(null);
            } else {
                buttons[i].setIconImage(iconResource);
            }
            buttons[i].setParam(info);
            // Only the first four curtain buttons get status type true.
            buttons[i].setStatusType(i < 4);
            buttons[i].setTag(uid);
            buttons[i].setName(info.label);
            // Buttons past count are hidden but keep their place: with count 5, buttons 1 to 5
            // show.
            boolean visible = (i + 1) <= count;
            buttons[i].setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            uid++;
        }
    }

    final void loadButtons() {
        // A mode outside 1 to 4 leaves the buttons with the empty data given by createButtons.
        switch (mode) {
            case 1:
                loadScenarioButtons(currentPage);
                break;
            case 2:
                loadLightButtons(currentPage);
                break;
            case 3:
                loadCurtainButtons(currentPage);
                break;
            case 4:
                loadPowerButtons(currentPage);
                break;
        }
    }

    private void loadPowerButtons(int index) {
        // Power ids run from 49 to 60, one per button, and visibility follows the same rule as for
        // curtains.
        configs = ParamDao.getPowers(49, 61, gatewaySid);
        int uid = 49;
        boolean visible;
        for (int i = 0; i < 12; i++) {
            ButtonInfo info = (ButtonInfo) configs.get(i);
            int iconResource = IconResources.categoryIcon(info.group,
                    info.iconId);
            if (iconResource == 0) {
                buttons[i].setIconImage(null);
            } else {
                buttons[i].setIconImage(iconResource);
            }
            buttons[i].setParam(info);
            buttons[i].setTag(uid);

            buttons[i].setName(info.label);
            visible = (i + 1) <= count;
            buttons[i].setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            uid++;
        }
    }

    /**
     * Builds twelve buttons in a grid of 4 columns and 3 rows, at x = 72 + 238 * column and y =
     * 150 + 190 * row in design units. Button 6 lands in column 1, row 1, at (310, 340).
     */
    private void createButtons() {
        int row = 0;
        int column = 0;
        for (int i = 1; i < 13; i++) {
            // Each button starts with an empty ButtonInfo, which the load methods replace through
            // setParam.
            ModeButton btn = new ModeButton(this, new ButtonInfo(), mode);
            btn.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
            ScreenScale.applySize(160, 150, btn);
            btn.setX(ScreenScale.scaleSize(72 + (238 * column)));
            btn.setY(ScreenScale.scaleSize(150 + (190 * row)));
            btn.setOnClickListener(clickListener);
            btn.setOnDoubleClickListener(doubleClickListener);
            // The tag and number image start as 1 to 12. Every load method rewrites the tag with
            // the item id, and the scenario load also rewrites the number.
            btn.setTag(i);
            Bitmap bitmap = numberImages.getBitmap(i);
            btn.setNumImage(bitmap);
            this.contentLayout.addView(btn);
            buttons[i - 1] = btn;
            column = column + 1;
            // After the fourth column the grid wraps to the next row.
            if (column > 3) {
                row = row + 1;
                column = 0;
            }
        }
    }

    private void loadLightButtons(int index) {
        // Page 1 covers light ids 1 to 12, page 2 covers 13 to 24 and page 3 covers 37 to 48; any
        // other page falls back to 1.
        int start = 1;
        switch (index) {
            case 2:
                start = 13;
                break;
            case 3:
                start = 37;
                break;
        }
        configs = ParamDao.getLights(start, start + 12, gatewaySid);
        boolean visible;
        for (int i = 0; i < 12; i++) {
            ButtonInfo info = (ButtonInfo) configs.get(i);
            int iconResource = IconResources.categoryIcon(info.group,
                    info.iconId);
            if (iconResource == 0) {
                buttons[i].setIconImage(null);
            } else {
                buttons[i].setIconImage(iconResource);
            }
            buttons[i].setParam(info);
            // Every light button gets status type true.
            buttons[i].setStatusType(true);
            buttons[i].setTag(start);
            buttons[i].setName(info.label);
            // the third page starts at 37, so its buttons count as 25 to 36
            int index2 = start > 24 ? start - 12 : start;
            // With count 30 on page 3, ids 37 to 42 map to 25 to 30 and show, while 43 to 48 map
            // to 31 to 36 and hide.
            visible = index2 <= count;
            buttons[i].setVisibility(visible ? View.VISIBLE : View.INVISIBLE);

            start++;
        }
    }

    private void loadScenarioButtons(int index) {
        // Page 2 covers scenario ids 13 to 24; any other page uses 1 to 12.
        int start = 1;
        switch (index) {
            case 2:
                start = 13;
                break;
        }
        configs = ParamDao.getScenarios(start, start + 12, gatewaySid);
        for (int i = 0; i < 12; i++) {
            ButtonInfo info = (ButtonInfo) configs.get(i);
            // Unlike the other modes, the number image shows the scenario id, so page 2 shows the
            // numbers 13 to 24.
            Bitmap bitmap = numberImages.getBitmap(start);
            buttons[i].setNumImage(bitmap);
            int iconResource = IconResources.categoryIcon(info.group,
                    info.iconId);
            if (iconResource == 0) {
                buttons[i].setIconImage(null);
            } else {
                buttons[i].setIconImage(iconResource);
            }
            buttons[i].setName(info.label);
            buttons[i].setParam(info);
            buttons[i].setTag(start);
            // With count 15 on page 2, ids 13 to 15 show and ids 16 to 24 hide.
            buttons[i].setVisibility(start > count ? View.INVISIBLE
                    : View.VISIBLE);
            start++;
        }
    }

    private void addTitle() {
        // The text starts null and is chosen by mode below; a mode outside 1 to 4 leaves the title
        // empty.
        TextView tv1 = createTextView(null, new Point(72, 75),new Point2(160, 30) );
        tv1.setGravity(Gravity.LEFT);
        // Left-aligned, overriding the centering from createTextView, and 4 scaled units larger
        // than the standard text size.
        tv1.setTextSize(ScreenScale.textSize
                + ScreenScale.scaledFloat(4));
        contentLayout.addView(tv1);
        switch (mode) {
            case 1:
                tv1.setText(getString(R.string.scenario_control));
                break;
            case 2:
                tv1.setText(getString(R.string.light_control));
                break;
            case 3:
                tv1.setText(getString(R.string.curtain_control));
                break;
            case 4:
                tv1.setText(getString(R.string.power_control));
                break;
        }
    }

    /**
     * Finishing here means Back from the next screen does not return to this one.
     */
    private void openChoiceSetting() {
        Intent intent = new Intent(this, ChoiceSettingActivity.class);
        this.startActivity(intent);
        this.finish();
    }

    @Override
    public void onClick(View v) {
        // Button presses go to clickListener instead; this method handles only the back icon, the
        // logo and the setting icon.
        switch (v.getId()) {
            case R.id.SLogo_IV:
                openChoiceSetting();
                break;
            // The setting icon closes the screen without opening another one.
            case 300:
                this.finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each bitmap field takes the value that BitmapLoader.recycle returns.
        logoBitmap = BitmapLoader.recycle(logoBitmap);
        selectIconBitmap = BitmapLoader.recycle(selectIconBitmap);
        tabNormalBitmap = BitmapLoader.recycle(tabNormalBitmap);
        tabSelectedBitmap = BitmapLoader.recycle(tabSelectedBitmap);

        // All four caches are made together in setupLayout, so one null check covers them all.
        if (scenarioImages == null) return;
        scenarioImages.recycle();
        numberImages.recycle();
        pageImages.recycle();
        iconImages.recycle();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Applies a fade to the transition that follows the pause.
        this.overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
    }
}
