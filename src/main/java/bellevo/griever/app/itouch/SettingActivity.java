/*
 * Shows the settings hub over the PollingService background: two large tiles for system setup and
 * icon setup, each with a label, plus a logo, an information icon and a bottom-right settings
 * icon. A tap on a tile opens SysSettingActivity or ChoiceSettingActivity and closes this page.
 * Long presses on the tiles and taps on the information icon go to listener objects built with
 * this activity. showFixSizeDialog and showResetDpiDialog build ConfirmDialogs whose buttons are
 * handled by separate listener classes that also get this activity. The bitmaps loaded in
 * buildLayout are recycled in onDestroy.
 */
package bellevo.griever.app.itouch;

import app.util.BitmapLoader;
import app.util.PrefUtil;
import app.util.ViewUtil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import bellevo.griever.app.itouch.bitmap.ScreenScale;
import bellevo.griever.app.itouch.core.PollingService;
import bellevo.griever.app.itouch.custom.GImage;
import bellevo.griever.app.itouch.dialog.ConfirmDialog;

public class SettingActivity extends Activity implements OnClickListener{
	/**
	 * Each listener gets this activity; infoClickListener serves the information icon, and the two
	 * long-press listeners serve the system tile and the icon tile.
	 */
	private View.OnClickListener infoClickListener = new VersionClickListener(this);
    private OnLongClickListener systemLongClickListener = new ResetDpiLongClickListener(this);
    private OnLongClickListener iconLongClickListener = new TextFixSizeLongClickListener(this);

	private RelativeLayout rootLayout;
    private Bitmap smallLogo,systemSettingIcon,buttonSettingIcon;

	private void buildLayout(){
		smallLogo = BitmapLoader.loadBitmap(this, R.drawable.small_logo);
		systemSettingIcon = BitmapLoader.loadBitmap(this, R.drawable.system_setting);
		buttonSettingIcon = BitmapLoader.loadBitmap(this, R.drawable.button_setting);

		// layout is centered horizontally and given a width of 1024 design units, the frame the
		// tile and label x positions below refer to.
		RelativeLayout layout = new RelativeLayout(this);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
		rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layout.setLayoutParams(rlp);
		ScreenScale.applyWidth(1024,layout);

		ImageView logoView;
		ImageView iv;
		GImage img;
		TextView textView;

		rlp = ViewUtil.newWrapRelativeLayoutParams();
		logoView = new GImage(this);
		// Has the same id as the bottom-right icon below, so onClick closes the page for either
		// one.
		logoView.setId(R.id.SLogo_IV);
		logoView.setOnClickListener(this);
		logoView.setImageBitmap(smallLogo);
		logoView.setLayoutParams(rlp);
		rlp.setMargins(0, 0, 0, ScreenScale.scaleSize(10));
		rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		ScreenScale.applyBitmapSize(smallLogo, logoView);

		iv = new GImage(this);
		iv.setId(R.id.SLogo_IV);
		rlp = ViewUtil.newWrapRelativeLayoutParams();
		rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rlp.setMargins(0, 0, ScreenScale.scaleSize(20), ScreenScale.scaleSize(20));
		iv.setLayoutParams(rlp);
		ScreenScale.applySize(52,33, iv);
		iv.setOnClickListener(this);
		iv.setImageResource(R.drawable.icon_setting2);
		// Goes on rootLayout, so it stays at the screen corner outside the centered frame.
		rootLayout.addView(iv);

		img = new GImage(this);
		// Ids 300 and 301 are the tile ids matched in onClick.
		img.setId(300);
		img.setImageBitmap(systemSettingIcon);
		img.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		ScreenScale.applySize(220, 220, img);
		img.setX(ScreenScale.scaleSize(205));
		img.setY(ScreenScale.scaleSize(274));
		img.setOnClickListener(this);
		img.setOnLongClickListener(systemLongClickListener);
		layout.addView(img);

		img = new GImage(this);
		img.setId(301);
		img.setImageBitmap(buttonSettingIcon);
		img.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		ScreenScale.applySize(220, 220, img);
		img.setX(ScreenScale.scaleSize(599));
		img.setY(ScreenScale.scaleSize(274));
		img.setOnClickListener(this);
		img.setOnLongClickListener(iconLongClickListener);
		layout.addView(img);

		textView = new TextView(this);
		textView.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		ScreenScale.applySize(180,30,textView);
		// Each label sits 20 units right of its tile because (220 - 180) / 2 = 20 centers the
		// 180-wide label under the 220-wide tile, for example 205 + 20 = 225.
		textView.setX(ScreenScale.scaleSize(225));
		textView.setY(ScreenScale.scaleSize(400));
		textView.setTextSize(ScreenScale.textSize+ScreenScale.scaledFloat(2));
		textView.setTextColor(Color.WHITE);
		textView.setGravity(Gravity.CENTER);
		textView.setText(getString(R.string.system_setup));
		layout.addView(textView);

		textView = new TextView(this);
		textView.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		ScreenScale.applySize(180,30,textView);
		textView.setX(ScreenScale.scaleSize(619));
		textView.setY(ScreenScale.scaleSize(400));
		textView.setTextSize(ScreenScale.textSize+ScreenScale.scaledFloat(2));
		textView.setTextColor(Color.WHITE);
		textView.setGravity(Gravity.CENTER);
		textView.setText(getString(R.string.icon_setup));
		layout.addView(textView);

		iv = new GImage(this);
		rlp = ViewUtil.newWrapRelativeLayoutParams();
		rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlp.setMargins(0, ScreenScale.scaleSize(20), ScreenScale.scaleSize(20), 0);
		iv.setLayoutParams(rlp);
		iv.setOnClickListener(infoClickListener);
		iv.setImageResource(R.drawable.information);
		ScreenScale.applySize(48, 48, iv);
		rootLayout.addView(iv);

		// The logo is added after the tiles and labels, so it is drawn above them.
		layout.addView(logoView);
		rootLayout.addView(layout);
	}

	/**
	 * Builds a one-field dialog whose EditText is prefilled with the stored string preference for
	 * key, or "0" when none is stored. OK hands the field and key to TextFixSizeConfirmListener,
	 * and Cancel goes to DialogCancelListener.
	 */
	final void showFixSizeDialog(int key){
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitleText(getString(R.string.set_text_fix_size));

        LinearLayout view = new LinearLayout(this);
        LinearLayout.LayoutParams llp = ViewUtil.newWrapLinearLayoutParams();
        llp.width = LayoutParams.MATCH_PARENT;
		view.setOrientation(LinearLayout.VERTICAL);
		view.setLayoutParams(llp);

        EditText editText = new EditText(this);
        llp = ViewUtil.newWrapLinearLayoutParams();
        llp.width = LayoutParams.MATCH_PARENT;
        llp.setMargins(15, 5, 15, 5);
        editText.setLayoutParams(llp);
        editText.setText(PrefUtil.getStringPref(this, key, "0"));
        editText.setBackgroundResource(R.drawable.et_blue);
        editText.setTextSize(ScreenScale.textSize);
        editText.setTextColor(Color.BLACK);
        // Keeps the entry on one line, so Enter does not add line breaks to the stored value.
        editText.setSingleLine();
        view.addView(editText);

        dialog.addCustomView(view);
        dialog.addFirstButton(getString(R.string.ok), new TextFixSizeConfirmListener(this,editText,key));
		dialog.addSecondButton(getString(R.string.cancel), new DialogCancelListener(this));
		dialog.show();
	}

	private void openSysSettings(){
		startActivity(new Intent(this,SysSettingActivity.class));
	}

	private void openChoiceSettings(){
		startActivity(new Intent(this,ChoiceSettingActivity.class));
	}

	/**
	 * Shows a confirm dialog with only a title and a message; ResetConfirmListener handles OK and
	 * DialogDismissListener handles Cancel.
	 */
	final void showResetDpiDialog(){
		final ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setTitleText(getString(R.string.reset_dpi_title));
		dialog.setMessageText(getString(R.string.reset_dpi_msg));

		dialog.addFirstButton(getString(R.string.ok), new ResetConfirmListener(this));

		dialog.addSecondButton(getString(R.string.cancel), new DialogDismissListener(this));
		dialog.show();
	}

	final void showToast(int strId){
		Toast.makeText(this, strId, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		// Each tile starts its target page and then finishes this one, so Back does not return
		// here; either SLogo_IV view just closes the page.
		switch(v.getId()){
		case R.id.SLogo_IV:
			this.finish();
			break;
		case 300:
			openSysSettings();
			finish();
			break;
		case 301:
			openChoiceSettings();
			finish();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.default_rl_fragment);
		rootLayout = (RelativeLayout)findViewById(R.id.RootLayout);


        // When PollingService is running, its shared main background is stretched behind
        // everything; otherwise the page starts initActivity and finishes.
        if(PollingService.isRunning()){
            ImageView background = new ImageView(this);
			LayoutParams params = ViewUtil.newWrapRelativeLayoutParams();
	        params.width = LayoutParams.MATCH_PARENT;
	        params.height = LayoutParams.MATCH_PARENT;
	        background.setLayoutParams(params);
			background.setImageBitmap(PollingService.getInstance().mainBackground);
			background.setScaleType(ScaleType.FIT_XY);
			rootLayout.addView(background);

        }else{
            startActivity(new Intent(SettingActivity.this,initActivity.class));
            finish();
        }
        buildLayout();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each field is replaced by the return value of BitmapLoader.recycle.
		smallLogo = BitmapLoader.recycle(smallLogo);
		systemSettingIcon = BitmapLoader.recycle(systemSettingIcon);
		buttonSettingIcon = BitmapLoader.recycle(buttonSettingIcon);
	}

	@Override
	protected void onPause() {
		super.onPause();
        // Applies a fade transition on every pause, including when a tile tap finishes the page.
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
	}


}
