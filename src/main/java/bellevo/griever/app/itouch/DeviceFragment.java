/*
 * Builds a remote-control screen with a row of device icons at the top, a line image under them,
 * 31 numbered blue buttons below, and a query icon at the top right. onCreateView creates the
 * views through setupViews and then starts a SwitchThread for the index in deviceType. When that
 * thread posts its result back, selectDevice highlights the chosen icon and refreshButtons loads
 * that device's button parameters from ParamDao into buttonArray. The listener classes keep a
 * reference to the fragment and read or write its package-private fields, such as selectedIndex,
 * loadingDialog, lock and handler. Positions and sizes are given in unscaled units and converted
 * through ScreenScale.
 */
package bellevo.griever.app.itouch;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import app.util.ViewUtil;
import bellevo.griever.app.itouch.bitmap.BlueLine;
import bellevo.griever.app.itouch.bitmap.HomeAppBitmapCache;
import bellevo.griever.app.itouch.bitmap.ScreenScale;
import bellevo.griever.app.itouch.core.PollingService;
import bellevo.griever.app.itouch.custom.BlueButton;
import bellevo.griever.app.itouch.custom.DeviceButton;
import bellevo.griever.app.itouch.custom.GImage;
import bellevo.griever.app.itouch.database.ParamDao;
import bellevo.griever.app.itouch.model.ButtonParam;
import bellevo.griever.app.itouch.model.DeviceParam;

/**
 * The lint check is suppressed because the constructor the app calls takes deviceType; the system
 * uses the empty one when it makes the fragment again, and onCreate restores deviceType.
 */
@SuppressLint("ValidFragment")
public class DeviceFragment extends Fragment implements View.OnClickListener {
	/**
	 * Read from gateway setting 0 in setupViews and passed to ParamDao.getHomeDevices to load the
	 * device list.
	 */
	int deviceCount;
	/**
	 * Read in the constructor and again in setupViews, so each new view uses the gateway that is
	 * current at that moment; refreshButtons also queries with it.
	 */
	private int gatewaySid;
	RelativeLayout deviceLayout;
	/**
	 * Gives each device icon by its code, in normal or highlighted form; setupViews recycles and
	 * replaces it, and onDestroy recycles it.
	 */
	private HomeAppBitmapCache iconProvider;
	private BlueLine bitmapProvider;
	private RelativeLayout buttonLayout;
	/**
	 * Holds DeviceParam items; the item at position i is drawn as deviceButtons entry i.
	 */
	private List deviceList;
	/**
	 * Item i configures button number i + 1, which is buttonArray[i].
	 */
	private List buttonParams;

	//显示在顶部的设备列表项
	List deviceButtons;

	/**
	 * Indexed by button number minus one; addButton fills slots 0 to 30 for button numbers 1 to
	 * 31.
	 */
	private BlueButton[] buttonArray;
	/**
	 * -1 means no device is selected; updateDeviceStatus ignores it, so the first selectDevice has
	 * no old highlight to clear.
	 */
	int selectedIndex = -1;
	/**
	 * A zero-length array used only as a monitor guarding loadingDialog.
	 */
	byte[] lock;
	private View.OnClickListener queryListener = new QueryClickListener(this);
	private View.OnClickListener buttonListener = new KeyClickListener(this);
	private View.OnClickListener selectListener = new DeviceSelectListener(this);
	//是否显示查询弹出框
	LoadingDialog loadingDialog;
	private RelativeLayout rootLayout;
	/**
	 * Made with the no-argument Handler, so it posts to the looper of the thread that built the
	 * fragment; SwitchThread posts its result through it.
	 */
	Handler handler;
	/**
	 * Index passed to startSwitch each time the view is created; it is saved and restored through
	 * the instance-state bundle under "deviceType".
	 */
	private int deviceType;

	public DeviceFragment(int deviceType) {
		this.selectedIndex = -1;
		this.handler = new Handler();
		this.lock = new byte[0];
		this.deviceList = new ArrayList();
		deviceButtons = new ArrayList();
		// One slot for each blue button number from 1 to 31 that buildLayout places.
		this.buttonArray = new BlueButton[31];
		this.deviceType =deviceType;
		this.gatewaySid = ParamDao.getCurrentGatewaySid();
	}

	public DeviceFragment() {
		// Uses index 0 until onCreate restores a saved value.
		this(0);
	}

	//创建设备列表项
	private DeviceButton createDeviceButton(DeviceParam param, Point point) {
		// Places the icon at the given unscaled point with a size of 96 by 96, unhighlighted, and
		// tags it with the device type, which DeviceSelectListener reads back as the index to
		// switch to.
		DeviceButton button = new DeviceButton(getActivity(), param);
		RelativeLayout.LayoutParams params = ViewUtil.newWrapRelativeLayoutParams();
		button.setX(ScreenScale.scaleSize(point.x));
		button.setY(ScreenScale.scaleSize(point.y));
		button.setLayoutParams(params);
		ScreenScale.applySize(96, 96, button);
		button.setTag(param.type);
		button.setOnClickListener(selectListener);
		button.setIconImage(iconProvider.getBitmap(param.code, false));
		button.setName(param.name);
		button.setStatus(false);
		button.refresh();
		return button;
	}
	
	/**
	 * rootLayout must already exist. The header image is laid out below id 300 and the button area
	 * below id 301, so these ids must match addDeviceList and addHeaderImage.
	 */
	private void setupViews() {
		// Read again instead of reusing the constructor's value, because the current gateway can
		// change before the view is made again.
		this.gatewaySid = ParamDao.getCurrentGatewaySid();
		this.deviceCount = ParamDao.getSettingValue(this.gatewaySid, 0);
		// A view made again replaces the caches of the one before, so those are released first.
		if (this.iconProvider != null) {
			this.iconProvider.recycle();
			this.bitmapProvider.recycle();
		}
		this.iconProvider = new HomeAppBitmapCache(getActivity());
		this.bitmapProvider = new BlueLine(getActivity());
		this.deviceList = ParamDao.getHomeDevices(this.deviceCount, this.gatewaySid);
		deviceLayout = new RelativeLayout(getActivity());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		deviceLayout.setLayoutParams(params);
		// The area is 1024 unscaled units wide, and buildLayout places the right-hand buttons
		// against this width.
		ScreenScale.applyWidth(1024, deviceLayout);
		// Order matters here: the device list (id 300) and the header image (id 301, laid out
		// below 300) come before buildLayout, whose button area is laid out below 301.
		this.addDeviceList();
		this.addHeaderImage();
		this.buildLayout();
		ImageView queryImg = new GImage(getActivity());
		queryImg.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		queryImg.setOnClickListener(queryListener);
		queryImg.setImageResource(R.drawable.query_status);
		ScreenScale.applySize(33, 33, queryImg);
		// Top-right corner of the 1024-wide area; x 950 plus the icon's width of 33 ends at 983.
		queryImg.setX(ScreenScale.scaleSize(950));
		queryImg.setY(ScreenScale.scaleSize(50));
		deviceLayout.addView(queryImg);
		rootLayout.addView(deviceLayout);
	}

	// 显示弹出提示
	final void showToast(final int messageId) {
				// Any exception from making or showing the toast is swallowed, so the posted
				// result runnable that calls this does not throw.
				try {
					Toast toast = Toast.makeText(getActivity(), messageId, Toast.LENGTH_SHORT);
					toast.show();
				} catch (Exception e) {
					return;
				}
	}

	private void addOvalButton(int btnNo, Point point) {
		// An oval background of 98 by 98 with one button centered in it; the point positions the
		// oval, not the button.
		RelativeLayout layout = new RelativeLayout(getActivity());
		layout.setBackgroundResource(R.drawable.oval_bottom_bg);
		layout.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		BlueButton button = new BlueButton(getActivity(), new ButtonParam());
		RelativeLayout.LayoutParams params = ViewUtil.newWrapRelativeLayoutParams();
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		button.setLayoutParams(params);
		ScreenScale.applySize(98, 98, layout);
		layout.setX(ScreenScale.scaleSize(point.x));
		layout.setY(ScreenScale.scaleSize(point.y));
		this.buttonLayout.addView(layout);
		this.addButton(layout, button, btnNo);
	}

	private void updateDeviceStatus(int position, boolean highlight) {
		// Positions outside the list, such as the initial -1, are ignored.
		if (position >= 0 && position < this.deviceButtons.size()) {
			DeviceButton button = (DeviceButton) this.deviceButtons.get(position);
			// The icon is fetched again with the same highlight flag that sets the status, so the
			// picture and the status always agree.
			button.setIconImage(this.iconProvider.getBitmap(button.getParam().code, highlight));
			button.setStatus(highlight);
		}
	}

	private void addButtonRange(LinearLayout layout, int startIndex, int endIndex) {
		// Adds one centered horizontal row to the given vertical layout and fills it with buttons
		// from startIndex up to endIndex, not including endIndex; 10 to 13 gives buttons 10, 11
		// and 12.
		LinearLayout ll = new LinearLayout(getActivity());
		ll.setGravity(Gravity.CENTER);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		layout.addView(ll);
		for (int i = startIndex; i < endIndex; i++) {
			BlueButton button = new BlueButton(getActivity(), new ButtonParam());
			button.setLayoutParams(ViewUtil.newWrapLinearLayoutParams());
			addButton(ll, button, i);
		}
	}

	private void addRuledButton(RelativeLayout layout, int btnNo, int[] ruleIds) {
		BlueButton button = new BlueButton(getActivity(), new ButtonParam());
		RelativeLayout.LayoutParams params = ViewUtil.newWrapRelativeLayoutParams();
		
		// Each id is added as a rule with no anchor view, so pairs such as CENTER_VERTICAL with
		// ALIGN_PARENT_LEFT put the button at the middle of one edge of its parent.
		for (int ruleId : ruleIds) {
			params.addRule(ruleId);
		}
		
		params.setMargins(ScreenScale.scaleSize(10), ScreenScale.scaleSize(10), ScreenScale.scaleSize(10), ScreenScale.scaleSize(10));
		button.setLayoutParams(params);
		this.addButton(layout, button, btnNo);
	}

	private void buildLayout() {
		this.buttonLayout = new RelativeLayout(getActivity());
		this.buttonLayout.setId(302);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Laid out below the header image, id 301, which addHeaderImage adds.
		params.addRule(RelativeLayout.BELOW, 301);
		this.buttonLayout.setLayoutParams(params);
		this.deviceLayout.addView(this.buttonLayout);
		// Button numbers: 1 and 2 are ovals at the top corners, 3 to 9 the blue row, 10 to 21 the
		// number pad in four rows of three, 22 and 23 the left pair, 24 to 28 the five-way pad, 29
		// an oval, and 30 and 31 the right pair, 31 in all.
		this.addOvalButton(1, new Point(0, 0));
		// x 926 plus the oval's width of 98 reaches 1024, the right edge of deviceLayout.
		this.addOvalButton(2, new Point(926, 0));
		LinearLayout blueBtnLayout = new LinearLayout(getActivity());
		RelativeLayout.LayoutParams layoutParams = ViewUtil.newWrapRelativeLayoutParams();
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		blueBtnLayout.setLayoutParams(layoutParams);
		blueBtnLayout.setBackgroundResource(R.drawable.dvd_bottom_bg);
		ScreenScale.applySize(684, 78, blueBtnLayout);
		blueBtnLayout.setY(ScreenScale.scaleSize(80));
		blueBtnLayout.setGravity(Gravity.CENTER);
		this.buttonLayout.addView(blueBtnLayout);
		// Seven buttons, numbered 3 to 9.
		for (int i = 3; i < 10; i++) {
			BlueButton blueBtn = new BlueButton(getActivity(), new ButtonParam());
			blueBtn.setLayoutParams(ViewUtil.newWrapLinearLayoutParams());
			addButton(blueBtnLayout, blueBtn, i);
		}

		LinearLayout numBtnLayout = new LinearLayout(getActivity());
		numBtnLayout.setOrientation(LinearLayout.VERTICAL);
		numBtnLayout.setBackgroundResource(R.drawable.num_bottom_bg);
		numBtnLayout.setY(ScreenScale.scaleSize(190));
		numBtnLayout.setGravity(Gravity.CENTER);
		numBtnLayout.setId(303);
		numBtnLayout.setLayoutParams(
			ViewUtil.newWrapRelativeLayoutParams());
		ScreenScale.applySize(328, 330, numBtnLayout);
		// Four rows of three buttons: 10 to 12, 13 to 15, 16 to 18 and 19 to 21.
		this.addButtonRange(numBtnLayout, 10, 13);
		this.addButtonRange(numBtnLayout, 13, 16);
		this.addButtonRange(numBtnLayout, 16, 19);
		this.addButtonRange(numBtnLayout, 19, 22);
		this.buttonLayout.addView(numBtnLayout);
		LinearLayout twoBtnLayout = new LinearLayout(getActivity());
		twoBtnLayout.setId(304);
		twoBtnLayout.setOrientation(LinearLayout.VERTICAL);
		twoBtnLayout.setBackgroundResource(R.drawable.two_bottom_bg);
		twoBtnLayout.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams layoutParams1 = ViewUtil.newWrapRelativeLayoutParams();
		// Both two-button columns end this far above the bottom of the number pad.
		int bottomGap = ScreenScale.scaleSize(16);
		twoBtnLayout.setLayoutParams(layoutParams1);
		ScreenScale.applySize(95, 193, twoBtnLayout);
		twoBtnLayout.setX(ScreenScale.scaleSize(380));
		// Puts the column's bottom 16 units above the pad's bottom; with the pad's top at 190 and
		// height 330, the column top is 190 + 330 - 193 - 16 = 311 units. The pad height is read
		// from its layout params, so that value must be in place before this line runs.
		twoBtnLayout.setY(numBtnLayout.getY() + 
				numBtnLayout.getLayoutParams().height - 
				ScreenScale.scaleSize(193) - 
				bottomGap);
		addButtonToLayout(twoBtnLayout, 22);
		addButtonToLayout(twoBtnLayout, 23);
		this.buttonLayout.addView(twoBtnLayout);
		RelativeLayout layout = new RelativeLayout(getActivity());
		layout.setBackgroundResource(R.drawable.oval_big_bottom_bg);
		layout.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		ScreenScale.applySize(350, 350, layout);
		layout.setX(ScreenScale.scaleSize(530));
		layout.setY(ScreenScale.scaleSize(175));
		this.buttonLayout.addView(layout);

		// The five-way pad inside the 350 by 350 oval: 24 at the top, 25 on the left, 26 in the
		// center, 27 on the right and 28 at the bottom.
		addRuledButton(layout, 24, new int[]{RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_TOP});
		addRuledButton(layout, 25, new int[]{RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_LEFT});
		addRuledButton(layout, 26, new int[]{RelativeLayout.CENTER_IN_PARENT});
		addRuledButton(layout, 27, new int[]{RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_RIGHT});
		addRuledButton(layout, 28, new int[]{RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM});
		// Placed below the top-right oval, at the same x of 926.
		this.addOvalButton(29, new Point(926, 150));

		LinearLayout twoBtnLayout2 = new LinearLayout(getActivity());
		twoBtnLayout2.setId(305);
		twoBtnLayout2.setOrientation(LinearLayout.VERTICAL);
		twoBtnLayout2.setBackgroundResource(R.drawable.two_bottom_bg);
		twoBtnLayout2.setGravity(Gravity.CENTER);
		twoBtnLayout2.setLayoutParams(
			ViewUtil.newWrapRelativeLayoutParams());
		ScreenScale.applySize(95, 193, twoBtnLayout2);
		// The right edge of the 1024-wide area minus 98, the same inset as the right-hand ovals;
		// the column itself is 95 wide.
		twoBtnLayout2.setX(ScreenScale.scaleSize(1024) - 
				ScreenScale.scaleSize(98));
		// Uses the same bottom alignment against the number pad as the left pair.
		twoBtnLayout2.setY(numBtnLayout.getY() + 
				numBtnLayout.getLayoutParams().height - 
				ScreenScale.scaleSize(193) - 
				bottomGap);
		addButtonToLayout(twoBtnLayout2, 30);
		addButtonToLayout(twoBtnLayout2, 31);
		this.buttonLayout.addView(twoBtnLayout2);
	}

	final void startSwitch(int index) {
		// The controller call runs off the main thread; SwitchThread posts the result back through
		// handler, and selectDevice changes the selection only when the call succeeded.
		SwitchThread thread = new SwitchThread(this, index);
		thread.start();
	}

	private void addHeaderImage() {
		ImageView statusImage = new ImageView(getActivity());
		statusImage.setId(301);
		// Uses the line bitmap of the BlueLine made in setupViews, so this method must run after
		// that object exists.
		statusImage.setImageBitmap(this.bitmapProvider.lineBitmap);
		statusImage.setScaleType(ImageView.ScaleType.FIT_XY);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.addRule(RelativeLayout.BELOW, 300);
		layoutParams.setMargins(0, 0, 0, ScreenScale.scaleSize(10));
		statusImage.setLayoutParams(layoutParams);
		ScreenScale.applySize(866, 28, statusImage);
		this.deviceLayout.addView(statusImage);
	}

	final void selectDevice(int index) {
		// Clears the old highlight before setting the new one; when index equals selectedIndex,
		// the icon ends up highlighted because the second call runs last.
		this.updateDeviceStatus(this.selectedIndex, false);
		this.updateDeviceStatus(index, true);
		this.selectedIndex = index;
		// Reloads the button parameters for the new selection, so selectedIndex must be set first.
		this.refreshButtons();
	}

	private void addDeviceList() {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setId(300);
		RelativeLayout.LayoutParams params = ViewUtil.newWrapRelativeLayoutParams();
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layout.setLayoutParams(params);
		// These params are already attached to the layout, so the later height and width
		// assignments still apply when the layout is measured.
		params.height = ScreenScale.scaleSize(136);
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		deviceLayout.addView(layout);
		// Cleared because setupViews runs on every view creation and would otherwise keep the
		// buttons of the earlier view.
		this.deviceButtons.clear();
		for (int i = 0; i < this.deviceList.size(); i++) {
			// Icons are 120 units apart starting at x 110, so entry 0 is at 110 and entry 3 at
			// 470; LoadingDialog.getSlotPoint uses the same formula.
			DeviceButton btn = createDeviceButton((DeviceParam) this.deviceList.get(i), new Point(110 + i * 120, 20));
			this.deviceButtons.add(btn);
			deviceLayout.addView(btn);
		}
	}

	private void refreshButtons() {
		// Queried by the selected index and the gateway, so it follows the device chosen last.
		this.buttonParams = ParamDao.getBlueItems(this.selectedIndex, this.gatewaySid);
		for (int i = 0; i < this.buttonParams.size(); i++) {
			// Item i goes to button number i + 1, so the list can hold at most the 31 slots of
			// buttonArray; buttons past the end of the list keep the parameters they had.
			BlueButton button = this.buttonArray[i];
			button.setParam((ButtonParam) this.buttonParams.get(i));
			button.refresh();
		}
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * command and deviceCode go to the controller in that order, on KeySendThread.
	 */
	public void sendKeyCommand(int command, int deviceCode) {
		new KeySendThread(this, command, deviceCode).start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the index saved in onSaveInstanceState when the system makes the fragment again
		// through the empty constructor.
		if (savedInstanceState != null)
			this.deviceType = savedInstanceState.getInt("deviceType");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("deviceType", this.deviceType);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootLayout = new RelativeLayout(getActivity());
			ImageView backImage = new ImageView(getActivity());
			RelativeLayout.LayoutParams params = ViewUtil.newWrapRelativeLayoutParams();
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = ViewGroup.LayoutParams.MATCH_PARENT;
			backImage.setLayoutParams(params);
			// Uses the background bitmap held by the PollingService instance.
			backImage.setImageBitmap(PollingService.getInstance().mainBackground);
			backImage.setScaleType(ImageView.ScaleType.FIT_XY);
			this.rootLayout.addView(backImage);
			// setupViews adds its views to rootLayout, so rootLayout must be created first;
			// startSwitch then selects the device for deviceType once the controller answers.
			this.setupViews();
			this.startSwitch(this.deviceType);
		return this.rootLayout;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the icon cache and the line bitmap. setupViews creates new ones on
		// each view creation.
		this.iconProvider.recycle();
		this.bitmapProvider.recycle();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void addButton(ViewGroup layout, BlueButton button, int btnNo) {
		// Registers the button under its number: the tag carries btnNo for the shared key
		// listener, and slot btnNo - 1 is the one refreshButtons later updates, so btnNo must be
		// between 1 and 31.
		button.setBackgroundResource(R.drawable.blue_btn);
		button.setTag(btnNo);
		ScreenScale.applySize(90, 75, button);
		button.setOnClickListener(buttonListener);
		layout.addView(button);
		this.buttonArray[btnNo - 1] = button;
	}

	public void addButtonToLayout(LinearLayout layout, int btnNo) {
		BlueButton button = new BlueButton(getActivity(), new ButtonParam());
		LinearLayout.LayoutParams params = ViewUtil.newWrapLinearLayoutParams();
		// Adds a new button with side margins of 16 units inside the column layout.
		params.setMargins(ScreenScale.scaleSize(16), 0, ScreenScale.scaleSize(16), 0);
		button.setLayoutParams(params);
		this.addButton(layout, button, btnNo);
	}
}
