/*
 * Builds a fullscreen screen with a row of device items loaded from ParamDao and a grid of 31
 * buttons, identified by position codes 1 to 31, that show the button parameters stored for the
 * selected item. onCreate requires a running PollingService, then setupLayout builds every view
 * and selectItem(0) makes the first selection. changeSelection later moves the active item and
 * reloads the grid from ParamDao, using the shared selectedIndex and gatewaySid. The learning flag
 * decides whether a selection goes to a background thread and which learn control is enabled.
 * Learn, command and buzzer work is handed to separate thread and listener classes that each
 * receive this activity.
 */
package bellevo.griever.app.itouch;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import app.util.BitmapLoader;
import app.util.ViewUtil;
import bellevo.griever.app.itouch.bitmap.BlueLine;
import bellevo.griever.app.itouch.bitmap.HomeAppBitmapCache;
import bellevo.griever.app.itouch.bitmap.SmallPageBitmapCache;
import bellevo.griever.app.itouch.bitmap.ScreenScale;
import bellevo.griever.app.itouch.core.PollingService;
import bellevo.griever.app.itouch.custom.BlueButton;
import bellevo.griever.app.itouch.custom.DeviceButton;
import bellevo.griever.app.itouch.custom.GImage;
import bellevo.griever.app.itouch.database.ParamDao;
import bellevo.griever.app.itouch.callback.DoubleClickListener;
import bellevo.griever.app.itouch.model.ButtonParam;
import bellevo.griever.app.itouch.model.DeviceParam;
import bellevo.griever.app.itouch.model.Point2;

/**
 * As an OnClickListener it handles only the views that set this activity as their listener; every
 * other control uses one of the listener objects declared below.
 */
public class HomeAppSettingActivity extends Activity implements OnClickListener
{
	/**
	 * contentLayout is the centered column holding the items, header line, button grid and small
	 * logo. rootLayout comes from the inflated layout in onCreate and holds the background, the
	 * two corner icons and contentLayout. buttonLayout is created in setupButtonGrid.
	 */
	private RelativeLayout buttonLayout, contentLayout, rootLayout;
	private int deviceCount;
	private Bitmap smallLogo;
	/**
	 * One slot per position code 1 to 31, stored at index code minus one by addButton;
	 * refreshButtons fills the slots in this index order.
	 */
	private BlueButton[] buttons = new BlueButton[31];
	/**
	 * itemList holds the DeviceParam rows and itemViews the DeviceButton made for each, in the
	 * same order, so one position indexes both; settingList holds the ButtonParam rows of the
	 * current selection.
	 */
	private List itemList = new ArrayList(), settingList, itemViews = new ArrayList();
	SmallPageBitmapCache stateHelper;
	private HomeAppBitmapCache iconHelper;
	private BlueLine bitmapHelper;
	Bitmap selectIconBg;
	private ImageView learnButton, offButton;
	/**
	 * selectedIndex is -1 until the first selection, which updateItemStatus treats as no item;
	 * gatewaySid is read once in setupLayout and scopes every ParamDao query made here.
	 */
	int selectedIndex = -1, gatewaySid;
	/**
	 * Nothing in this class assigns learning; it decides whether selectItem uses a thread, which
	 * learn control is enabled and whether onDestroy stops learning.
	 */
	boolean learning;
	/**
	 * Created with the activity, so it is bound to the looper of the thread that constructs the
	 * activity.
	 */
	Handler handler = new Handler();
	
	//section about layout
	private void setupLayout()
	{
		gatewaySid = ParamDao.getCurrentGatewaySid();
		// Setting 0 for this gateway gives the device count, which is passed with the gateway id
		// to getHomeDevices below.
		deviceCount = ParamDao.getSettingValue(gatewaySid, 0);
		iconHelper = new HomeAppBitmapCache(this);
		bitmapHelper = new BlueLine(this);
		stateHelper = new SmallPageBitmapCache(this);
		itemList = ParamDao.getHomeDevices(deviceCount, gatewaySid);
		selectIconBg = BitmapLoader.load(this, R.drawable.select_icon_bg);
		smallLogo = BitmapLoader.load(this, R.drawable.small_logo);
		contentLayout = new RelativeLayout(this);
		// The column wraps its width but is then given a scaled width of 1024 design units, the
		// space in which its children's coordinates are written.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		contentLayout.setLayoutParams(params);
		ScreenScale.applyWidth(1024, contentLayout);
		//create back button
		ImageView backButton = createImageView(null, new Point(0, 0), new Point2(36, 34), true);
		// Sharing the small logo's id routes clicks on this icon to openChoiceSettings in onClick.
		backButton.setId(R.id.SLogo_IV);
		// createImageView set a fixed scaled size; wrap content lets the icon take its drawable's
		// size, and the rule plus margins pin it 20 units from the top right of rootLayout.
		LayoutParams params2 = (LayoutParams) backButton.getLayoutParams();
		params2.width = LayoutParams.WRAP_CONTENT;
		params2.height = LayoutParams.WRAP_CONTENT;
		params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params2.setMargins(0, ScreenScale.scaleSize(20), ScreenScale.scaleSize(20), 0);
		backButton.setOnClickListener(this);
		backButton.setImageResource(R.drawable.back_icon);
		rootLayout.addView(backButton);
		//create settings button
		ImageView settingButton = createImageView(null, new Point(0, 0), new Point2(52, 33), true);
		// Id 300 makes onClick finish the activity. The item container in contentLayout also uses
		// 300, but RelativeLayout rules resolve ids among siblings, so the header's BELOW 300
		// targets that container, not this icon.
		settingButton.setId(300);
		LayoutParams params3 = (LayoutParams) settingButton.getLayoutParams();
		params3.width = LayoutParams.WRAP_CONTENT;
		params3.height = LayoutParams.WRAP_CONTENT;
		params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params3.setMargins(0, 0, ScreenScale.scaleSize(20), ScreenScale.scaleSize(20));
		settingButton.setOnClickListener(this);
		settingButton.setImageResource(R.drawable.icon_setting2);
		rootLayout.addView(settingButton);
		RelativeLayout.LayoutParams params4 = ViewUtil.newWrapRelativeLayoutParams();
		ImageView smallLogoView = new ImageView(this);
		smallLogoView.setId(R.id.SLogo_IV);
		smallLogoView.setOnClickListener(this);
		smallLogoView.setImageBitmap(smallLogo);
		smallLogoView.setLayoutParams(params4);
		// params4 is already attached to the logo view, so these margin and rule edits on the same
		// object still take effect at layout.
		params4.setMargins(0, 0, 0, ScreenScale.scaleSize(10));
		params4.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		ScreenScale.applyBitmapSize(smallLogo, smallLogoView);
		// itemList must be loaded before setupItems, and setupBuzzerButtons must follow
		// setupButtonGrid because it adds to buttonLayout, which is null until then.
		setupItems();
		setupHeaderImage();
		setupButtonGrid();
		setupBuzzerButtons();
		// Added after the other content, so it draws above it.
		contentLayout.addView(smallLogoView);
		rootLayout.addView(contentLayout);
	}

	/**
	 * Stretches the line bitmap to 866 by 28 design units below the item container, and takes id
	 * 301 so the button grid can be placed below it.
	 */
	private void setupHeaderImage()
	{
		ImageView headerImage = new ImageView(this);
		headerImage.setId(301);
		headerImage.setImageBitmap(bitmapHelper.lineBitmap);
		headerImage.setScaleType(ScaleType.FIT_XY);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.BELOW, 300);
		params.setMargins(0, 0, 0, ScreenScale.scaleSize(10));
		headerImage.setLayoutParams(params);
		ScreenScale.applySize(866, 28, headerImage);
		contentLayout.addView(headerImage);
	}

	private void setupItems()
	{
		// The container only reserves space: full width, 136 units tall, id 300. The item views
		// themselves go into contentLayout and are placed by absolute coordinates.
		LinearLayout itemContainer = new LinearLayout(this);
		itemContainer.setId(300);
		RelativeLayout.LayoutParams params = ViewUtil.newWrapRelativeLayoutParams();
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		itemContainer.setLayoutParams(params);
		params.height = ScreenScale.scaleSize(136);
		params.width = LayoutParams.MATCH_PARENT;
		contentLayout.addView(itemContainer);
		for (int i = 0; i < itemList.size(); i++)
		{
			// Items are spaced 120 design units apart from x 110 at y 20, so item 2 sits at 2 *
			// 120 + 110 = 350; the list index is also the position updateItemStatus uses to find
			// the view.
			DeviceButton itemView = createItemView((DeviceParam) itemList.get(i), new Point(i * 120 + 110, 20));
			itemViews.add(itemView);
			contentLayout.addView(itemView);
		}
	}

	/**
	 * Places codes 1, 2 and 29 in oval corner holders, 3 to 9 in a top strip, 10 to 21 in a
	 * four-by-three number pad, 22 and 23 in a left column, 24 to 28 in a cross pad and 30 and 31
	 * in a right column, all inside buttonLayout below the header line.
	 */
	private void setupButtonGrid()
	{
		buttonLayout = new RelativeLayout(this);
		buttonLayout.setId(302);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.BELOW, 301);
		buttonLayout.setLayoutParams(params);
		contentLayout.addView(buttonLayout);
		//buttons at top corner
		addButtonAt(1, new Point(0, 0));
		// 926 plus the 98-unit holder width reaches 1024, putting this holder against the right
		// edge of the column.
		addButtonAt(2, new Point(926, 0));
		LinearLayout topRowLayout = new LinearLayout(this);
		RelativeLayout.LayoutParams params2 = ViewUtil.newWrapRelativeLayoutParams();
		params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		topRowLayout.setLayoutParams(params2);
		topRowLayout.setBackgroundResource(R.drawable.dvd_bottom_bg);
		// The strip is 684 by 78 units at y 80, centered horizontally, and lays its seven buttons
		// out in a row.
		ScreenScale.applySize(684, 78, topRowLayout);
		topRowLayout.setY(ScreenScale.scaleSize(80));
		topRowLayout.setGravity(Gravity.CENTER);
		buttonLayout.addView(topRowLayout);
		//top row buttons
		for (int i = 3; i < 10; i++)
		{
			BlueButton button = new BlueButton(this, new ButtonParam());
			button.setLayoutParams(ViewUtil.newWrapLinearLayoutParams());
			addButton(topRowLayout, button, i);
		}
		//number button
		LinearLayout digitLayout = new LinearLayout(this);
		digitLayout.setOrientation(LinearLayout.VERTICAL);
		digitLayout.setBackgroundResource(R.drawable.num_bottom_bg);
		digitLayout.setY(ScreenScale.scaleSize(190));
		digitLayout.setGravity(Gravity.CENTER);
		digitLayout.setId(303);
		digitLayout.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		ScreenScale.applySize(328, 330, digitLayout);
		// Each call makes one horizontal row from the start code up to but not including the end
		// code, so 10 to 13 gives codes 10, 11 and 12; the four rows cover 10 to 21.
		addButtonRange(digitLayout, 10, 13);
		addButtonRange(digitLayout, 13, 16);
		addButtonRange(digitLayout, 16, 19);
		addButtonRange(digitLayout, 19, 22);
		buttonLayout.addView(digitLayout);
		//left button
		LinearLayout leftColumn = new LinearLayout(this);
		leftColumn.setId(304);
		leftColumn.setOrientation(LinearLayout.VERTICAL);
		leftColumn.setBackgroundResource(R.drawable.two_bottom_bg);
		leftColumn.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams params3 = ViewUtil.newWrapRelativeLayoutParams();
		int bottomGap = ScreenScale.scaleSize(16);
		leftColumn.setLayoutParams(params3);
		ScreenScale.applySize(95, 193, leftColumn);
		// x 380 puts the column to the right of the 328-unit-wide number pad, which has no X set
		// and so starts at 0.
		leftColumn.setX(ScreenScale.scaleSize(380));
		// Aligns the column's bottom 16 units above the pad's bottom, using the pad's Y and its
		// layout-params height; in design units this is roughly 190 + 330 - 193 - 16 = 311.
		leftColumn.setY(digitLayout.getY() + digitLayout.getLayoutParams().height - ScreenScale.scaleSize(193) - bottomGap);
		addSpacedButton(leftColumn, 22);
		addSpacedButton(leftColumn, 23);
		buttonLayout.addView(leftColumn);
		//direct button
		RelativeLayout crossLayout = new RelativeLayout(this);
		crossLayout.setBackgroundResource(R.drawable.oval_big_bottom_bg);
		crossLayout.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		ScreenScale.applySize(350, 350, crossLayout);
		crossLayout.setX(ScreenScale.scaleSize(530));
		crossLayout.setY(ScreenScale.scaleSize(175));
		buttonLayout.addView(crossLayout);
		// The rule sets put code 24 at the top, 25 left, 26 center, 27 right and 28 bottom of the
		// 350-unit cross pad.
		addRuledButton(crossLayout, 24, new int[] { RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_TOP });
		addRuledButton(crossLayout, 25, new int[] { RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_LEFT });
		addRuledButton(crossLayout, 26, new int[] { RelativeLayout.CENTER_IN_PARENT });
		addRuledButton(crossLayout, 27, new int[] { RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_RIGHT });
		addRuledButton(crossLayout, 28, new int[] { RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM });
		addButtonAt(29, new Point(926, 150));
		//right button
		LinearLayout rightColumn = new LinearLayout(this);
		rightColumn.setId(305);
		rightColumn.setOrientation(LinearLayout.VERTICAL);
		rightColumn.setBackgroundResource(R.drawable.two_bottom_bg);
		rightColumn.setGravity(Gravity.CENTER);
		rightColumn.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		ScreenScale.applySize(95, 193, rightColumn);
		// 98 units in from the right edge of the 1024-unit column, so its 95-unit width ends 3
		// units short of that edge.
		rightColumn.setX(ScreenScale.scaleSize(1024) - ScreenScale.scaleSize(98));
		// Same bottom alignment as the left column, reusing bottomGap.
		rightColumn.setY(digitLayout.getY() + digitLayout.getLayoutParams().height - ScreenScale.scaleSize(193) - bottomGap);
		addSpacedButton(rightColumn, 30);
		addSpacedButton(rightColumn, 31);
		buttonLayout.addView(rightColumn);
	}
	
	final void selectItem(int position)
	{
		// While learning, the position goes to a sending thread instead of changing the selection
		// here.
		if (learning) new PositionSendThread(this, position).start();
		else changeSelection(position);
	}
	
	/**
	 * Loads the ButtonParam rows for the selected item and gateway and gives the i-th row to
	 * buttons[i], which is position code i + 1; buttons past the end of the list keep whatever
	 * param they had.
	 */
	private void refreshButtons()
	{
		settingList = ParamDao.getBlueItems(selectedIndex, gatewaySid);
		for (int i = 0; i < settingList.size(); i++)
		{
			BlueButton button = buttons[i];
			button.setParam((ButtonParam) settingList.get(i));
			button.refresh();
		}
	}
	
	/**
	 * Swaps the item's icon for the active or inactive bitmap of its code and records the status;
	 * positions outside itemViews, such as the initial -1, are ignored.
	 */
	private void updateItemStatus(int position, boolean status)
	{
		if (position >= 0 && position < itemViews.size())
		{
			DeviceButton item = (DeviceButton) itemViews.get(position);
			item.setIconImage(iconHelper.getBitmap(item.getParam().code, status));
			item.setStatus(status);
		}
	}
	
	/**
	 * The old item is cleared while selectedIndex still holds it, the new one is marked, and only
	 * after selectedIndex changes does refreshButtons query with it; going from 0 to 2 deactivates
	 * item 0, activates item 2 and loads the rows for index 2.
	 */
	final void changeSelection(int position)
	{
		updateItemStatus(selectedIndex, false);
		updateItemStatus(position, true);
		selectedIndex = position;
		refreshButtons();
	}

	/**
	 * Adds the learn and off icons at x 440 and 520 and two multi-line buzzer labels, each 70
	 * units wide, at x 600 and 680 along the top of buttonLayout; updateLearnButtons then sets the
	 * icons from learning.
	 */
	private void setupBuzzerButtons()
	{
		learnButton = createImageView(null, new Point(440, 0), new Point2(52, 52), true);
		learnButton.setImageResource(R.drawable.ir_learn);
		learnButton.setOnClickListener(learnListener);
		buttonLayout.addView(learnButton);
		offButton = createImageView(null, new Point(520, 0), new Point2(52, 52), true);
		offButton.setImageResource(R.drawable.ir_off);
		offButton.setOnClickListener(offListener);
		buttonLayout.addView(offButton);
		updateLearnButtons();
		TextView openText = createLabel(getString(R.string.open_buzzer), new Point(600, 0), new Point2(70, 0));
		openText.setSingleLine(false);
		openText.setOnClickListener(openBuzzerListener);
		buttonLayout.addView(openText);
		TextView closeText = createLabel(getString(R.string.close_buzzer), new Point(680, 0), new Point2(70, 0));
		closeText.setSingleLine(false);
		closeText.setOnClickListener(closeBuzzerListener);
		buttonLayout.addView(closeText);
	}

	final void updateLearnButtons()
	{
		// Both views come from setupBuzzerButtons; any exception here, including one from a call
		// made before they exist, is swallowed.
		try
		{
			// Learn is usable only while not learning and off only while learning; the unusable one
			// is dimmed to 0.3.
			learnButton.setEnabled(!learning);
			learnButton.setAlpha(learning ? 0.3f : 1f);
			offButton.setEnabled(learning);
			offButton.setAlpha(learning ? 1f : 0.3f);
		}
		catch (Exception e) {}
	}
	
	//#end layout
	
	//background threads and ui helpers
	
	final void startLearning()
	{
		// Each call starts a new thread given this activity; startLearning, stopLearning and
		// startCommand return at once without waiting for it.
		new LearnStartThread(this).start();
	}
	
	final void stopLearning()
	{
		new LearnStopThread(this).start();
	}
	
	/**
	 * Maps indexes 0 to 6 to fixed codes; for example index 3 gives 42. Any other index, negative
	 * or above 6, keeps the starting value 39, the same as index 0.
	 */
	final int codeForIndex(int index)
	{
		int code = 39;
		switch (index)
		{
			case 0: code = 39; break;
			case 1: code = 41; break;
			case 2: code = 38; break;
			case 3: code = 42; break;
			case 4: code = 40; break;
			case 5: code = 43; break;
			case 6: code = 44; break;
		}
		return code;
	}
	
	final void showToast(int message)
	{
		// Any exception from building or showing the toast is swallowed, so a failed toast is
		// silent.
		try { Toast.makeText(this, message, Toast.LENGTH_SHORT).show(); }
		catch (Exception e) {}
	}
	//#end background threads and ui helpers
	
	//listeners and view factories
	private View.OnClickListener openBuzzerListener = new BuzzerOnClickListener(this);
	/**
	 * These listeners are field initializers, so each is built with the activity and holds a
	 * reference to it before onCreate runs.
	 */
	private View.OnClickListener closeBuzzerListener = new BuzzerOffClickListener(this);
	private View.OnClickListener learnListener = new LearnClickListener(this);
	private View.OnClickListener offListener = new LearnOffClickListener(this);
	private View.OnClickListener learnKeyListener = new LearnKeyClickListener(this);
	private DoubleClickListener buttonDoubleClickListener = new BlueButtonDoubleClickListener(this);
	private OnLongClickListener buttonLongClickListener = new BlueButtonLongClickListener(this);
	
	/**
	 * Position and size are in design units converted through ScreenScale, and placement uses setX
	 * and setY rather than layout rules.
	 */
	final ImageView createImageView(Bitmap bitmap, Point position, Point2 size, boolean useGImage)
	{
		ImageView bitmapView;
		// Both branches use FIT_XY; useGImage only chooses the view class.
		if (useGImage)
			bitmapView = new GImage(this);
		else
			bitmapView = new ImageView(this);
		bitmapView.setScaleType(ScaleType.FIT_XY);
		bitmapView.setImageBitmap(bitmap);
		bitmapView.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		ScreenScale.applySize(size.x, size.y, bitmapView);
		bitmapView.setX(ScreenScale.scaleSize(position.x));
		bitmapView.setY(ScreenScale.scaleSize(position.y));
		return bitmapView;
	}

	/**
	 * Same placement as createImageView, with the full scaled size applied and white, centered
	 * text at ScreenScale.textSize.
	 */
	private TextView createTextView(String text, Point position, Point2 size)
	{
		TextView textView = new TextView(this);
		textView.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		ScreenScale.applySize(size.x, size.y, textView);
		textView.setX(ScreenScale.scaleSize(position.x));
		textView.setY(ScreenScale.scaleSize(position.y));
		textView.setTextSize(ScreenScale.textSize);
		textView.setTextColor(Color.WHITE);
		textView.setGravity(Gravity.CENTER);
		textView.setText(text);
		return textView;
	}

	/**
	 * Finishing after starting the settings screen keeps this one out of the back stack.
	 */
	private void openChoiceSettings()
	{
		startActivity(new Intent(this, ChoiceSettingActivity.class));
		finish();
	}
	
	public void startCommand(int command, int arg)
	{
		new CommandSendThread(this, command, arg).start();
	}

	/**
	 * Builds a 96-unit device button tagged with its type and wired to the item click,
	 * double-click and long-click listeners, starting inactive with its name and inactive icon.
	 */
	private DeviceButton createItemView(DeviceParam itemParam, Point position)
	{
		DeviceButton deviceButton = new DeviceButton(this, itemParam);
		RelativeLayout.LayoutParams params = ViewUtil.newWrapRelativeLayoutParams();
		deviceButton.setX(ScreenScale.scaleSize(position.x));
		deviceButton.setY(ScreenScale.scaleSize(position.y));
		deviceButton.setLayoutParams(params);
		ScreenScale.applySize(96, 96, deviceButton);
		deviceButton.setTag(itemParam.type);
		deviceButton.setOnClickListener(itemClickListener);
		deviceButton.setOnDoubleClickListener(itemDoubleClickListener);
		deviceButton.setOnLongClickListener(itemLongClickListener);
		deviceButton.setIconImage(iconHelper.getBitmap(itemParam.code, false));
		deviceButton.setName(itemParam.name);
		deviceButton.setStatus(false);
		deviceButton.setIsSetting(true);
		deviceButton.refresh();
		return deviceButton;
	}

	/**
	 * Wraps one button, centered, in a 98-unit oval holder placed at the given design position in
	 * buttonLayout; the holder is attached first, then addButton adds the button to it.
	 */
	private void addButtonAt(int posCode, Point position)
	{
		RelativeLayout buttonParent = new RelativeLayout(this);
		buttonParent.setBackgroundResource(R.drawable.oval_bottom_bg);
		buttonParent.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		BlueButton blueButton = new BlueButton(this, new ButtonParam());
		LayoutParams params = ViewUtil.newWrapRelativeLayoutParams();
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		blueButton.setLayoutParams(params);
		ScreenScale.applySize(98, 98, buttonParent);
		buttonParent.setX(ScreenScale.scaleSize(position.x));
		buttonParent.setY(ScreenScale.scaleSize(position.y));
		buttonLayout.addView(buttonParent);
		addButton(buttonParent, blueButton, posCode);
	}

	private void addButtonRange(LinearLayout parentLayout, int startPosCode, int endPosCode)
	{
		LinearLayout layout = new LinearLayout(this);
		layout.setGravity(Gravity.CENTER);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		parentLayout.addView(layout);
		for (int i = startPosCode; i < endPosCode; i++)
		{
			BlueButton button = new BlueButton(this, new ButtonParam());
			button.setLayoutParams(ViewUtil.newWrapLinearLayoutParams());
			addButton(layout, button, i);
		}
	}

	/**
	 * Every grid button passes through here, which sets its tag, its learn-key click and
	 * long-click handlers and its slot in buttons. posCode must be 1 to 31 for the array store,
	 * and reusing a code replaces the earlier button in that slot.
	 */
	public void addButton(ViewGroup parentLayout, BlueButton button, int posCode)
	{
		button.setBackgroundResource(R.drawable.blue_btn);
		button.setIsSetting(true);
		button.setTag(posCode);
		ScreenScale.applySize(90, 75, button);
		button.setOnClickListener(learnKeyListener);
		// Codes 19 and 21 get no double-click handler; in the number pad these are the first and
		// last keys of the bottom row.
		if (posCode != 19 && posCode != 21) button.setOnDoubleClickListener(buttonDoubleClickListener);
		button.setOnLongClickListener(buttonLongClickListener);
		parentLayout.addView(button);
		buttons[posCode - 1] = button;
	}

	/**
	 * Adds each rule verb with no anchor and a 10-unit margin on every side, which keeps
	 * edge-aligned buttons off the pad's border.
	 */
	private void addRuledButton(RelativeLayout parentLayout, int posCode, int[] ruleCodes)
	{
		BlueButton blueButton = new BlueButton(this, new ButtonParam());
		RelativeLayout.LayoutParams params = ViewUtil.newWrapRelativeLayoutParams();
		for (int ruleCode : ruleCodes)
			params.addRule(ruleCode);
		params.setMargins(ScreenScale.scaleSize(10), ScreenScale.scaleSize(10), ScreenScale.scaleSize(10), ScreenScale.scaleSize(10));
		blueButton.setLayoutParams(params);
		addButton(parentLayout, blueButton, posCode);
	}

	/**
	 * Gives the button 16 units of space on each side inside its column.
	 */
	public void addSpacedButton(LinearLayout parentLayout, int posCode)
	{
		BlueButton button = new BlueButton(this, new ButtonParam());
		LinearLayout.LayoutParams params = ViewUtil.newWrapLinearLayoutParams();
		params.setMargins(ScreenScale.scaleSize(16), 0, ScreenScale.scaleSize(16), 0);
		button.setLayoutParams(params);
		addButton(parentLayout, button, posCode);
	}

	/**
	 * Only the width is scaled; the height stays wrap content, so the 0 height that callers pass
	 * has no effect.
	 */
	TextView createLabel(String text, Point position, Point2 size)
	{
		TextView textView = new TextView(this);
		textView.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		ScreenScale.applyWidth(size.x, textView);
		textView.setText(text);
		textView.setTextSize(ScreenScale.textSize);
		textView.setX(ScreenScale.scaleSize(position.x));
		textView.setY(ScreenScale.scaleSize(position.y));
		ColorStateList stateList = null;
		try
		{
			// Reads the color state list from an XML resource and closes the parser afterwards; if
			// anything in the block throws, stateList is still null when passed to setTextColor.
			XmlResourceParser parser = getResources().getXml(R.drawable.text_color_white2);
			stateList = ColorStateList.createFromXml(getResources(), parser);
			parser.close();
		}
		catch (Exception e) {}
		textView.setTextColor(stateList);
		return textView;
	}

	private OnClickListener itemClickListener = new ItemSelectClickListener(this);
	private DoubleClickListener itemDoubleClickListener = new  ItemDoubleClickListener(this);
	private OnLongClickListener itemLongClickListener = new ItemLongClickListener(this);

	/**
	 * Id 300 is the settings icon, which finishes the screen; R.id.SLogo_IV is shared by the back
	 * icon and the small logo, and both open ChoiceSettingActivity.
	 */
	@Override
	public void onClick(View view)
	{
		int viewId = view.getId();
		switch (viewId)
		{
			case 300: finish(); break;
			case R.id.SLogo_IV: openChoiceSettings(); break;
			default: break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView; Android throws if it is called
		// later.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.default_rl_fragment);
		rootLayout = findViewById(R.id.RootLayout);
		// The background bitmap comes from the running PollingService. Without the service, the
		// app is sent to initActivity and this activity finishes before setupLayout, leaving
		// iconHelper and the other helpers null.
		if (PollingService.isRunning())
		{
			ImageView backView = new ImageView(this);
			RelativeLayout.LayoutParams params = ViewUtil.newWrapRelativeLayoutParams();
			params.width = LayoutParams.MATCH_PARENT;
			params.height = LayoutParams.MATCH_PARENT;
			backView.setLayoutParams(params);
			backView.setImageBitmap(PollingService.getInstance().mainBackground);
			backView.setScaleType(ScaleType.FIT_XY);
			// Added first, so every later child of rootLayout draws over the background.
			rootLayout.addView(backView);
		}
		else
		{
			startActivity(new Intent(this, initActivity.class));
			finish();
			return;
		}
		setupLayout();
		// learning is still false here, so this selects item 0 directly without a thread.
		selectItem(0);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		smallLogo = BitmapLoader.recycle(smallLogo);
		selectIconBg = BitmapLoader.recycle(selectIconBg);
		// iconHelper is null when onCreate took the early exit before setupLayout, in which case
		// the other helpers were never created either.
		if (iconHelper == null) return;
		iconHelper.recycle();
		bitmapHelper.recycle();
		stateHelper.recycle();
		// Learning is stopped only if the screen was learning when destroyed.
		if (learning) stopLearning();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Applies a fade transition to the screen change each time the activity pauses.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
