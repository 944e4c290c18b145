/*
 * Builds, in code, a full-screen editing page for one place: a title with the place's name, one
 * row of buttons for the place's home devices, and a fixed grid of twelve item slots, all placed
 * in design units inside a 1024-wide centered layout through ScreenScale. onCreate first checks
 * PollingService. If it is not running, the page hands off to initActivity and builds nothing;
 * otherwise it lays the service's main background under everything and calls buildLayout.
 * buildLayout reads the place id from the intent and the current gateway sid, creates the bitmap
 * caches, then fills the layout from ParamDao through loadPlaces and loadItems. Double taps go to
 * two shared listeners, and onDestroy recycles the loaded bitmaps and caches.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import bellevo.griever.app.itouch.bitmap.HomeAppBitmapCache;
import bellevo.griever.app.itouch.bitmap.IconResources;
import bellevo.griever.app.itouch.bitmap.SmallPageBitmapCache;
import bellevo.griever.app.itouch.bitmap.ScreenScale;
import bellevo.griever.app.itouch.bitmap.NumberBitmapCache;
import bellevo.griever.app.itouch.bitmap.CategoryBitmapCache;
import bellevo.griever.app.itouch.callback.DoubleClickListener;
import bellevo.griever.app.itouch.core.PollingService;
import bellevo.griever.app.itouch.custom.DeviceButtonView;
import bellevo.griever.app.itouch.custom.GImage;
import bellevo.griever.app.itouch.custom.ShadeButton;
import bellevo.griever.app.itouch.database.ParamDao;
import bellevo.griever.app.itouch.model.ButtonInfo;
import bellevo.griever.app.itouch.model.DeviceParam;
import bellevo.griever.app.itouch.model.ItemEntry;
import bellevo.griever.app.itouch.model.ParamSetting;
import bellevo.griever.app.itouch.model.PlaceDevice;
import bellevo.griever.app.itouch.model.Point2;

public class PlaceSettingActivity extends Activity implements OnClickListener{
	private RelativeLayout rootLayout;
	private Bitmap smallLogo;
	/**
	 * Loaded in buildLayout and recycled in onDestroy; they stay null when onCreate leaves before
	 * buildLayout.
	 */
	Bitmap tabNormal,tabSelected,selectIconBg;
	private RelativeLayout contentLayout;
	private int placeId;

	SmallPageBitmapCache smallPageIconCache;
	private NumberBitmapCache numberBitmapCache;
	HomeAppBitmapCache homeAppIconCache;
	CategoryBitmapCache categoryIconCache;
	/**
	 * Passed to every ParamDao query on this page, so buildLayout sets it before any view is made.
	 */
	int gatewaySid;
	/**
	 * Raw lists from ParamDao: placeList holds PlaceDevice entries and itemList holds ItemEntry
	 * entries, cast on each get.
	 */
	List placeList,itemList;
	/**
	 * Hold the created views in the same order they were added to contentLayout.
	 */
	private List<ShadeButton> placeViews = new ArrayList<ShadeButton>();
	private List<DeviceButtonView> itemViews = new ArrayList<DeviceButtonView>();

	/**
	 * One listener instance serves all place buttons and another serves all item slots; each view
	 * carries its own tag.
	 */
	private DoubleClickListener placeDoubleClickListener = new PlaceClickListener(this);
	private DoubleClickListener itemDoubleClickListener = new SlotClickListener(this);


	/**
	 * Makes an absolutely placed image view: p and wh are design units passed through ScreenScale,
	 * and isGImage picks GImage over a plain ImageView. FIT_XY stretches the bitmap to the view
	 * size, and a null bmp leaves the view empty until a resource is set, as buildLayout and
	 * addTitleViews do.
	 */
	final ImageView createImageView(Bitmap bmp,Point p,Point2 wh,boolean isGImage){
		ImageView imageView;
		if(isGImage){
			imageView = new GImage(this);
		}else{
			imageView = new ImageView(this);
		}

		imageView.setScaleType(ScaleType.FIT_XY);
		imageView.setImageBitmap(bmp);
		LayoutParams params = ViewUtil.newWrapRelativeLayoutParams();
		imageView.setLayoutParams(params);
		ScreenScale.applySize(wh.x,wh.y,imageView);
		imageView.setX(ScreenScale.scaleSize(p.x));
		imageView.setY(ScreenScale.scaleSize(p.y));
		return imageView;
	}


	/**
	 * Uses the same placement as createImageView, with white centered text at the base ScreenScale
	 * size; addTitleViews overrides gravity and size afterward.
	 */
	private TextView createTextView(String text,Point p,Point2 wh){
		TextView view = new TextView(this);
		LayoutParams params = ViewUtil.newWrapRelativeLayoutParams();
		view.setLayoutParams(params);
		ScreenScale.applySize(wh.x,wh.y,view);
		view.setX(ScreenScale.scaleSize(p.x));
		view.setY(ScreenScale.scaleSize(p.y));
		view.setTextSize(ScreenScale.textSize);
		view.setTextColor(Color.WHITE);
		view.setGravity(Gravity.CENTER);
		view.setText(text);
		return view;
	}


	/**
	 * Maps an item type to its ParamDao getter: 1 scenario, 2 light, 3 curtain, 4 power. Any other
	 * type yields null, which createItemView turns into an empty slot. The placeId parameter
	 * shadows the field, and createItemView passes the entry's num here rather than the page's
	 * place id.
	 */
	ButtonInfo queryItemByType(int type,int placeId){
		ButtonInfo item = null;
		switch(type){
		case 1:
			item = ParamDao.getScenario(placeId, gatewaySid);
			break;
		case 2:
			item = ParamDao.getLight(placeId, gatewaySid);
			break;
		case 3:
			item = ParamDao.getCurtain(placeId, gatewaySid);
			break;
		case 4:
			item = ParamDao.getPower(placeId, gatewaySid);
			break;
		}
		return item;
	}

	private ShadeButton createPlaceView(PlaceDevice placeDevice,Point p){

		// device is null when no home device matches; the else branch below then shows a blank
		// button.
		DeviceParam device = ParamDao.getHomeDevice(placeDevice.deviceId,gatewaySid);
		ShadeButton place = new ShadeButton(this,device);

		LayoutParams params = ViewUtil.newWrapRelativeLayoutParams();
		place.setLayoutParams(params);
		ScreenScale.applySize(96,96,place);

		// The tag holds the place's slot id, which is its index in placeList plus 1.
		place.setTag(placeDevice.id);
		place.setX(ScreenScale.scaleSize(p.x));
		place.setY(ScreenScale.scaleSize(p.y));

		place.setOnDoubleClickListener(placeDoubleClickListener);

		place.setClickable(true);

		if(device!=null){
			Bitmap bmp = homeAppIconCache.getBitmap(device.code, true);
			place.setIconImage(bmp);
			place.setName(device.name);
		}else{
			place.setIconImage(null);
			place.setName("");
		}

		return place;
	}

	/**
	 * Builds one cell of the 12-slot grid; id is the 1-based slot number from loadItems and
	 * becomes the view tag.
	 */
	private DeviceButtonView createItemView(ItemEntry itemEntry,Point p,int id){
		ButtonInfo info = queryItemByType(itemEntry.type, itemEntry.num);
		// A slot with no ButtonInfo is passed type 0 whatever its type, so the view treats it
		// as empty.
		int type = 0;
		if(info==null){
			type = 0;
		}else{
			type = itemEntry.type;
		}
		DeviceButtonView item = new DeviceButtonView(this,info,type);
		LayoutParams params = ViewUtil.newWrapRelativeLayoutParams();
		item.setLayoutParams(params);
		ScreenScale.applySize(166,150,item);
		item.setTag(id);
		item.setX(ScreenScale.scaleSize(p.x));
		item.setY(ScreenScale.scaleSize(p.y));
		// Alpha 120 of 255 gives each slot a roughly half-transparent gray backing over the page
		// background.
		item.setBackgroundColor(Color.argb(120, 127, 127, 127));
		item.setClickable(true);
		if(info==null){
			item.setIconImage(null);
			item.setNumImage(null);
			item.setName("");
		}else{
			// A resource id of 0 means no icon for this group and iconId, so the icon is cleared
			// rather than set.
			int resId = IconResources.categoryIcon(info.group, info.iconId);
			if(resId==0){
				item.setIconImage(null);
			}else{
				item.setIconImage(resId);
			}
			// The number badge uses info.id, not the slot number; for types other than 1,
			// getNumberBitmap wraps it into 1..12.
			Bitmap bmp = getNumberBitmap(itemEntry.type, info.id);
			item.setNumImage(bmp);
			item.setName(info.label);
		}
		item.setOnDoubleClickListener(itemDoubleClickListener);
		return item;
	}


	private void buildLayout(){
		// Falls back to place 1 when the caller sends no PlaceID extra.
		placeId = this.getIntent().getIntExtra("PlaceID",1);
		gatewaySid = ParamDao.getCurrentGatewaySid();

		// The caches must exist before loadPlaces and loadItems run. createPlaceView reads
		// homeAppIconCache and getNumberBitmap reads numberBitmapCache.
		smallPageIconCache = new SmallPageBitmapCache(this);
		numberBitmapCache = new NumberBitmapCache(this);
		categoryIconCache = new CategoryBitmapCache(this);
		homeAppIconCache = new HomeAppBitmapCache(this);


		tabNormal = BitmapLoader.loadBitmap(this, R.drawable.tab_normal);
		tabSelected = BitmapLoader.loadBitmap(this, R.drawable.tab_selected);

		selectIconBg = BitmapLoader.loadBitmap(this, R.drawable.select_icon_bg);
		smallLogo = BitmapLoader.loadBitmap(this, R.drawable.small_logo);

		contentLayout = new RelativeLayout(this);
		// contentLayout fills the height and is centered horizontally; applyWidth fixes it at 1024
		// design units, the frame every x position below refers to.
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        contentLayout.setLayoutParams(rlp);
        ScreenScale.applyWidth(1024,contentLayout);

        ImageView iv;

        Point p;
        Point2 wh;
        p = new Point(0,0);
        wh = new Point2(36,34);
		// p is (0,0), so this top-right icon is placed only by the rule and margins set below, and
		// its null bitmap is replaced by back_icon.
		iv = createImageView(null,p,wh,true);
		// Shares R.id.SLogo_IV with the bottom logo, so onClick treats both alike and opens system
		// settings.
		iv.setId(R.id.SLogo_IV);
		rlp = (RelativeLayout.LayoutParams) iv.getLayoutParams();
		rlp.width = LayoutParams.WRAP_CONTENT;
		rlp.height = LayoutParams.WRAP_CONTENT;
		rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlp.setMargins(0, ScreenScale.scaleSize(20), ScreenScale.scaleSize(20), 0);
		iv.setOnClickListener(this);
		iv.setImageResource(R.drawable.back_icon);
		// Corner icons go on rootLayout, not contentLayout, so they stay at the screen edges
		// rather than inside the centered frame.
		rootLayout.addView(iv);

        p = new Point(0,0);
        wh = new Point2(52,33);
		iv = createImageView(null,p,wh,true);
		// Id 300 is matched in onClick and closes the page.
		iv.setId(300);
		rlp = (RelativeLayout.LayoutParams) iv.getLayoutParams();
		rlp.width = LayoutParams.WRAP_CONTENT;
		rlp.height = LayoutParams.WRAP_CONTENT;
		rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rlp.setMargins(0, 0, ScreenScale.scaleSize(20), ScreenScale.scaleSize(20));
		iv.setOnClickListener(this);
		iv.setImageResource(R.drawable.icon_setting2);
		rootLayout.addView(iv);

		rlp = ViewUtil.newWrapRelativeLayoutParams();
		// The bottom logo is built here but added to contentLayout only after the places and
		// items, so it is drawn above them.
		iv = new GImage(this);
		iv.setId(R.id.SLogo_IV);
		iv.setOnClickListener(this);
		iv.setImageBitmap(smallLogo);
		iv.setLayoutParams(rlp);
		rlp.setMargins(0, 0, 0, ScreenScale.scaleSize(10));
		rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		ScreenScale.applyBitmapSize(smallLogo, iv);

		addTitleViews();

		// Both loaders query ParamDao with placeId and gatewaySid and read the caches, so
		// everything above must already be set.
		loadPlaces();
		loadItems();

		contentLayout.addView(iv);
		// Added last, so contentLayout is drawn over the background and the corner icons.
		rootLayout.addView(contentLayout);
	}

	// type 1 shows the number as is, other types wrap it into 1..12
	final Bitmap getNumberBitmap(int type,int width){
		Bitmap bmp = null;
		if(type==1){
			bmp  = numberBitmapCache.getBitmap(width);
		}else{
			int num = (width%12==0)?12:(width%12);
			bmp  = numberBitmapCache.getBitmap(num);
		}
		return bmp;
	}

	private void loadPlaces(){
		placeList = ParamDao.getPlaceHomeDevices(placeId,gatewaySid);
		for(int i=0;i<placeList.size();i++){
			PlaceDevice placeDevice = (PlaceDevice) placeList.get(i);
			// Place buttons form one row at y 90, 120 units apart from x 110; the fourth, i = 3,
			// lands at x 470.
			ShadeButton place = createPlaceView(placeDevice,new Point(110+i*120,90));
			placeViews.add(place);
			contentLayout.addView(place);
		}
	}

	// 12 item slots laid out in a grid of 4 columns
	private void loadItems(){
		// Reads exactly 12 entries by index, so itemList must hold at least 12; entry i-1 fills
		// slot i.
		itemList = ParamDao.getPlaceOthers(placeId,gatewaySid);
		int x=0,y=0;
		for(int i=1;i<13;i++){
			ItemEntry item = (ItemEntry) itemList.get(i-1);
			DeviceButtonView view = createItemView(item, new Point(72+x*238,210+y*170),i);
			itemViews.add(view);
			contentLayout.addView(view);

			// x counts columns 0..3 and wraps to a new row after the fourth. Example: slot 6 gets
			// x 1, y 1, so its point is (72+238, 210+170) = (310, 380); slot 12 ends at (786,
			// 550).
			x++;
			if(x>3){
				y++;
				x=0;
			}
		}
	}

	private void addTitleViews(){
		// The title shows the place record's name beside place_icon, left-aligned and 4 scaled
		// units larger than the base text.
		ParamSetting ps = ParamDao.getPlace(placeId, gatewaySid);

        Point p;
        Point2 wh;
        ImageView iv;
        p = new Point(50,10);
        wh = new Point2(105,66);
		iv = createImageView(null,p,wh,false);
		iv.setImageResource(R.drawable.place_icon);
		contentLayout.addView(iv);

        p = new Point(170,23);
        wh = new Point2(150,30);
		TextView textView = createTextView(ps.name,p,wh);
		textView.setGravity(Gravity.LEFT);
		textView.setTextSize(ScreenScale.textSize+ScreenScale.scaledFloat(4));
		contentLayout.addView(textView);
	}

	private void openSysSettings(){
		// Opens system settings, and finish drops this page from the back stack.
		Intent intent = new Intent(this,SysSettingActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		// Both views with R.id.SLogo_IV, the top-right icon and the bottom logo, open system
		// settings; the bottom-right icon with id 300 only closes the page.
		switch(v.getId()){
			case R.id.SLogo_IV:
				openSysSettings();
				break;
			case 300:
				finish();
				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, since Android rejects it once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.default_rl_fragment);
		rootLayout = (RelativeLayout)findViewById(R.id.RootLayout);


		// Without a running PollingService there is no shared background, so the page redirects to
		// initActivity and returns before buildLayout.
		if(PollingService.isRunning()){
			ImageView background = new ImageView(this);
	        LayoutParams params = ViewUtil.newWrapRelativeLayoutParams();
	        params.width = LayoutParams.MATCH_PARENT;
	        params.height = LayoutParams.MATCH_PARENT;
	        background.setLayoutParams(params);
			background.setImageBitmap(PollingService.getInstance().mainBackground);
			background.setScaleType(ScaleType.FIT_XY);
			// Added first, so every later view draws on top of it.
			rootLayout.addView(background);

		}else{
			Intent intent = new Intent(PlaceSettingActivity.this,initActivity.class);
			startActivity(intent);
			finish();
			return;
		}
		buildLayout();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each field is replaced by the return value of BitmapLoader.recycle.
		smallLogo = BitmapLoader.recycle(smallLogo);
		selectIconBg = BitmapLoader.recycle(selectIconBg);

		tabNormal = BitmapLoader.recycle(tabNormal);
		tabSelected = BitmapLoader.recycle(tabSelected);

		// These caches are created in buildLayout, which onCreate skips when the service is not
		// running.
		if (smallPageIconCache == null) return;
		smallPageIconCache.recycle();
		numberBitmapCache.recycle();
		categoryIconCache.recycle();
		homeAppIconCache.recycle();
	}

	@Override
	protected void onPause() {
		super.onPause();
        // Runs on every pause, so leaving this page, including through finish, uses a fade
        // transition.
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
	}
}
