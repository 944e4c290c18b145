/*
 * Popup for choosing which item fills one placement slot: four category tabs, a 3x3 grid of item
 * buttons with a page selector, and save, clear and cancel buttons. The constructor builds every
 * view from the edited entry's type and number and opens on the page holding the current item;
 * onCreate only shows the root layout and sizes the window. The listener classes share its
 * package-visible fields: item taps set selectedIndex and initialType, tab and page changes set
 * selectedType and call showPage to rebind the same nine views, and save or clear writes setting
 * through ParamDao and redraws the slot view.
 */
package bellevo.griever.app.itouch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.util.ViewUtil;
import bellevo.griever.app.itouch.bitmap.IconResources;
import bellevo.griever.app.itouch.bitmap.ScreenScale;
import bellevo.griever.app.itouch.custom.DeviceButtonView;
import bellevo.griever.app.itouch.custom.ModeButton;
import bellevo.griever.app.itouch.custom.OnPageChangeListener;
import bellevo.griever.app.itouch.custom.PageSelector;
import bellevo.griever.app.itouch.database.ParamDao;
import bellevo.griever.app.itouch.model.ButtonInfo;
import bellevo.griever.app.itouch.model.ItemEntry;
import bellevo.griever.app.itouch.model.Point2;

/**
 * 배치설정 다이얼로그
 *
 */
public class PlaceSettingDialog extends AlertDialog {
	/**
	 * Sizes are in unscaled layout units. ScreenScale.scaleSize turns them into pixels when the
	 * window is sized in onCreate.
	 */
	private int dialogWidth;
	private int dialogHeight;
	final PlaceSettingActivity activity;
	/**
	 * Slot view on the calling screen; refreshSelectedItem redraws it after save or clear.
	 */
	private DeviceButtonView selectedItemView;
	private RelativeLayout rootLayout;
	private RelativeLayout contentLayout;
	private PageSelector pager;
	/**
	 * Four tab backgrounds, each tagged with the category 1 to 4 it selects.
	 */
	private ImageView[] pageTabs;
	private RelativeLayout gridLayout;
	/**
	 * The nine grid buttons, created once and rebound by showPage on each tab or page change.
	 */
	private ModeButton[] itemViews;
	/**
	 * Category currently shown by the tabs and grid; starts as setting.type.
	 */
	int selectedType;
	/**
	 * Item number of the pending choice, compared with the grid tags; starts as setting.num.
	 */
	int selectedIndex;
	/**
	 * Category the pending choice came from; it stays put when the user only switches tabs, and it
	 * is the type that save writes.
	 */
	int initialType;
	private final int itemsPerPage;
	/**
	 * Check mark placed on the pending item; shown only while that item is on the visible page of
	 * its own category.
	 */
	ImageView selectionMarker;
	/**
	 * Zero-based page opened at construction, taken from getCurrentPageIndex.
	 */
	private int currentPage;
	/**
	 * Entry being edited; only the save and clear buttons change it.
	 */
	ItemEntry setting;

	private OnPageChangeListener pageListener;
	private View.OnClickListener itemClickListener;
	private View.OnClickListener tabClickListener;
	private View.OnClickListener buttonClickListener;

	/**
	 * 생성자 배치설정 팝업 생성자(1차 popup layout 설정)
	 */
	public PlaceSettingDialog(final PlaceSettingActivity activity, final Context context,
			ItemEntry setting, DeviceButtonView view) {
		super(context, R.style.CustomDialog);
		// Listeners are created first because buildLayout attaches them to the views it makes, and
		// everything else buildLayout reads is set before it runs.
		this.pageListener = new DialogPageListener(this);
		this.itemClickListener = new PlaceItemClickListener(this);
		this.tabClickListener = new PlaceTabClickListener(this);
		this.buttonClickListener = new PlaceButtonClickListener(this);

		this.activity = activity;
		this.itemsPerPage = 9;
		this.dialogWidth = 650;
		this.dialogHeight = 700;
		this.pageTabs = new ImageView[4];
		this.itemViews = new ModeButton[this.itemsPerPage];
		// create main layout
		this.rootLayout = new RelativeLayout(this.getContext());

		this.selectedType = setting.type;
		this.selectedIndex = setting.num;
		this.initialType = setting.type;
		this.setting = setting;
		this.selectedItemView = view;
		// create dialog layout
		this.buildLayout();
	}

	/**
	 * 시작아이템 설정
	 */
	private ModeButton createItemView(final int index, final Point loc) {
		// Looks up the item for the shown category and number, hides the view when the lookup
		// returns null, and otherwise binds icon, tag, label and number image. Position is given
		// in layout units and scaled here; selectionMarker must already exist, which buildItemGrid
		// ensures.
		final ButtonInfo info = this.activity.queryItemByType(
				this.selectedType, index);
		final ModeButton iv = new ModeButton(this.getContext(), info, this.selectedType);
		iv.setVisibility(info != null ? View.VISIBLE : View.INVISIBLE);
		if(info != null) {
			int resId = IconResources.categoryIcon(info.group, info.iconId);

			// A resource id of 0 is treated as no icon and clears the image.
			if(resId == 0) {
				iv.setIconImage(null);
			}
			else {
				iv.setIconImage(resId);
			}
			iv.setTag(index);
			iv.setName(info.label);
			//해당 버튼에 대한 시작아이템 들어가는 부분
			iv.setNumImage(this.activity.getNumberBitmap(this.selectedType, info.id));
		}
		iv.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		ScreenScale.applySize(166, 150, iv);
		iv.setX(ScreenScale.scaleSize(loc.x));
		iv.setY(ScreenScale.scaleSize(loc.y));

		// At construction selectedType equals initialType, so only the index is compared here.
		if(this.selectedIndex == index) {
			this.selectionMarker.setVisibility(View.VISIBLE);
			this.selectionMarker.setX(iv.getX() + ScreenScale.scaleSize(135));
			this.selectionMarker.setY(iv.getY() + ScreenScale.scaleSize(110));
		}
		return iv;
	}

	/**
	 * 팝업 layout 세팅(2차 popup layout 설정)
	 */
	private void buildLayout() {
		// Background of 650 by 660 units, placed 35 units down and added first so everything else
		// draws over it.
		final ImageView bg = new ImageView(this.getContext());
		bg.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		bg.setScaleType(ImageView.ScaleType.FIT_XY);
		ScreenScale.applySize(this.dialogWidth, this.dialogHeight - 40, bg);
		bg.setImageBitmap(this.activity.selectIconBg);

		bg.setY(ScreenScale.scaleSize(35));
		this.rootLayout.addView(bg);

		this.contentLayout = new RelativeLayout(this.getContext());
		final RelativeLayout.LayoutParams params = ViewUtil.newWrapRelativeLayoutParams();
		this.contentLayout.setLayoutParams(params);
		// Content layout shares the background's size and offset; buttons, grid and pager are
		// placed inside it.
		ScreenScale.applySize(this.dialogWidth, this.dialogHeight - 40, this.contentLayout);
		this.contentLayout.setY(ScreenScale.scaleSize(35));

		// Order matters: buildItemGrid needs contentLayout and sets currentPage, which buildPager
		// then reads; the tabs go straight into rootLayout.
		this.buildPageTabs();
		this.buildButtons();
		this.buildItemGrid();
		this.buildPager();
		this.rootLayout.addView(this.contentLayout);		// main content

		// Tabs exist now, so the shown category's tab can be highlighted.
		this.updatePageTabs();
	}

	final void showPage(int page) {
		// page is 1-based. A page shows item numbers offset + 1 to offset + 9, with categories 3
		// and 4 starting after 24 and 48; category 3, page 2 gives offset 33 and items 34 to 42.
		int offset = 0;
		int pageIndex = page - 1;
		switch (this.selectedType) {
		case 1:
			offset = 9 * pageIndex;
			break;
		case 2:
			offset = 9 * pageIndex;
			break;
		case 3:
			offset = 24 + 9 * pageIndex;
			break;
		case 4:
			offset = 48 + 9 * pageIndex;
			break;
		}

		// Number of items configured for this category; it bounds which cells are visible.
		final int curItemCount = ParamDao.getSettingValue(this.activity.gatewaySid, this.selectedType);
		for(int i = 0; i < 9; i++) {
			int startItem = offset + i + 1;
			int itemNum = startItem;
			// Category 2 skips numbers 25 to 36: the 25th cell and later are shifted by 12, so
			// page 3 shows 19 to 24, then 37 to 39.
			if(this.selectedType == 2) {
				if(startItem > 24) {
					itemNum += 12;
				}
			}

			final ModeButton iv = this.itemViews[i];
			iv.setBtnType(this.selectedType);
			final ButtonInfo info = this.activity.queryItemByType(
					this.selectedType, itemNum);

			// This visibility is replaced by the count-based switch below for categories 1 to 4.
			iv.setVisibility(info != null ? View.VISIBLE : View.INVISIBLE);
			if(info != null) {
				int resId = IconResources.categoryIcon(info.group, info.iconId);

				if(resId == 0) {
					iv.setIconImage(null);
				}
				else {
					iv.setIconImage(resId);
				}
				// The tag is the real item number, which the item click listener reads back.
				iv.setTag(itemNum);
				iv.setName(info.label);
				iv.setNumImage(this.activity.getNumberBitmap(this.selectedType, info.id));
			}
			// A cell is visible only if its number, less the category's offset, is within the
			// count: category 3 with a count of 15 shows 34 to 39 and hides 40 to 42. Shifted
			// category 2 cells compare against count + 12, which amounts to cell position not
			// above the count.
			switch (this.selectedType) {
			case 1:
				iv.setVisibility(itemNum > curItemCount ? View.INVISIBLE : View.VISIBLE);
				break;
			case 2:
				if(startItem > 24) {
					iv.setVisibility(itemNum > curItemCount + 12 ? View.INVISIBLE : View.VISIBLE);
				}
				else {
					iv.setVisibility(itemNum > curItemCount ? View.INVISIBLE : View.VISIBLE);
				}
				break;
			case 3:
				iv.setVisibility(itemNum > curItemCount + 24 ? View.INVISIBLE : View.VISIBLE);
				break;
			case 4:
				iv.setVisibility(itemNum > curItemCount + 48 ? View.INVISIBLE : View.VISIBLE);
				break;
			}

			// The marker comes back only in the category the pending choice came from; the callers
			// hide it before calling.
			if(this.initialType == this.selectedType && this.selectedIndex == itemNum) {
				this.selectionMarker.setVisibility(View.VISIBLE);
				this.selectionMarker.setX(iv.getX() + ScreenScale.scaleSize(135));
				this.selectionMarker.setY(iv.getY() + ScreenScale.scaleSize(110));
			}
		}
	}

	/**
	 * 버튼 추가
	 */
	private void addButton(int tag, Point loc, Point2 size, String label) {
		// Text colours come from an XML colour state list; the parser is closed after reading, and
		// any exception while reading is caught with csl left null.
		ColorStateList csl = null;
		try {
			XmlResourceParser xml = this.getContext().getResources().getXml(R.drawable.text_color_white);
			csl = ColorStateList.createFromXml(this.getContext().getResources(), xml);
			xml.close();

		} catch (Exception e) {
		}

		final Button btn = new Button(this.getContext());
		// 버튼 세팅값 처리
		btn.setTag(tag);
		btn.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		btn.setBackgroundResource(R.drawable.alert_btn);
		ScreenScale.applySize(size.x, size.y, btn);
		btn.setText(label);
		btn.setX(ScreenScale.scaleSize(loc.x));
		btn.setY(ScreenScale.scaleSize(loc.y));
		btn.setGravity(Gravity.CENTER);
		btn.setTextSize(ScreenScale.textSize);
		btn.setTextColor(csl);
		btn.setOnClickListener(this.buttonClickListener);
		this.contentLayout.addView(btn);
	}

	/**
	 * 설정 페이지 수 계산.
	 */
	private int getPageCount() {
		// Pages needed for the shown category's configured count, rounded up: 20 items give 2 full
		// pages plus 1, so 3; a count of 0 gives 0 pages.
		int count = 0;
		int numItems;
		switch (this.selectedType) {
		case 1:
			numItems = ParamDao.getSettingValue(this.activity.gatewaySid, 1);
			count = numItems % 9 == 0 ? numItems / 9 : (numItems / 9) + 1;
			break;
		case 2:
			numItems = ParamDao.getSettingValue(this.activity.gatewaySid, 2);
			count = numItems % 9 == 0 ? numItems / 9 : (numItems / 9) + 1;
			break;
		case 3:
			numItems = ParamDao.getSettingValue(this.activity.gatewaySid, 3);
			count = numItems % 9 == 0 ? numItems / 9 : (numItems / 9) + 1;
			break;
		case 4:
			numItems = ParamDao.getSettingValue(this.activity.gatewaySid, 4);
			count = numItems % 9 == 0 ? numItems / 9 : (numItems / 9) + 1;
			break;
		}

		return count;
	}

	/**
	 * 아이템 선택된 카테고리와 페이지 체크
	 */
	private int getCurrentPageIndex() {
		// Zero-based page holding selectedIndex. Item numbers are 1-based, so an exact multiple of
		// 9 is moved back one page: 9 gives page 0, 10 gives page 1.
		int result = 0;
		switch (this.selectedType) {
		case 2:
			// Category 2 numbers above 24 lie past the skipped 25 to 36 block, so 12 is removed
			// first: 37 becomes 25, page 2.
			if(this.selectedIndex > 24) {
				result = (this.selectedIndex - 12) / this.itemsPerPage;
				if(result > 0 && (this.selectedIndex - 12) % this.itemsPerPage == 0) {
					result--;
				}
			}
			else {
				result = this.selectedIndex / this.itemsPerPage;
				if(result > 0 && this.selectedIndex % this.itemsPerPage == 0) {
					result--;
				}
			}
			break;
		case 3:
			// Category 3 numbers start after 24: 34 becomes 10, page 1.
			if(this.selectedIndex > 24) {
				result = (this.selectedIndex - 24) / this.itemsPerPage;
				if(result > 0 && (this.selectedIndex - 24) % this.itemsPerPage == 0) {
					result--;
				}
			}
			else {
				result = this.selectedIndex / this.itemsPerPage;
				if(result > 0 && this.selectedIndex % this.itemsPerPage == 0) {
					result--;
				}
			}
			break;
		case 4:
			// Category 4 numbers start after 48 and are reduced the same way.
			if(this.selectedIndex > 48) {
				result = (this.selectedIndex - 48) / this.itemsPerPage;
				if(result > 0 && (this.selectedIndex - 48) % this.itemsPerPage == 0) {
					result--;
				}
			}
			else {
				result = this.selectedIndex / this.itemsPerPage;
				if(result > 0 && this.selectedIndex % this.itemsPerPage == 0) {
					result--;
				}
			}
			break;
		default:
			result = this.selectedIndex / this.itemsPerPage;
			if(result > 0 && this.selectedIndex % this.itemsPerPage == 0) {
				result--;
			}
		}
		return result;
	}

	/**
	 * 아이템 그리기.
	 */
	private void buildItemGrid() {

		this.gridLayout = new RelativeLayout(this.getContext());
		final RelativeLayout.LayoutParams params = ViewUtil.newWrapRelativeLayoutParams();
		this.gridLayout.setLayoutParams(params);
		ScreenScale.applySize(630, 540, this.gridLayout);
		// Grid area of 630 by 540 units, 45 units into the content.
		this.gridLayout.setY(ScreenScale.scaleSize(45));
		this.contentLayout.addView(this.gridLayout);

		// The marker is made before any cell because createItemView may position it.
		this.selectionMarker = this.activity.createImageView(null, new Point(0, 0),
				new Point2(20, 20), false);
		this.selectionMarker.setBackgroundResource(R.drawable.edit_selected);
		this.selectionMarker.setVisibility(View.INVISIBLE);

		int col = 0;
		int row = 0;
		ModeButton iv;
		// 현재 시작 아이템 페이지 구성함.
		this.currentPage = this.getCurrentPageIndex();
		// Same offsets as showPage, with the page from getCurrentPageIndex so the dialog opens on
		// the pending item's page.
		int offset = this.currentPage * this.itemsPerPage;
		switch (this.selectedType) {
		case 1:
			offset = this.currentPage * this.itemsPerPage;
			break;
		case 2:
			offset = this.currentPage * this.itemsPerPage;
			break;
		case 3:
			offset = 24 + this.currentPage * this.itemsPerPage;
			break;
		case 4:
			offset = 48 + this.currentPage * this.itemsPerPage;
			break;
		}

		final int curItemCount = ParamDao.getSettingValue(this.activity.gatewaySid
				, this.selectedType);
		for(int i = 0; i < this.itemsPerPage; i++) {
			int startItem = i + offset + 1;
			int itemNum = startItem;
			if(this.selectedType == 2) {
				if(startItem > 24) {
					itemNum += 12;
				}
			}

			// Cells fill three per row at x = 60 + 180 times col and y = 160 times row, so cell 4
			// lands at (240, 160).
			iv = this.createItemView(itemNum, new Point(60 + col * 180, row * 160));
			this.itemViews[i] = iv;
			switch (this.selectedType) {
			case 1:
				iv.setVisibility(itemNum > curItemCount ? View.INVISIBLE : View.VISIBLE);
				break;
			case 2:
				if(startItem > 24) {
					iv.setVisibility(itemNum > curItemCount + 12 ? View.INVISIBLE : View.VISIBLE);
				}
				else {
					iv.setVisibility(itemNum > curItemCount ? View.INVISIBLE : View.VISIBLE);
				}
				break;
			case 3:
				iv.setVisibility(itemNum > curItemCount + 24 ? View.INVISIBLE : View.VISIBLE);
				break;
			case 4:
				iv.setVisibility(itemNum > curItemCount + 48 ? View.INVISIBLE : View.VISIBLE);
				break;
			}

			col++;
			if(col > 2) {
				row += 1;
				col = 0;
			}
			this.gridLayout.addView(iv);
			iv.setOnClickListener(this.itemClickListener);
		}
		// Added last so the marker draws above the cells.
		this.gridLayout.addView(this.selectionMarker);
	}

	/**
	 * 아이템 셀렉터 페이지 그리기
	 */
	private void buildPager() {
		int numPages = this.getPageCount();
		this.pager = new PageSelector(this.getContext(), numPages, this.activity.smallPageIconCache);
		RelativeLayout.LayoutParams params = ViewUtil.newWrapRelativeLayoutParams();
		this.pager.setLayoutParams(params);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Pager sits 525 units down, centred horizontally; its pages are 1-based, hence
		// currentPage + 1, and it is hidden for at most one page.
		this.pager.setY(ScreenScale.scaleSize(475 + 50));

		this.pager.setOnPageChangeListener(this.pageListener);
		this.contentLayout.addView(this.pager);
		this.pager.setPage(this.currentPage + 1, false);
		if(numPages <= 1) {
			this.pager.setVisibility(View.INVISIBLE);
		}
		else {
			this.pager.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 페이지 설정 Refresh.
	 */
	final void refreshPager() {
		// Called on a tab change: returns to page 1 before the new category's count is applied,
		// matching the showPage(1) that follows.
		this.pager.setPage(1, false);
		int numPages = this.getPageCount();

		this.pager.setPageCount(numPages);
		if(numPages <= 1) {
			this.pager.setVisibility(View.INVISIBLE);
		}
		else {
			this.pager.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * page tab 그리기
	 */
	private void buildPageTabs() {
		// Each tab is a 61 by 27 background tagged with its category, at x 15, 76, 137 and 198,
		// with a 35 by 35 category icon 13 units to its right.
		ImageView iv = this.activity.createImageView(this.activity.tabNormal, new Point(5 + 10,
				10 + 10),
				new Point2(61, 27), false);
		iv.setTag(Integer.valueOf(1));
		iv.setOnClickListener(this.tabClickListener);
		ImageView tabIcon = this.activity.createImageView(
				this.activity.categoryIconCache.getBitmap(1, false),
				new Point(13 + 15, 12),
				new Point2(35, 35), false);
		this.pageTabs[0] = iv;

		iv = this.activity.createImageView(this.activity.tabNormal, new Point(61 + 15,
				10 + 10),
				new Point2(61, 27), false);
		iv.setTag(Integer.valueOf(2));
		iv.setOnClickListener(this.tabClickListener);
		ImageView tabIcon1 = this.activity.createImageView(
				this.activity.categoryIconCache.getBitmap(2, false),
				new Point(74 + 15, 12),
				new Point2(35, 35), false);
		this.pageTabs[1] = iv;

		iv = this.activity.createImageView(this.activity.tabNormal, new Point(117 + 20,
				10 + 10),
				new Point2(61, 27), false);
		iv.setTag(Integer.valueOf(3));
		iv.setOnClickListener(this.tabClickListener);
		ImageView tabIcon2 = this.activity.createImageView(
				this.activity.categoryIconCache.getBitmap(3, false),
				new Point(130 + 20, 12),
				new Point2(35, 35), false);
		this.pageTabs[2] = iv;

		iv = this.activity.createImageView(this.activity.tabNormal, new Point(173 + 25,
				10 + 10),
				new Point2(61, 27), false);
		iv.setTag(Integer.valueOf(4));
		iv.setOnClickListener(this.tabClickListener);
		ImageView tabIcon3 = this.activity.createImageView(
				this.activity.categoryIconCache.getBitmap(4, false),
				new Point(186 + 25, 12),
				new Point2(35, 35), false);
		this.pageTabs[3] = iv;

		// Backgrounds go in before icons so the icons draw on top; only the backgrounds carry the
		// click listener.
		this.rootLayout.addView(pageTabs[0]);
		this.rootLayout.addView(pageTabs[1]);
		this.rootLayout.addView(pageTabs[2]);
		this.rootLayout.addView(pageTabs[3]);
		this.rootLayout.addView(tabIcon);
		this.rootLayout.addView(tabIcon1);
		this.rootLayout.addView(tabIcon2);
		this.rootLayout.addView(tabIcon3);
	}

	/**
	 * 페이지 탭 갱신
	 */
	final void updatePageTabs() {
		// Gives the selected bitmap to the tab whose tag equals selectedType and the normal bitmap
		// to the rest.
		for(int i = 0; i < this.pageTabs.length; i++) {
			Integer type = (Integer) this.pageTabs[i].getTag();
			if(type.intValue() == this.selectedType) {
				this.pageTabs[i].setImageBitmap(this.activity.tabSelected);
			}
			else {
				this.pageTabs[i].setImageBitmap(this.activity.tabNormal);
			}
		}
	}

	/**
	 * 버튼 그리기
	 */
	private void buildButtons() {
		// Three 120 by 50 buttons at y 580, 190 units apart: save (tag 1), clear (tag 2), cancel
		// (tag 0).
		this.addButton(1, new Point(46 + 19, 580), new Point2(120, 50),
				this.activity.getString(R.string.ok));
		this.addButton(2, new Point(236 + 19, 580), new Point2(120, 50),
				this.activity.getString(R.string.clear));
		this.addButton(0, new Point(426 + 19, 580), new Point2(120, 50),
				this.activity.getString(R.string.cancel));
	}

	/**
	 * 선택된 아이템 변경시 리프레쉬
	 */
	final void refreshSelectedItem() {
		// Redraws the calling screen's slot from setting, not from the pending choice, so it shows
		// what was just stored. When the lookup returns null the slot gets type 0 with no icon,
		// number image or name.
		ButtonInfo info = this.activity.queryItemByType(this.setting.type,
				this.setting.num);

		int type = info == null ? 0 : this.setting.type;

		this.selectedItemView.setBtnType(type);

		if(info == null) {
			this.selectedItemView.setIconImage(null);
			this.selectedItemView.setNumImage(null);
			this.selectedItemView.setName("");
		}

		else {
			int resId = IconResources.categoryIcon(info.group, info.iconId);

			if(resId == 0) {
				this.selectedItemView.setIconImage(null);
			}
			else {
				this.selectedItemView.setIconImage(resId);
			}
			this.selectedItemView.setNumImage(this.activity.getNumberBitmap(this.setting.type,
					info.id));

			this.selectedItemView.setName(info.label);
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// After base setup the focus flags are cleared so the window can take focus and the input
		// method, then the prebuilt rootLayout is shown.
		super.onCreate(savedInstanceState);
		// Layout creation

		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		setContentView(this.rootLayout);

		// Current attributes are copied first so other window settings are kept; only width and
		// height are replaced by the scaled 650 by 700 units.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.copyFrom(this.getWindow().getAttributes());
		params.width = ScreenScale.scaleSize(this.dialogWidth);
		params.height = ScreenScale.scaleSize(this.dialogHeight);
		this.getWindow().setAttributes(params);
	}
}
