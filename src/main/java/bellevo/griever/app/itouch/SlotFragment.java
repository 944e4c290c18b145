/*
 * Shows one place page for the current gateway: a row of place tabs, seven device slots and a 4x3
 * grid of items, all read through ParamDao. initViews builds every view once. changePage reuses
 * those views and refills the slots and items for the new tab rather than building them again.
 * page is one-based, selects tabButtons[page - 1], and is saved and restored with the instance
 * state. Two bitmap caches supply slot icons and item number images. They are recycled in
 * onDestroy, or when the view is made again.
 */
package bellevo.griever.app.itouch;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import java.util.List;

import app.util.ViewUtil;
import bellevo.griever.app.itouch.bitmap.HomeAppBitmapCache;
import bellevo.griever.app.itouch.bitmap.IconResources;
import bellevo.griever.app.itouch.bitmap.ScreenScale;
import bellevo.griever.app.itouch.bitmap.NumberBitmapCache;
import bellevo.griever.app.itouch.core.PollingService;
import bellevo.griever.app.itouch.custom.DeviceButton;
import bellevo.griever.app.itouch.custom.ModeButton;
import bellevo.griever.app.itouch.custom.PlaceView;
import bellevo.griever.app.itouch.database.ParamDao;
import bellevo.griever.app.itouch.model.ButtonInfo;
import bellevo.griever.app.itouch.model.DeviceParam;
import bellevo.griever.app.itouch.model.ItemEntry;
import bellevo.griever.app.itouch.model.ParamSetting;
import bellevo.griever.app.itouch.model.PlaceDevice;

@SuppressLint("ValidFragment")
public class SlotFragment extends Fragment implements OnClickListener
{
	private PlaceView[] tabButtons;
	private RelativeLayout gridLayout;
	private RelativeLayout rootLayout;

	private int gatewaySid;

	int page;
	/**
	 * Fixed counts: buildSlots and buildItemGrid read exactly 7 and 12 entries, so the place lists
	 * must hold at least that many.
	 */
	private DeviceButton[] slotViews = new DeviceButton[7];
	private ModeButton[] itemViews = new ModeButton[12];
	private HomeAppBitmapCache itemIconCache;

	private NumberBitmapCache numImageCache;

	private Handler handler = new Handler();

	/**
	 * Picks the ParamDao lookup by type: 1 getScenario, 2 getLight, 3 getCurtain, 4 getPower. Any
	 * other type returns null, and a null result hides the button.
	 */
	private ButtonInfo loadItem(int type, int num)
	{
		ButtonInfo info = null;
		switch (type)
		{
			case 1:
				info = ParamDao.getScenario(num, gatewaySid);
				break;
			case 2:
				info = ParamDao.getLight(num, gatewaySid);
				break;
			case 3:
				info = ParamDao.getCurtain(num, gatewaySid);
				break;
			case 4:
				info = ParamDao.getPower(num, gatewaySid);
				break;
		}
		return info;
	}

	private DeviceButton createSlotView(PlaceDevice entry, Point location)
	{
		DeviceParam param = ParamDao.getHomeDevice(entry.deviceId, gatewaySid);
		DeviceButton view = new DeviceButton(getActivity(), param);
		view.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		ScreenScale.applySize(96, 96, view);
		view.setX(ScreenScale.scaleSize(location.x));
		view.setY(ScreenScale.scaleSize(location.y));
		view.setOnClickListener(slotClickListener);
		view.setClickable(true);
		// SlotDeviceClickListener reads this tag back as the device id.
		view.setTag(entry.deviceId);
		// A negative device id keeps the slot in its place but hidden.
		view.setVisibility(entry.deviceId < 0 ? View.INVISIBLE : View.VISIBLE);
		if (param != null)
		{
			view.setIconImage(itemIconCache.getBitmap(param.code, true));
			view.setName(param.name);
			view.refresh();
		}
		else
		{
			view.setIconImage(null);
			view.setName("");
		}
		return view;
	}

	/**
	 * gridPosition runs from 1 to 12 and becomes the view's tag.
	 */
	private ModeButton createItemView(ItemEntry entry, Point location, int gridPosition)
	{
		ButtonInfo info = loadItem(entry.type, entry.num);
		// Type 0 when nothing loaded, so SlotItemClickListener matches no case and opens no dialog.
		int btnType = (info == null ? 0 : entry.type);
		ModeButton view = new ModeButton(getActivity(), info, btnType);
		view.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		ScreenScale.applySize(166, 150, view);
		view.setTag(gridPosition);
		view.setX(ScreenScale.scaleSize(location.x));
		view.setY(ScreenScale.scaleSize(location.y));
		view.setClickable(true);
		view.setVisibility(info == null ? View.INVISIBLE : View.VISIBLE);
		if (info == null)
		{
			view.setIconImage(null);
			view.setNumImage(null);
			view.setName("");
		}
		else
		{
			// A resource id of 0 is treated as having no icon, so the image is cleared instead.
			int resId = IconResources.categoryIcon(info.group, info.iconId);
			if (resId == 0)
			{
				view.setIconImage(null);
			}
			else
			{
				view.setIconImage(resId);
			}
			view.setNumImage(loadNumImage(entry.type, info.id));
			view.setName(info.label);
		}
		view.setOnClickListener(itemClickListener);
		return view;
	}

	/**
	 * Caches and gatewaySid must exist before the builders run. Tabs are built first because the
	 * slot and item builders read tabButtons[page - 1]. rootLayout is created in onCreateView
	 * before this call.
	 */
	private void initViews()
	{
		// A view made again replaces the caches of the one before, so those are released first.
		if (numImageCache != null)
		{
			numImageCache.recycle();
			itemIconCache.recycle();
		}
		numImageCache = new NumberBitmapCache(getActivity());
		itemIconCache = new HomeAppBitmapCache(getActivity());

		gatewaySid = ParamDao.getCurrentGatewaySid();

		gridLayout = new RelativeLayout(getActivity());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		gridLayout.setLayoutParams(params);
		ScreenScale.applyWidth(1024, gridLayout);

		buildTabs();
		buildSlots();
		buildItemGrid();

		rootLayout.addView(gridLayout);
	}

	/**
	 * Dims the old tab, highlights the new one, then refills the views that already exist. page
	 * must change first, because both updates read tabButtons[page - 1].
	 */
	final void changePage(int newPage)
	{
		setTabAlpha(page - 1, false);
		setTabAlpha(newPage - 1, true);
		page = newPage;
		updateSlots();
		updateItems();
	}

	/**
	 * Indexes out of range are ignored, so a page without a matching tab only skips the alpha
	 * change.
	 */
	private void setTabAlpha(int index, boolean selected)
	{
		if (index < 0 || index >= tabButtons.length)
		{
			return;
		}
		tabButtons[index].setAlpha(selected ? 1.0f : 0.3f);
	}

	private Bitmap loadNumImage(int param, int position)
	{
		// Type 1 items show their id as it is; other types use the wrapped number below.
		if (param == 1)
		{
			return numImageCache.getBitmap(position);
		}
		else
		{
			// numbers wrap around every 12 positions
			int pos = position % 12;
			// A multiple of 12 gives 12, not 0: id 24 gives 12 and id 25 gives 1.
			if (pos == 0)
			{
				pos = 12;
			}
			return numImageCache.getBitmap(pos);
		}
	}

	/**
	 * Places items four per row with strides of 238 and 165: position 1 at (72,230), position 5 at
	 * (72,395), position 12 at (786,560).
	 */
	private void buildItemGrid()
	{
		PlaceView tab = tabButtons[page - 1];
		int place = tab.getParam().id;

		List<ItemEntry> items = ParamDao.getPlaceOthers(place, gatewaySid);

		int x = 72;
		int y = 230;
		int column = 0;
		int row = 0;
		for (int i = 1; i < 13; i++)
		{
			// four items per row
			Point position = new Point(x + column * 238, y + row * 165);
			ItemEntry entry = items.get(i - 1);
			ModeButton view = createItemView(entry, position, i);
			itemViews[i - 1] = view;
			gridLayout.addView(view);
			column++;
			if (column > 3)
			{
				row++;
				column = 0;
			}
		}
	}

	/**
	 * Refills the twelve buttons made by buildItemGrid for the current page, resetting each one's
	 * info, tag, visibility, images and name.
	 */
	private void updateItems()
	{
		PlaceView tab = tabButtons[page - 1];
		int place = tab.getParam().id;
		List<ItemEntry> items = ParamDao.getPlaceOthers(place, gatewaySid);
		for (int i = 1; i < 13; i++)
		{
			ItemEntry entry = items.get(i - 1);
			ModeButton view = itemViews[i - 1];
			ButtonInfo info = loadItem(entry.type, entry.num);
			view.setParam(info);
			view.setTag(i);
			view.setVisibility((info == null ? View.INVISIBLE : View.VISIBLE));
			if (info == null)
			{
				view.setIconImage(null);
				view.setNumImage(null);
				view.setName("");
			}
			else
			{
				int resid = IconResources.categoryIcon(info.group, info.iconId);
				if (resid == 0)
				{
					view.setIconImage(null);
				}
				else
				{
					view.setIconImage(resid);
				}
				view.setNumImage(loadNumImage(entry.type, info.id));
				view.setName(info.label);
				// The type is set only for a loaded item; when info is null, the view's earlier
				// type is left as it was.
				view.setBtnType(entry.type);
			}
		}
	}

	/**
	 * Slots sit in one row at y 120 with a 120-unit stride, from x 110 for slot 0 to x 830 for
	 * slot 6.
	 */
	private void buildSlots()
	{
		PlaceView view = tabButtons[page - 1];
		int place = view.getParam().id;
		List<PlaceDevice> placeDevices = ParamDao.getPlaceHomeDevices(place, gatewaySid);
		int x = 110;
		final int width = 96;
		final int margin = 24;
		for (int i = 0; i < 7; i++)
		{
			Point position = new Point(x + i * (width + margin), 120);
			PlaceDevice entry = placeDevices.get(i);
			DeviceButton slot = createSlotView(entry, position);
			slotViews[i] = slot;
			gridLayout.addView(slot);
		}
	}

	/**
	 * Refills the seven slot views for the current page the same way createSlotView first filled
	 * them.
	 */
	private void updateSlots()
	{
		PlaceView view = tabButtons[page - 1];
		int place = view.getParam().id;
		List<PlaceDevice> placeDevices = ParamDao.getPlaceHomeDevices(place, gatewaySid);
		for (int i = 0; i < 7; i++)
		{
			PlaceDevice entry = placeDevices.get(i);
			DeviceButton slot = slotViews[i];
			DeviceParam param = ParamDao.getHomeDevice(entry.deviceId, gatewaySid);
			slot.setParam(param);
			slot.setTag(entry.deviceId);
			slot.setVisibility(entry.deviceId < 0 ? View.INVISIBLE : View.VISIBLE);
			if (param != null)
			{
				slot.setIconImage(itemIconCache.getBitmap(param.code, true));
				slot.setName(param.name);
				slot.refresh();
			}
			else
			{
				slot.setIconImage(null);
				slot.setName("");
			}
		}
	}

	/**
	 * Tabs sit at x 110 plus 180 per index. Each tag is index + 1, which TabChangeListener reads
	 * as the page, and only the tab for the current page is fully opaque.
	 */
	private void buildTabs()
	{
		List<ParamSetting> places = ParamDao.getUsedPlaces(gatewaySid);
		int count = places.size();
		final int width = 105;
		final int h_margin = 75;
		tabButtons = new PlaceView[count];
		for (int i = 0; i < count; i++)
		{
			ParamSetting entry = places.get(i);
			PlaceView tab = new PlaceView(getActivity(), entry);
			tabButtons[i] = tab;
			tab.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
			ScreenScale.applySize(width, width, tab);
			tab.setX(ScreenScale.scaleSize(i * (width + h_margin) + 110));
			tab.setY(ScreenScale.scaleSize(10));
			tab.setTag(i + 1);
			tab.setName(entry.name);
			boolean selected = page - 1 == i;
			tab.setAlpha(selected ? 1.0f : 0.3f);
			tab.setClickable(true);
			tab.setOnClickListener(tabClickListener);
			gridLayout.addView(tab);
		}
	}

	/**
	 * page is one-based and must name an existing tab, because every builder reads tabButtons[page
	 * - 1].
	 */
	public SlotFragment(int page)
	{
		this.page = page;
	}

	/**
	 * The system makes the fragment again through this one; onCreate then restores page.
	 */
	public SlotFragment()
	{
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Brings back the page saved in onSaveInstanceState when the system makes the fragment
		// again.
		if (savedInstanceState != null)
			page = savedInstanceState.getInt("page");
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt("page", page);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// A new root is made each time, and the background goes in first so it draws under
		// gridLayout.
		rootLayout = new RelativeLayout(getActivity());

		ImageView backimg = new ImageView(getActivity());
		RelativeLayout.LayoutParams params = ViewUtil.newWrapRelativeLayoutParams();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		backimg.setLayoutParams(params);
		backimg.setImageBitmap(PollingService.getInstance().mainBackground);
		backimg.setScaleType(ScaleType.FIT_XY);
		rootLayout.addView(backimg);

		// Runs after rootLayout exists, because initViews adds gridLayout to it.
		initViews();

		return rootLayout;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The caches exist only after onCreateView has run initViews.
		numImageCache.recycle();
		itemIconCache.recycle();
	}

	/**
	 * Field initializers, so each listener exists before initViews hands it to the views.
	 */
	private OnClickListener itemClickListener = new SlotItemClickListener(this);

	private OnClickListener slotClickListener = new SlotDeviceClickListener(this);

	private OnClickListener tabClickListener = new TabChangeListener(this);

	@Override
	public void onClick(View v)
	{

	}

}
