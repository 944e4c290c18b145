/*
 * Shows one category of controls (scenarios, lights, curtains or power, chosen by type 1 to 4) as
 * a grid of twelve buttons, with one page indicator per twelve configured items when there is more
 * than one page. onCreateView inflates the root layout, and initLayout reads the gateway and item
 * count from ParamDao before buildContent creates the indicators, buttons, title and, for lights
 * only, an all on/off button. The same twelve ModeButton views are kept for every page: refresh
 * sends the current page to the loader for the type, which refills them from ParamDao and hides
 * those past the item count. PageTouchListener changes selectedIndex and calls refresh, and
 * ItemClickListener reads type to pick a dialog.
 */
package bellevo.griever.app.itouch;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import bellevo.griever.app.itouch.bitmap.IconResources;
import bellevo.griever.app.itouch.bitmap.ScreenScale;
import bellevo.griever.app.itouch.bitmap.NumberBitmapCache;
import bellevo.griever.app.itouch.bitmap.PageBitmapCache;
import bellevo.griever.app.itouch.custom.ModeButton;
import bellevo.griever.app.itouch.database.ParamDao;
import bellevo.griever.app.itouch.model.ButtonInfo;

@SuppressLint({ "ValidFragment" })
public class ControlPageFragment extends Fragment implements View.OnClickListener {
	// Supplies the indicator bitmap for a page in its selected or unselected state; a new one is
	// made per view and recycled in initLayout and onDestroy.
	private PageBitmapCache pageIndicatorCache;
	private ImageView[] pageIndicators;
	private NumberBitmapCache numberBitmapCache;
	private int gatewaySid;
	// Created once in buildContent; each loader refills all twelve and sets each tag to the item
	// code the button shows.
	private ModeButton[] itemViews;
	// Number of configured items for this gateway and type; it sets the page count and which
	// buttons stay visible.
	private int itemCount;
	private List items;
	// One-based page number, starting at 1; PageTouchListener reads and writes it directly.
	int selectedIndex;
	private View rootView;
	private Handler handler;
	private View.OnTouchListener touchListener;
	private View.OnClickListener allOnOffListener;
	private View.OnClickListener itemClickListener;
	// Read by ItemClickListener; a value outside 1 to 4 gives no title, and refresh then loads
	// nothing.
	int type;

	// The listeners made here keep a reference back to this fragment and use its package-private
	// fields.
	public ControlPageFragment(int type) {
		this.itemViews = new ModeButton[12];
		this.selectedIndex = 1;
		this.handler = new Handler();
		this.touchListener = new PageTouchListener(this);
		this.allOnOffListener = new AllOnOffClickListener(this);
		this.itemClickListener = new ItemClickListener(this);
		this.type = type;
	}

	// The system makes the fragment again through this one; onCreate then restores type.
	public ControlPageFragment() {
		this(0);
	}

	private void initLayout() {
		// A view made again replaces the caches of the one before, so those are released first.
		if (this.pageIndicatorCache != null) {
			this.pageIndicatorCache.recycle();
			this.numberBitmapCache.recycle();
		}
		this.pageIndicatorCache = new PageBitmapCache(getActivity());
		this.numberBitmapCache = new NumberBitmapCache(getActivity());
		// The item count is stored per gateway, so the gateway sid must be read first.
		this.gatewaySid = ParamDao.getCurrentGatewaySid();
		this.itemCount = ParamDao.getSettingValue(this.gatewaySid, this.type);
		RelativeLayout rootLayout = (RelativeLayout) rootView.findViewById(R.id.RootLayout);
		RelativeLayout contentLayout = new RelativeLayout(getActivity());
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		contentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		contentLayout.setLayoutParams(contentParams);
		// The width is set through ScreenScale from 1024 units, the same units that buildContent
		// passes to scaleSize for every position.
		ScreenScale.applyWidth(1024, contentLayout);
		rootLayout.addView(contentLayout);
		// buildContent ends with refresh, so the buttons hold data before onCreateView returns the
		// view.
		buildContent(contentLayout);
	}

	// Page 2 starts at code 13; page 1 and any other page start at 1. The loop reads twelve
	// entries, so the list from ParamDao must hold at least twelve.
	private void loadScenarioItems(int page) {
		int start = 1;
		switch (page) {
			case 2:
				start = 13;
				break;
		}
		this.items = ParamDao.getScenarios(start, start + 12, this.gatewaySid);
		for (int index = 0; index < 12; index++) {
			ButtonInfo info = (ButtonInfo) this.items.get(index);
			// Only this loader changes the number images; the other types keep the 1 to 12 numbers
			// set in buildContent.
			this.itemViews[index].setNumImage(this.numberBitmapCache.getBitmap(start));
			int res = IconResources.categoryIcon(info.group, info.iconId);
			if (res == 0) {
				this.itemViews[index].setIconImage(null);
			} else {
				this.itemViews[index].setIconImage(res);
			}
			this.itemViews[index].setName(info.label);
			this.itemViews[index].setParam(info);
			// The tag becomes the scenario code that ItemClickListener passes to OkConfirmDialog.
			this.itemViews[index].setTag(start);
			// With itemCount 15, page 2 shows codes 13 to 15 and hides codes 16 to 24.
			this.itemViews[index].setVisibility(start > this.itemCount ? View.INVISIBLE : View.VISIBLE);
			start++;
		}
	}

	// Page numbers are one-based, so page 2 maps to pageIndicators[1]. Only PageTouchListener
	// calls this, and it is attached only to indicators, so the entry exists.
	final void setIndicatorState(int page, boolean selected) {
		this.pageIndicators[page - 1].setImageBitmap(this.pageIndicatorCache.getBitmap(page, selected));
	}

	private void applyDefaultLayout(View view) {
		view.setLayoutParams(createWrapParams());
	}

	private void buildContent(RelativeLayout rootLayout) {
		int pageCount;
		int topGap;
		// Ceiling division: 12 items give 1 page, 13 or 24 give 2, and 0 gives 0.
		if (this.itemCount % 12 == 0) {
			pageCount = this.itemCount / 12;
		} else {
			pageCount = (this.itemCount / 12) + 1;
		}
		this.pageIndicators = new ImageView[pageCount];
		// With one page no indicator row is built, and the array entry stays null.
		if (pageCount > 1) {
			LinearLayout indicatorLayout = new LinearLayout(getActivity());
			applyDefaultLayout(indicatorLayout);
			RelativeLayout.LayoutParams indicatorParams = (RelativeLayout.LayoutParams) indicatorLayout
					.getLayoutParams();
			indicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			indicatorParams.setMargins(0, ScreenScale.scaleSize(10), 0, 0);
			rootLayout.addView(indicatorLayout);
			int gap = ScreenScale.scaleSize(24);
			for (int page = 1; page <= pageCount; page++) {
				ImageView indicator = new ImageView(getActivity());
				LinearLayout.LayoutParams iconParams = createLinearParams();
				iconParams.setMargins(gap, 0, gap, 0);
				indicator.setLayoutParams(iconParams);
				indicator.setTag(page);
				// The indicator for the current page is drawn in its selected state.
				indicator.setImageBitmap(this.pageIndicatorCache.getBitmap(page, page == this.selectedIndex));
				indicator.setOnTouchListener(this.touchListener);
				ScreenScale.applySize(48, 48, indicator);
				this.pageIndicators[page - 1] = indicator;
				indicatorLayout.addView(indicator);
			}
		}
		int column = 0;
		int row = 0;
		// Grid of four columns, 12 buttons per page
		for (int index = 1; index < 13; index++) {
			// Each button starts with an empty ButtonInfo; refresh at the end fills in the real
			// data.
			ModeButton button = new ModeButton(getActivity(), new ButtonInfo(), this.type);
			applyDefaultLayout(button);
			ScreenScale.applySize(160, 150, button);
			// Columns are 160 wide with a gap of 78 after a left margin of 72, so column 3 starts
			// at 72 + 480 + 234 = 786. Rows step by 150 + 40, so row 2 starts at 150 + 300 + 80 =
			// 530; row 0 gives 150 on both branches.
			int leftGap = ((column * 160) + 72) + (column * 78);
			if (row == 0) {
				topGap = 150;
			} else {
				topGap = 150 + (row * 150) + (row * 40);
			}
			button.setX(ScreenScale.scaleSize(leftGap));
			button.setY(ScreenScale.scaleSize(topGap));
			button.setOnClickListener(this.itemClickListener);
			// Tags 1 to 12 hold only until a loader replaces them with item codes.
			button.setTag(index);
			button.setNumImage(this.numberBitmapCache.getBitmap(index));
			rootLayout.addView(button);
			this.itemViews[index - 1] = button;
			column++;
			if (column > 3) {
				row++;
				column = 0;
			}
		}
		TextView label = new TextView(getActivity());
		applyDefaultLayout(label);
		label.setTextSize(ScreenScale.textSize + ScreenScale.scaledFloat(4));
		label.setTextColor(Color.WHITE);
		label.setX(ScreenScale.scaleSize(72));
		label.setY(ScreenScale.scaleSize(75));
		rootLayout.addView(label);
		// Only the light page gets the all on/off button.
		switch (this.type) {
			case 1:
				label.setText(getString(R.string.scenario_control));
				break;
			case 2:
				label.setText(getString(R.string.light_control));
				addAllOnOffButton(rootLayout);
				break;
			case 3:
				label.setText(getString(R.string.curtain_control));
				break;
			case 4:
				label.setText(getString(R.string.power_control));
				break;
		}
		refresh();
	}

	// Reloads the current page for this type; called after the grid is built and after each page
	// change.
	final void refresh() {
		switch (this.type) {
			case 1:
				loadScenarioItems(this.selectedIndex);
				break;
			case 2:
				loadLightItems(this.selectedIndex);
				break;
			case 3:
				loadCurtainItems(this.selectedIndex);
				break;
			case 4:
				loadPowerItems(this.selectedIndex);
				break;
		}
	}

	// The page argument is not used here: codes 25 to 36 are always shown. Only the first four
	// buttons get status type true, and a button is hidden when its position passes itemCount, so
	// 5 items show the first five buttons.
	private void loadCurtainItems(int page) {
		this.items = ParamDao.getCurtains(25, 37, this.gatewaySid);
		int index = 0;
		int curtainCode = 25;
		while (index < 12) {
			ButtonInfo info = (ButtonInfo) this.items.get(index);
			int res = IconResources.categoryIcon(info.group, info.iconId);
			if (res == 0) {
				this.itemViews[index].setIconImage(null);
			} else {
				this.itemViews[index].setIconImage(res);
			}
			this.itemViews[index].setParam(info);
			this.itemViews[index].setStatusType(index < 4);
			this.itemViews[index].setTag(curtainCode);
			this.itemViews[index].setName(info.label);
			this.itemViews[index].setVisibility(index + 1 > this.itemCount ? View.INVISIBLE : View.VISIBLE);
			index++;
			curtainCode++;
		}
	}

	// A black label is laid over the image, 5 units further right and the same size, and is added
	// afterwards so it is drawn on top of the image.
	private void addAllOnOffButton(RelativeLayout layout) {
		ImageView allOnOffButton = new ImageView(getActivity());
		applyDefaultLayout(allOnOffButton);
		allOnOffButton.setImageResource(R.drawable.all_on_off_btn);
		allOnOffButton.setOnClickListener(this.allOnOffListener);
		ScreenScale.applySize(145, 37, allOnOffButton);
		allOnOffButton.setX(ScreenScale.scaleSize(800));
		allOnOffButton.setY(ScreenScale.scaleSize(75));
		layout.addView(allOnOffButton);
		TextView label = new TextView(getActivity());
		applyDefaultLayout(label);
		label.setText(getString(R.string.all_on_off));
		label.setTextSize(ScreenScale.textSize - ScreenScale.scaleValue(1.5f));
		label.setGravity(Gravity.CENTER);
		label.setTextColor(Color.BLACK);
		ScreenScale.applySize(145, 37, label);
		label.setX(ScreenScale.scaleSize(805));
		label.setY(ScreenScale.scaleSize(75));
		layout.addView(label);
	}

	private RelativeLayout.LayoutParams createWrapParams() {
		return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
	}

	// Always shows codes 49 to 60, whatever the page; a button is hidden when its position passes
	// itemCount.
	private void loadPowerItems(int page) {
		this.items = ParamDao.getPowers(49, 61, this.gatewaySid);
		int code = 49;
		for (int index = 0; index < 12; index++) {
			ButtonInfo info = (ButtonInfo) this.items.get(index);
			int res = IconResources.categoryIcon(info.group, info.iconId);
			if (res == 0) {
				this.itemViews[index].setIconImage(null);
			} else {
				this.itemViews[index].setIconImage(res);
			}
			this.itemViews[index].setParam(info);
			this.itemViews[index].setTag(code);
			this.itemViews[index].setName(info.label);
			this.itemViews[index].setVisibility(index + 1 > this.itemCount ? View.INVISIBLE : View.VISIBLE);
			code++;
		}
	}

	private LinearLayout.LayoutParams createLinearParams() {
		return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	// Page 1 starts at code 1, page 2 at 13 and page 3 at 37; any other page falls back to 1.
	private void loadLightItems(int page) {
		int start;
		switch (page) {
			case 1:
				start = 1;
				break;
			case 2:
				start = 13;
				break;
			case 3:
				start = 37;
				break;
			default:
				start = 1;
				break;
		}
		this.items = ParamDao.getLights(start, start + 12, this.gatewaySid);
		for (int index = 0; index < 12; index++) {
			ButtonInfo info = (ButtonInfo) this.items.get(index);
			int res = IconResources.categoryIcon(info.group, info.iconId);
			if (res == 0) {
				this.itemViews[index].setIconImage(null);
			} else {
				this.itemViews[index].setIconImage(res);
			}
			this.itemViews[index].setParam(info);
			this.itemViews[index].setStatusType(true);
			this.itemViews[index].setTag(start);
			this.itemViews[index].setName(info.label);
			// Codes above 24 skip a block of 12, so shift them back before comparing to the item count
			int gridIndex = start > 24 ? start - 12 : start;
			// On page 3, with itemCount 26, codes 37 and 38 map to 25 and 26 and stay visible,
			// while code 39 maps to 27 and is hidden.
			this.itemViews[index].setVisibility(gridIndex > this.itemCount ? View.INVISIBLE : View.VISIBLE);
			start++;
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null)
			this.type = savedInstanceState.getInt("type");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// This saves type so that onCreate can restore it after the system makes the fragment
		// again.
		outState.putInt("type", this.type);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView must be set before initLayout, because initLayout looks up RootLayout in it.
		this.rootView = inflater.inflate(R.layout.default_rl_fragment, container, false);
		initLayout();
		return this.rootView;
	}

	@Override
	public void onDestroy() {
		// The caches are set in initLayout, which onCreateView runs.
		super.onDestroy();
		this.pageIndicatorCache.recycle();
		this.numberBitmapCache.recycle();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
