/*
 * Builds a system settings screen in code, over the polling service's background: five place
 * tiles, a device id field, a reset button, a gateway list with add and set-default icons, and
 * five per-category count tiles. Every value shown is read from ParamDao for the gateway in
 * gatewaySid. onCreate therefore reads that id before initLayout builds the views, and refreshData
 * reloads the same views in place after the id changes. Edits go through ConfirmDialog popups
 * whose buttons are listener classes given this activity and the input views. Positions and sizes
 * are on a 1024-wide design grid and are scaled through ScreenScale.
 */
package bellevo.griever.app.itouch;

import app.util.BitmapLoader;
import app.util.NumberPadder;
import app.util.ViewUtil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import bellevo.griever.app.itouch.bitmap.IconResources;
import bellevo.griever.app.itouch.bitmap.Labels;
import bellevo.griever.app.itouch.bitmap.ScreenScale;
import bellevo.griever.app.itouch.core.PollingService;
import bellevo.griever.app.itouch.custom.GImage;
import bellevo.griever.app.itouch.custom.PlaceView;
import bellevo.griever.app.itouch.database.ParamDao;
import bellevo.griever.app.itouch.dialog.ConfirmDialog;
import bellevo.griever.app.itouch.model.ParamSetting;
import bellevo.griever.app.itouch.model.Point2;

/**
 * Implements OnClickListener only for the header icons and logo; onClick dispatches on the view
 * id.
 */
public class SysSettingActivity extends Activity implements OnClickListener {
	/**
	 * Lists ParamDao.getGateways through a ServerListAdapter; refreshList creates the adapter once
	 * and afterwards only updates it.
	 */
	ListView gatewayListView;
	/**
	 * addCountTile fills this in category order 0..4, so index i is the count label for category
	 * i. refreshCounts and showCountDialog depend on that order.
	 */
	List countTextViews = new ArrayList();
	private Bitmap smallLogoBitmap;
	Bitmap bgBitmap;
	private RelativeLayout contentLayout;
	private RelativeLayout frameLayout;
	/**
	 * resetSettings sets this back to 0.
	 */
	int selectedIndex;
	private Bitmap topBitmap;
	Bitmap editSelectedBitmap;
	TextView deviceIdText;
	private RelativeLayout controlListLayout;
	/**
	 * Every ParamDao read on this screen uses this gateway. It is set in onCreate and set to 1 by
	 * resetSettings.
	 */
	int gatewaySid;
	/**
	 * The five PlaceView tiles in place order. refreshPlaces updates them by index, so that index
	 * must match the order createPlaceViews adds them in.
	 */
	private List placeViews;
	private OnClickListener resetDbClickListener;
	private OnClickListener deviceIdClickListener;
	private OnClickListener placeClickListener;
	private OnLongClickListener placeLongClickListener;
	private OnItemClickListener listItemClickListener;
	private OnItemLongClickListener listItemLongClickListener;
	private OnClickListener addControlClickListener;
	private OnClickListener setDefaultClickListener;
	private OnClickListener countClickListener;

	/**
	 * One listener per role is built here and shared by all views of that role. For example,
	 * countClickListener serves all five count tiles and placeClickListener all five place views.
	 * Each listener is given this activity.
	 */
	public SysSettingActivity() {
		placeViews = new ArrayList();
		resetDbClickListener = new ResetDefaultClickListener(this);
		deviceIdClickListener = new DeviceIdClickListener(this);
		placeClickListener = new PlaceViewClickListener(this);
		placeLongClickListener = new PlaceViewLongClickListener(this);
		listItemClickListener = new ServerItemClickListener(this);
		listItemLongClickListener = new ServerItemLongClickListener(this);
		addControlClickListener = new AddControlClickListener(this);
		setDefaultClickListener = new SetDefaultGatewayClickListener(this);
		countClickListener = new CountClickListener(this);
	}

	/**
	 * Places the view by absolute design coordinates through setX/setY on wrap-content
	 * RelativeLayout params, and ScreenScale.applySize then sets the scaled size. useGImage picks
	 * GImage over a plain ImageView.
	 */
	private ImageView createImageView(Bitmap bitmap, Point position, Point2 size, boolean useGImage) {
		ImageView imageview;
		if (useGImage)
			imageview = new GImage(this);
		else
			imageview = new ImageView(this);
		imageview.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
		imageview.setImageBitmap(bitmap);
		imageview.setLayoutParams(wrapContentRelativeParams());
		ScreenScale.applySize(size.x, size.y, imageview);
		imageview.setX(ScreenScale.scaleSize(position.x));
		imageview.setY(ScreenScale.scaleSize(position.y));
		return imageview;
	}

	/**
	 * Uses the same absolute placement as createImageView, with white, left-aligned text at the
	 * shared text size. Callers change gravity and colour afterwards where they need to.
	 */
	private TextView createTextView(String s, Point position, Point2 size) {
		TextView textview = new TextView(this);
		textview.setLayoutParams(wrapContentRelativeParams());
		ScreenScale.applySize(size.x, size.y, textview);
		textview.setX(ScreenScale.scaleSize(position.x));
		textview.setY(ScreenScale.scaleSize(position.y));
		textview.setTextSize(ScreenScale.textSize);
		textview.setTextColor(Color.WHITE);
		textview.setGravity(Gravity.LEFT);
		textview.setText(s);
		return textview;
	}

	/**
	 * Must run after rootLayout is found and gatewaySid is read, because it adds to the first and
	 * loads values with the second.
	 */
	private void initLayout() {
		smallLogoBitmap = BitmapLoader.loadBitmap(this, R.drawable.small_logo);
		topBitmap = BitmapLoader.loadBitmap(this, R.drawable.setting_top);
		bgBitmap = BitmapLoader.loadBitmap(this, R.drawable.setting_bg);
		editSelectedBitmap = BitmapLoader.loadBitmap(this, R.drawable.edit_selected);
		frameLayout = new RelativeLayout(this);
		// frameLayout spans the full height and is centred horizontally; applyWidth then fixes its
		// width to the scaled 1024 design width.
		android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layoutparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		frameLayout.setLayoutParams(layoutparams);
		ScreenScale.applyWidth(1024, frameLayout);
		android.widget.RelativeLayout.LayoutParams layoutparams1 = wrapContentRelativeParams();
		ImageView imageview = new GImage(this);
		imageview.setId(R.id.SLogo_IV);
		imageview.setOnClickListener(this);
		imageview.setImageBitmap(smallLogoBitmap);
		imageview.setLayoutParams(layoutparams1);
		// Margins and rules set after setLayoutParams still take effect, because the view holds
		// this same params object and has not been laid out yet.
		layoutparams1.setMargins(0, 0, 0, ScreenScale.scaleSize(10));
		layoutparams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutparams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		ScreenScale.applyBitmapSize(smallLogoBitmap, imageview);
		// 162 + 700 + 162 = 1024, so the panel is centred in the 1024-wide frame. contentLayout
		// later gets the same origin and size, so its children share the panel's coordinates.
		ImageView backgroundView = createImageView(bgBitmap, new Point(162, 30), new Point2(700, 720), false);
		frameLayout.addView(backgroundView);
		ImageView topView = createImageView(topBitmap, new Point(162, 10), new Point2(670, 32), false);
		frameLayout.addView(topView);
		// The close icon reuses the SLogo_IV id, so onClick treats it like the logo and opens
		// SettingActivity.
		ImageView closeIcon = createImageView(null, new Point(792, 11), new Point2(28, 30), true);
		closeIcon.setId(R.id.SLogo_IV);
		closeIcon.setOnClickListener(this);
		closeIcon.setImageResource(R.drawable.icon_close);
		frameLayout.addView(closeIcon);
		// Added to rootLayout, not frameLayout. Its width and height are reset to WRAP_CONTENT,
		// and the rule pins it to the screen's top right with 20-unit scaled margins. Its SLogo_IV
		// id also routes it to openSettings.
		ImageView backIcon = createImageView(null, new Point(0, 0), new Point2(36, 34), true);
		backIcon.setId(R.id.SLogo_IV);
		android.widget.RelativeLayout.LayoutParams backIconParams = (android.widget.RelativeLayout.LayoutParams) backIcon.getLayoutParams();
		backIconParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		backIconParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		backIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		backIconParams.setMargins(0, ScreenScale.scaleSize(20), ScreenScale.scaleSize(20), 0);
		backIcon.setOnClickListener(this);
		backIcon.setImageResource(R.drawable.back_icon);
		rootLayout.addView(backIcon);
		ImageView settingIcon = createImageView(null, new Point(0, 0), new Point2(52, 33), true);
		// Id 300 is the one onClick maps to finish(), so this bottom-right icon just closes the
		// screen.
		settingIcon.setId(300);
		android.widget.RelativeLayout.LayoutParams settingIconParams = (android.widget.RelativeLayout.LayoutParams) settingIcon.getLayoutParams();
		settingIconParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		settingIconParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		settingIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		settingIconParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		settingIconParams.setMargins(0, 0, ScreenScale.scaleSize(20), ScreenScale.scaleSize(20));
		settingIcon.setOnClickListener(this);
		settingIcon.setImageResource(R.drawable.icon_setting2);
		rootLayout.addView(settingIcon);
		// Order matters: initTitleViews creates contentLayout, which the next four helpers and the
		// device id views all add to.
		initTitleViews();
		initDividers();
		initCountTiles();
		initListArea();
		createPlaceViews();
		deviceIdText = new TextView(this);
		android.widget.RelativeLayout.LayoutParams layoutparams4 = wrapContentRelativeParams();
		deviceIdText.setLayoutParams(layoutparams4);
		deviceIdText.setGravity(Gravity.CENTER);
		deviceIdText.setTextColor(Color.BLACK);
		deviceIdText.setTextSize(ScreenScale.textSize);
		deviceIdText.setBackgroundResource(R.drawable.et_blue);
		ScreenScale.applySize(120, 32, deviceIdText);
		deviceIdText.setX(ScreenScale.scaleSize(50));
		deviceIdText.setY(ScreenScale.scaleSize(240));
		// Uses gatewaySid, so onCreate must read it before calling initLayout. Width 4 matches
		// the 0000~9999 label.
		deviceIdText.setText(NumberPadder.padWithZeros(ParamDao.getSettingValue(gatewaySid, 10), 4));
		deviceIdText.setOnClickListener(deviceIdClickListener);
		contentLayout.addView(deviceIdText);
		// Sits at y 320 under the reset_default title at y 280; clicks go to the shared
		// resetDbClickListener.
		ImageView resetDbButton = createImageView(null, new Point(55, 320), new Point2(52, 78), false);
		resetDbButton.setOnClickListener(resetDbClickListener);
		resetDbButton.setImageResource(R.drawable.reset_db_btn);
		contentLayout.addView(resetDbButton);
		// The logo is added after contentLayout, so it draws above the panel.
		frameLayout.addView(imageview);
		// frameLayout is attached last, above the background image onCreate added to rootLayout.
		rootLayout.addView(frameLayout);
	}

	/**
	 * i is a category 0..4 and indexes countTextViews. The field starts with the count now shown.
	 * LengthFilter(2) caps entry at two digits, so 0..99.
	 * CountInputListener gets i to know which count to store.
	 */
	void showCountDialog(int i) {
		// Pre-fills from the label, not the database, so the field shows whatever the last refresh
		// displayed.
		String s = ((TextView)countTextViews.get(i)).getText().toString();
		ConfirmDialog confirmdialog = new ConfirmDialog(this);
		confirmdialog.setTitleText((new StringBuilder(String.valueOf(getString(R.string.count_setup)))).append(":").append(Labels.getCategoryName(this, i)).toString());
		LinearLayout linearlayout = new LinearLayout(this);
		android.widget.LinearLayout.LayoutParams layoutparams = wrapContentLinearParams();
		EditText edittext = new EditText(this);
		edittext.setLayoutParams(layoutparams);
		edittext.setGravity(Gravity.CENTER);
		edittext.setTextColor(Color.BLACK);
		edittext.setTextSize(ScreenScale.textSize);
		ScreenScale.applyWidth(300, edittext);
		edittext.setBackgroundResource(R.drawable.et_blue);
		edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
		edittext.setText(s);
		linearlayout.addView(edittext);
		// The filter is installed after setText, so it limits later typing but does not shorten
		// the pre-filled text.
		edittext.setFilters(new InputFilter[] {
			new android.text.InputFilter.LengthFilter(2)
		});
		confirmdialog.addCustomView(linearlayout);
		confirmdialog.addFirstButton(getString(R.string.ok), new CountInputListener(this, edittext, i));
		confirmdialog.addSecondButton(getString(R.string.cancel), new CloseDialogListener(this));
		confirmdialog.show();
	}

	/**
	 * Builds the clickable grey tile for category i at point inside controlListLayout. It also
	 * places two labels at the same x directly in controlListLayout: the stored count and the
	 * action name. Each tile carries i as an Integer tag, and one countClickListener is shared by
	 * all five tiles.
	 */
	private void addCountTile(int i, Point point) {
		RelativeLayout relativelayout = new RelativeLayout(this);
		relativelayout.setLayoutParams(wrapContentRelativeParams());
		ScreenScale.applySize(84, 96, relativelayout);
		relativelayout.setX(ScreenScale.scaleSize(point.x));
		relativelayout.setY(ScreenScale.scaleSize(point.y));
		// An alpha of 220 out of 255 makes the grey background about 86 percent opaque.
		relativelayout.setBackgroundColor(Color.argb(220, 191, 191, 191));
		relativelayout.setTag(Integer.valueOf(i));
		relativelayout.setOnClickListener(countClickListener);
		controlListLayout.addView(relativelayout);
		ImageView imageview = createImageView(null, new Point(16, 8), new Point2(52, 52), false);
		imageview.setImageResource(IconResources.grayIcon(i));
		relativelayout.addView(imageview);
		// The category name is at y 65, just below the 52-high icon that starts at y 8 and ends at
		// 60.
		TextView textview = createTextView(Labels.getCategoryName(this, i), new Point(0, 65), new Point2(84, 30));
		textview.setGravity(Gravity.CENTER);
		textview.setTextColor(Color.rgb(127, 127, 127));
		relativelayout.addView(textview);
		// The tile starts at y 20 and is 96 high, so it ends at 116. The count at y 126 and the
		// action name at y 156, each 30 high, stack just below it.
		TextView countText = createTextView(String.valueOf(ParamDao.getSettingValue(gatewaySid, i)), new Point(point.x, 126), new Point2(84, 30));
		countText.setGravity(Gravity.CENTER);
		countText.setTextColor(Color.BLACK);
		controlListLayout.addView(countText);
		TextView actionText = createTextView(Labels.getActionName(this, i), new Point(point.x, 156), new Point2(84, 30));
		actionText.setGravity(Gravity.CENTER);
		actionText.setTextColor(Color.BLACK);
		controlListLayout.addView(actionText);
		countTextViews.add(countText);
	}

	void showToast(String s) {
		try {
			// Any exception from building or showing the toast is dropped.
			Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
		} catch (Exception exception) {
		}
	}

	/**
	 * Edits the name and enabled flag of the place's ParamSetting. SettingSaveListener receives
	 * the two fields and does the saving. The name row sits above the
	 * checkbox.
	 */
	void showPlaceDialog(PlaceView placeview) {
		// The fields start from the PlaceView's current ParamSetting; this method itself saves
		// nothing.
		ParamSetting param = placeview.getParam();
		ConfirmDialog confirmdialog = new ConfirmDialog(this);
		confirmdialog.setTitleText(getString(R.string.place_setup));
		LinearLayout dialogLayout = new LinearLayout(this);
		dialogLayout.setOrientation(LinearLayout.VERTICAL);
		android.widget.LinearLayout.LayoutParams layoutparams = wrapContentLinearParams();
		LinearLayout linearlayout = new LinearLayout(this);
		linearlayout.setLayoutParams(layoutparams);
		linearlayout.setGravity(Gravity.CENTER);
		// This margin, set after setLayoutParams, lands on the row's own params object and leaves
		// 10 scaled units between the name row and the checkbox.
		layoutparams.setMargins(0, 0, 0, ScreenScale.scaleSize(10));
		dialogLayout.addView(linearlayout);
		TextView textview = new TextView(this);
		textview.setLayoutParams(wrapContentLinearParams());
		textview.setTextColor(Color.WHITE);
		textview.setTextSize(ScreenScale.textSize);
		textview.setText(getString(R.string.name));
		textview.setPadding(ScreenScale.scaleSize(5), 0, ScreenScale.scaleSize(5), 0);
		linearlayout.addView(textview);
		EditText edittext = new EditText(this);
		edittext.setLayoutParams(wrapContentLinearParams());
		edittext.setGravity(Gravity.CENTER);
		edittext.setTextColor(Color.BLACK);
		edittext.setTextSize(ScreenScale.textSize);
		ScreenScale.applyWidth(270, edittext);
		edittext.setBackgroundResource(R.drawable.et_blue);
		edittext.setText(param.name);
		linearlayout.addView(edittext);
		CheckBox checkbox = new CheckBox(this);
		checkbox.setLayoutParams(wrapContentLinearParams());
		ScreenScale.applyWidth(150, checkbox);
		checkbox.setButtonDrawable(R.drawable.edit_ckb_icon);
		checkbox.setText(getString(R.string.is_enable));
		checkbox.setTextSize(ScreenScale.textSize);
		checkbox.setGravity(Gravity.CENTER);
		checkbox.setChecked(param.enabled);
		dialogLayout.addView(checkbox);
		confirmdialog.addCustomView(dialogLayout);
		confirmdialog.addFirstButton(getString(R.string.ok), new SettingSaveListener(this, placeview, edittext, checkbox));
		confirmdialog.addSecondButton(getString(R.string.cancel), new DismissDialogListener(this));
		confirmdialog.show();
	}

	/**
	 * Only shows the confirmation: OK is bound to ResetDefaultConfirmListener and cancel to
	 * CancelDialogListener, and no data changes here.
	 */
	final void showResetDialog() {
		ConfirmDialog confirmdialog = new ConfirmDialog(this);
		confirmdialog.setTitleText(getString(R.string.reset_default));
		confirmdialog.setMessageText(getString(R.string.reset_default_msg));
		confirmdialog.addFirstButton(getString(R.string.ok), new ResetDefaultConfirmListener(this));
		confirmdialog.addSecondButton(getString(R.string.cancel), new CancelDialogListener(this));
		confirmdialog.show();
	}

	/**
	 * Passes the place as the "PlaceID" int extra and finishes this screen, so going back from the
	 * place screen does not return here.
	 */
	final void openPlaceSetting(int i) {
		Intent intent = new Intent(this, PlaceSettingActivity.class);
		intent.putExtra("PlaceID", i);
		startActivity(intent);
		finish();
	}

	/**
	 * The database file is deleted and the tables recreated first. Ids are then reset to 1 and the
	 * selection to 0. refreshData runs last so it reads with the new gatewaySid.
	 */
	final void resetSettings() {
		deleteDatabase(ParamDao.databaseName);
		ParamDao.createMissingTables();
		ParamDao.setCurrentGatewayId(1);
		// The ReconnectThread starts right after the stored current gateway id becomes 1, before
		// the fields here are updated.
		new ReconnectThread(null).start();
		currentGatewayId = 1;
		gatewaySid = 1;
		selectedIndex = 0;
		refreshData();
		// Reloads the gateway list from the recreated tables into the existing adapter.
		refreshList();
	}

	/**
	 * Same as showToast, but takes a string resource id; any exception is dropped.
	 */
	final void showToastById(int messageId) {
		try {
			Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
		} catch (Exception exception) {
		}
	}

	/**
	 * Pre-fills from the padded text in deviceIdText. Number input plus LengthFilter(4) keep
	 * typing to four digits. As in the count dialog, the filter is set after the pre-fill.
	 */
	final void showDeviceIdDialog() {
		ConfirmDialog confirmdialog = new ConfirmDialog(this);
		confirmdialog.setTitleText(getString(R.string.device_id));
		LinearLayout linearlayout = new LinearLayout(this);
		android.widget.LinearLayout.LayoutParams layoutparams = wrapContentLinearParams();
		EditText edittext = new EditText(this);
		edittext.setLayoutParams(layoutparams);
		edittext.setGravity(Gravity.CENTER);
		edittext.setTextColor(Color.BLACK);
		edittext.setTextSize(ScreenScale.textSize);
		ScreenScale.applyWidth(300, edittext);
		edittext.setBackgroundResource(R.drawable.et_blue);
		edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
		edittext.setText(deviceIdText.getText().toString());
		linearlayout.addView(edittext);
		edittext.setFilters(new InputFilter[] {
			new android.text.InputFilter.LengthFilter(4)
		});
		confirmdialog.addCustomView(linearlayout);
		confirmdialog.addFirstButton(getString(R.string.ok), new DeviceIdInputListener(this, edittext));
		confirmdialog.addSecondButton(getString(R.string.cancel), new DeviceIdCancelListener(this));
		confirmdialog.show();
	}

	/**
	 * Re-reads counts, places and the device id for gatewaySid into the existing views.
	 * initLayout must already have run.
	 */
	final void refreshData() {
		refreshCounts();
		refreshPlaces();
		deviceIdText.setText(NumberPadder.padWithZeros(ParamDao.getSettingValue(gatewaySid, 10), 4));
	}

	/**
	 * Needs five entries in countTextViews, added by initCountTiles.
	 */
	private void refreshCounts() {
		for (int i = 0; i < 5; i++)
			((TextView)countTextViews.get(i)).setText(String.valueOf(ParamDao.getSettingValue(gatewaySid, i)));
	}

	/**
	 * Needs getPlaces to return at least five entries in the same order createPlaceViews used.
	 * Each PlaceView keeps its position and listeners and only swaps its ParamSetting before
	 * redrawing.
	 */
	private void refreshPlaces() {
		List list = ParamDao.getPlaces(gatewaySid);
		for (int i = 0; i < 5; i++) {
			ParamSetting param = (ParamSetting)list.get(i);
			PlaceView placeView = (PlaceView)placeViews.get(i);
			placeView.setParam(param);
			placeView.refresh();
		}

	}

	/**
	 * Lays five 105-unit tiles in one row at x = 45 + 121 * i, that is 45, 166, 287, 408 and 529.
	 * This leaves 16 units between tiles, and the last one ends at 634, inside the 580-wide area
	 * that starts at 45.
	 */
	private void createPlaceViews() {
		List list = ParamDao.getPlaces(gatewaySid);
		for (int i = 0; i < 5; i++) {
			ParamSetting param = (ParamSetting)list.get(i);
			PlaceView placeView = new PlaceView(this, param);
			placeView.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
			ScreenScale.applySize(105, 105, placeView);
			placeView.setX(ScreenScale.scaleSize(i * 121 + 45));
			placeView.setY(ScreenScale.scaleSize(60));
			placeView.setIsSetting(true);
			placeView.refresh();
			placeView.setOnClickListener(placeClickListener);
			placeView.setOnLongClickListener(placeLongClickListener);
			placeViews.add(placeView);
			contentLayout.addView(placeView);
		}

	}

	/**
	 * A translucent 340x170 panel at (280, 210) frames the gateway list. The list sits at (300,
	 * 220), 20 units in and 10 down, and is 300x150. The add and set-default icons sit above the
	 * panel at y 178.
	 */
	private void initListArea() {
		ImageView imageview = createImageView(null, new Point(280, 210), new Point2(340, 170), false);
		imageview.setBackgroundColor(Color.argb(50, 255, 255, 255));
		contentLayout.addView(imageview);
		ImageView imageview1 = createImageView(null, new Point(380, 178), new Point2(24, 24), true);
		imageview1.setOnClickListener(addControlClickListener);
		imageview1.setImageResource(R.drawable.edit_new);
		contentLayout.addView(imageview1);
		ImageView imageview2 = createImageView(null, new Point(420, 178), new Point2(24, 24), true);
		imageview2.setOnClickListener(setDefaultClickListener);
		imageview2.setImageResource(R.drawable.edit_set_default);
		contentLayout.addView(imageview2);
		gatewayListView = new ListView(this);
		android.widget.RelativeLayout.LayoutParams layoutparams = wrapContentRelativeParams();
		gatewayListView.setLayoutParams(layoutparams);
		gatewayListView.setX(ScreenScale.scaleSize(300));
		gatewayListView.setY(ScreenScale.scaleSize(220));
		gatewayListView.setBackgroundColor(Color.WHITE);
		ScreenScale.applySize(300, 150, gatewayListView);
		contentLayout.addView(gatewayListView);
		// On this first call the list has no adapter yet, so refreshList creates it and attaches
		// the item listeners.
		refreshList();
	}

	/**
	 * Has no title. OK goes to NewSidListener, and the second button is wired to UseSidListener
	 * instead of a plain close listener.
	 */
	final void showAddControlDialog() {
		ConfirmDialog confirmdialog = new ConfirmDialog(this);
		confirmdialog.setMessageText(getString(R.string.add_new_control_data));
		confirmdialog.addFirstButton(getString(R.string.ok), new NewSidListener(this));
		confirmdialog.addSecondButton(getString(R.string.cancel), new UseSidListener(this));
		confirmdialog.show();
	}

	/**
	 * The tiles are 84 wide with a 116-unit step, at x 15, 131, 247, 363 and 479. The last ends at
	 * 563, leaving 17 spare units in the 580-wide panel. The panel is at y 440, under the
	 * control_count title at 400.
	 */
	private void initCountTiles() {
		controlListLayout = new RelativeLayout(this);
		android.widget.RelativeLayout.LayoutParams layoutparams = wrapContentRelativeParams();
		controlListLayout.setLayoutParams(layoutparams);
		controlListLayout.setX(ScreenScale.scaleSize(45));
		controlListLayout.setY(ScreenScale.scaleSize(440));
		ScreenScale.applySize(580, 200, controlListLayout);
		controlListLayout.setBackgroundResource(R.drawable.content_bg);
		contentLayout.addView(controlListLayout);
		addCountTile(0, new Point(15, 20));
		addCountTile(1, new Point(131, 20));
		addCountTile(2, new Point(247, 20));
		addCountTile(3, new Point(363, 20));
		addCountTile(4, new Point(479, 20));
	}

	/**
	 * Only the screen title goes into frameLayout, in the header strip at y 10. contentLayout gets
	 * the same 700x720 box at (162, 30) as the background image, and the section titles are placed
	 * in it.
	 */
	private void initTitleViews() {
		TextView textview = createTextView(getString(R.string.system_setup), new Point(177, 10), new Point2(250, 32));
		frameLayout.addView(textview);
		contentLayout = new RelativeLayout(this);
		android.widget.RelativeLayout.LayoutParams layoutparams = wrapContentRelativeParams();
		contentLayout.setLayoutParams(layoutparams);
		contentLayout.setX(ScreenScale.scaleSize(162));
		contentLayout.setY(ScreenScale.scaleSize(30));
		ScreenScale.applySize(700, 720, contentLayout);
		frameLayout.addView(contentLayout);
		TextView textview1 = createTextView(getString(R.string.place_setup), new Point(50, 20), new Point2(250, 32));
		contentLayout.addView(textview1);
		TextView textview2 = createTextView(getString(R.string.device_id), new Point(50, 175), new Point2(250, 32));
		contentLayout.addView(textview2);
		TextView textview3 = createTextView("(0000~9999)", new Point(50, 210), new Point2(250, 32));
		contentLayout.addView(textview3);
		TextView textview4 = createTextView(getString(R.string.control_count), new Point(50, 400), new Point2(250, 32));
		contentLayout.addView(textview4);
		TextView textview5 = createTextView(getString(R.string.reset_default), new Point(50, 280), new Point2(250, 32));
		contentLayout.addView(textview5);
		TextView textview6 = createTextView(getString(R.string.ip_setup), new Point(300, 175), new Point2(250, 32));
		contentLayout.addView(textview6);
	}

	/**
	 * Each line is an empty TextView, 2 units high, in black at 30 percent alpha. The line at y
	 * 170 sits just below the place tiles, which end at 60 + 105 = 165. The line at y 390 sits
	 * above the control_count title at 400.
	 */
	private void initDividers() {
		TextView textview = createTextView("", new Point(45, 170), new Point2(580, 2));
		textview.setAlpha(0.3F);
		textview.setBackgroundColor(Color.BLACK);
		contentLayout.addView(textview);
		TextView textview1 = createTextView("", new Point(45, 390), new Point2(580, 2));
		textview1.setAlpha(0.3F);
		textview1.setBackgroundColor(Color.BLACK);
		contentLayout.addView(textview1);
	}

	/**
	 * The first call, from initListArea, creates the ServerListAdapter and attaches both item
	 * listeners. Later calls, such as from resetSettings, keep that adapter and its listeners,
	 * swap in the new list and notify.
	 */
	final void refreshList() {
		List list = ParamDao.getGateways();
		android.widget.ListAdapter listadapter = gatewayListView.getAdapter();
		if (listadapter != null && (listadapter instanceof ServerListAdapter)) {
			((ServerListAdapter)listadapter).setItems(list);
			((ServerListAdapter)listadapter).notifyDataSetChanged();
			return;
		} else {
			gatewayListView.setAdapter(new ServerListAdapter(this, this, list));
			gatewayListView.setOnItemClickListener(listItemClickListener);
			gatewayListView.setOnItemLongClickListener(listItemLongClickListener);
			return;
		}
	}

	/**
	 * Returns a new params object on each call, because callers change margins, rules and sizes on
	 * it.
	 */
	private RelativeLayout.LayoutParams wrapContentRelativeParams() {
		return new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	private LinearLayout.LayoutParams wrapContentLinearParams() {
		return new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Finishes after starting SettingActivity, so this screen is not kept on the back stack.
	 */
	private void openSettings() {
		startActivity(new Intent(this, SettingActivity.class));
		finish();
	}

	/**
	 * Only two ids act: 300, the bottom-right setting icon, finishes the screen. SLogo_IV, shared
	 * by the logo, close icon and back icon, opens SettingActivity.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case 300:
			finish();
			break;

		case R.id.SLogo_IV:
			openSettings();
			break;

		default:
			break;
		}
	}

	/**
	 * Read from ParamDao in onCreate and set to 1 by resetSettings.
	 */
	int currentGatewayId;
	private RelativeLayout rootLayout;
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// FEATURE_NO_TITLE must be requested before setContentView or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.default_rl_fragment);
		rootLayout = (RelativeLayout)findViewById(R.id.RootLayout);
		// When the polling service runs, its mainBackground fills the root. Otherwise initActivity
		// is started and this screen finishes.
		if (PollingService.isRunning()) {
			ImageView imageview = new ImageView(this);
			// The params start as wrap-content and are widened to MATCH_PARENT so the background
			// fills the root. Being added first, it draws beneath everything initLayout adds.
			android.widget.RelativeLayout.LayoutParams layoutparams = wrapContentRelativeParams();
			layoutparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			layoutparams.height = ViewGroup.LayoutParams.MATCH_PARENT;
			imageview.setLayoutParams(layoutparams);
			imageview.setImageBitmap(PollingService.getInstance().mainBackground);
			imageview.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
			rootLayout.addView(imageview);
		} else {
			startActivity(new Intent(this, initActivity.class));
			finish();
			// Returning here skips the ParamDao reads and initLayout, so a finishing screen builds
			// no views.
			return;
		}
		// Read before initLayout, which uses gatewaySid.
		currentGatewayId = ParamDao.getCurrentGatewayId();
		gatewaySid = ParamDao.getCurrentGatewaySid();
		initLayout();
	}

	/**
	 * Releases the four bitmaps loaded in initLayout and stores recycleBitmap's result back into
	 * each field.
	 */
	protected void onDestroy() {
		super.onDestroy();
		smallLogoBitmap = BitmapLoader.recycleBitmap(smallLogoBitmap);
		topBitmap = BitmapLoader.recycleBitmap(topBitmap);
		bgBitmap = BitmapLoader.recycleBitmap(bgBitmap);
		editSelectedBitmap = BitmapLoader.recycleBitmap(editSelectedBitmap);
	}

	protected void onPause() {
		super.onPause();
		// Sets a fade-in/fade-out transition for the screen change that pauses this activity.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

}
