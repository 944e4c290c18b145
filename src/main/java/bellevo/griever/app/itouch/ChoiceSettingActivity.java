/*
 * Shows a settings panel with five category icons over the PollingService background and sends the
 * user to the screen for the chosen category. setupLayout draws the panel, the icons and their
 * labels in 1024-unit design coordinates. It tags each icon with its category index, 0 to 4,
 * before attaching the touch and click listeners. onModeSelected opens HomeAppSettingActivity for
 * index 0 and ButtonSettingActivity, with that index as ModeType, for any other index, then closes
 * this screen. The close icon and the logo lead to SettingActivity, the setting icon closes the
 * screen, and onDestroy recycles the bitmaps and the icon cache.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import bellevo.griever.app.itouch.bitmap.Labels;
import bellevo.griever.app.itouch.bitmap.ScreenScale;
import bellevo.griever.app.itouch.bitmap.CategoryBitmapCache;
import bellevo.griever.app.itouch.core.PollingService;
import bellevo.griever.app.itouch.custom.GImage;
import bellevo.griever.app.itouch.model.Point2;

public class ChoiceSettingActivity extends Activity implements View.OnClickListener {

    private RelativeLayout rootLayout;
    private RelativeLayout contentLayout;
    /**
     * Category icon bitmaps; indexes 0 to 4 match the labels from Labels.getCategoryName.
     */
    CategoryBitmapCache iconImages;
    /**
     * The five category icons in category order; each view's position in this list becomes its
     * tag.
     */
    List<ImageView> modeImageViews = new ArrayList<ImageView>();
    private Bitmap topBitmap, backgroundBitmap, logoBitmap;
    /**
     * Touch and click helpers for the category icons, built with a reference to this activity.
     */
    private View.OnTouchListener touchListener = new ChoiceTouchListener(this);
    private View.OnClickListener clickListener = new ChoiceClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.default_rl_fragment);
        rootLayout = (RelativeLayout) this.findViewById(R.id.RootLayout);
        if (PollingService.isRunning()) {
            ImageView img = new ImageView(this);
            RelativeLayout.LayoutParams params = ViewUtil.newWrapRelativeLayoutParams();
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            img.setLayoutParams(params);
            img.setImageBitmap(PollingService.getInstance().mainBackground);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            rootLayout.addView(img);
        } else {
            startActivity(new Intent(this, initActivity.class));
            finish();
        }
        this.setupLayout();
    }

    /**
     * Position and size are in design units and are scaled by ScreenScale; isGImage picks GImage
     * instead of a plain ImageView.
     */
    private ImageView createImageView(Bitmap bitmap, Point point,
                                      Point2 size, boolean isGImage) {
        ImageView img = null;
        if (isGImage) {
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

    /**
     * Builds a white, centered label at a scaled position and size, using the standard text size.
     */
    private TextView createTextView(String text, Point point, Point2 size) {
        TextView tvAlarm = new TextView(this);
        tvAlarm.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
        ScreenScale.applySize(size.x, size.y, tvAlarm);
        tvAlarm.setX(ScreenScale.scaleSize(point.x));
        tvAlarm.setY(ScreenScale.scaleSize(point.y));
        tvAlarm.setTextSize(ScreenScale.textSize);
        tvAlarm.setTextColor(Color.WHITE);
        tvAlarm.setGravity(Gravity.CENTER);
        tvAlarm.setText(text);
        return tvAlarm;

    }

    /**
     * Both branches of onCreate reach this method, so iconImages is always set before onDestroy
     * runs.
     */
    private void setupLayout() {
        iconImages = new CategoryBitmapCache(this);

        logoBitmap = BitmapLoader.loadBitmap(this, R.drawable.small_logo);
        topBitmap = BitmapLoader.loadBitmap(this, R.drawable.setting_top);
        backgroundBitmap = BitmapLoader.loadBitmap(this, R.drawable.setting_bg);

        contentLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        contentLayout.setLayoutParams(params);
        ScreenScale.applyWidth(1024, contentLayout);
        // Panel background at (387, 174), 300 by 400 units, with the 290 by 32 top bar starting 20
        // units above it, at y 154.
        ImageView ivBg = this.createImageView(backgroundBitmap, new Point(387,
                        174), new Point2(300, 400), false);
        contentLayout.addView(ivBg);
        ImageView ivTop = this.createImageView(topBitmap,
                new Point(387, 154), new Point2(290, 32), false);
        contentLayout.addView(ivTop);
        // The close icon sits near the right end of the top bar and shares the logo's id, so both
        // open SettingActivity.
        ImageView ivClose = this.createImageView(null, new Point(637, 155), new Point2(28, 30), true);
        ivClose.setId(R.id.SLogo_IV);
        ivClose.setOnClickListener(this);
        ivClose.setImageResource(R.drawable.icon_close);
        contentLayout.addView(ivClose);
        // Placed by the bottom-right rule and 20-unit margins on rootLayout; onClick matches its
        // id 300 to close the screen.
        ImageView ivSetting = this.createImageView(null, new Point(0, 0), new Point2(52, 33), true);
        ivSetting.setId(300);
        params = (RelativeLayout.LayoutParams) ivSetting.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(0, 0, ScreenScale.scaleSize(20),
                ScreenScale.scaleSize(20));
        ivSetting.setOnClickListener(this);
        ivSetting.setImageResource(R.drawable.icon_setting2);
        rootLayout.addView(ivSetting);
        // The logo is centered at the bottom of the content area, 10 units above the edge.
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
        // The icons form an X, with two at the top (y 204), one in the middle at (497, 314) and
        // two at the bottom (y 424); getBitmap(i, false) gives each unselected image.
        ImageView group1 = createImageView(iconImages.getBitmap(0, false),
                new Point(417, 204), new Point2(63, 63), false);
        ImageView group2 = createImageView(iconImages.getBitmap(1, false),
                new Point(497, 314), new Point2(63, 63), false);
        ImageView group3 = createImageView(iconImages.getBitmap(2, false),
                new Point(417, 424), new Point2(63, 63), false);
        ImageView group4 = createImageView(iconImages.getBitmap(3, false),
                new Point(577, 424), new Point2(63, 63), false);
        ImageView group5 = createImageView(iconImages.getBitmap(4, false),
                new Point(577, 204), new Point2(63, 63), false);

        // Each label sits 70 units below its icon and 10 units to its left, with width 83, so its
        // center matches the center of the 63-wide icon: 407 + 41.5 = 417 + 31.5 = 448.5.
        TextView name1 = createTextView(Labels.getCategoryName(this, 0),
                new Point(407, 274), new Point2(83, 32));
        TextView name2 = createTextView(Labels.getCategoryName(this, 1),
                new Point(487, 384), new Point2(83, 32));
        TextView name3 = createTextView(Labels.getCategoryName(this, 2),
                new Point(407, 494), new Point2(83, 32));
        TextView name4 = createTextView(Labels.getCategoryName(this, 3),
                new Point(567, 494), new Point2(83, 32));
        TextView name5 = createTextView(Labels.getCategoryName(this, 4),
                new Point(567, 274), new Point2(83, 32));

        contentLayout.addView(name1);
        contentLayout.addView(name2);
        contentLayout.addView(name3);
        contentLayout.addView(name4);
        contentLayout.addView(name5);

        contentLayout.addView(group1);
        contentLayout.addView(group2);
        contentLayout.addView(group3);
        contentLayout.addView(group4);
        contentLayout.addView(group5);

        modeImageViews.add(group1);
        modeImageViews.add(group2);
        modeImageViews.add(group3);
        modeImageViews.add(group4);
        modeImageViews.add(group5);
        // Each icon's tag is its category index, 0 to 4, matching the cases handled by
        // onModeSelected.
        for (int i = 0; i < modeImageViews.size(); i++) {
            modeImageViews.get(i).setTag(i);
            modeImageViews.get(i).setOnTouchListener(touchListener);
            modeImageViews.get(i).setOnClickListener(this.clickListener);
        }

        contentLayout.addView(ivLogo);
        rootLayout.addView(contentLayout);
    }

    /**
     * Mode 0 opens the home app setting; 1 to 4 become the ModeType extra that
     * ButtonSettingActivity reads (1 scenarios, 2 lights, 3 curtains, 4 powers). Either way, this
     * screen then closes.
     */
    final void onModeSelected(int mode) {
        switch (mode) {
            case 0:
                openHomeAppSetting();
                break;
            default:
                openButtonSetting(mode);
                break;
        }
        this.finish();
    }

    /**
     * Closes this screen after opening SettingActivity, so Back does not return here.
     */
    private void openSettings() {
        Intent intent = new Intent(this, SettingActivity.class);
        this.startActivity(intent);
        this.finish();
    }

    /**
     * Does not finish this screen itself; onModeSelected does that after either branch.
     */
    private void openButtonSetting(int modeType) {
        Intent intent = new Intent(this, ButtonSettingActivity.class);
        intent.putExtra("ModeType", modeType);
        this.startActivity(intent);
    }

    private void openHomeAppSetting() {
        Intent intent = new Intent(this, HomeAppSettingActivity.class);
        this.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Category icons use clickListener; this method only sees the close icon, the logo and the
        // setting icon.
        switch (v.getId()) {
            case R.id.SLogo_IV:
                openSettings();

                break;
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
        topBitmap = BitmapLoader.recycle(topBitmap);
        backgroundBitmap = BitmapLoader.recycle(backgroundBitmap);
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
