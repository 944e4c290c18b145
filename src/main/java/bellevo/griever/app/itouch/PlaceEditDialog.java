/*
 * Builds a fixed-size dialog over a background image. It shows the activity gateway's home devices
 * as an icon grid, led by an empty entry, with OK and Cancel buttons. The constructor builds the
 * whole view tree at once, so rootLayout is complete before onCreate sets it as the content.
 * Tapping an icon sends it to IconClickListener, which stores its tag in selectedId and moves the
 * marker. The buttons go to PlaceEditConfirmListener. refreshTarget redraws the ShadeButton that
 * was passed in, using entry.deviceId.
 */
package bellevo.griever.app.itouch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import java.util.List;

import app.util.ViewUtil;
import bellevo.griever.app.itouch.bitmap.ScreenScale;
import bellevo.griever.app.itouch.custom.DeviceButton;
import bellevo.griever.app.itouch.custom.ShadeButton;
import bellevo.griever.app.itouch.database.ParamDao;
import bellevo.griever.app.itouch.model.DeviceParam;
import bellevo.griever.app.itouch.model.PlaceDevice;
import bellevo.griever.app.itouch.model.Point2;

public class PlaceEditDialog extends AlertDialog
{
	final PlaceSettingActivity activity;
	/**
	 * Compared with item tags, which are a device's position in the loaded list, or -1 for the
	 * empty entry; it starts as entry.deviceId.
	 */
	int selectedId;

	/**
	 * Field initializers run after the AlertDialog constructor, so getContext() already returns
	 * the dialog's context here.
	 */
	private RelativeLayout rootLayout = new RelativeLayout(getContext());

	private RelativeLayout contentLayout;
	private RelativeLayout itemLayout;
	/**
	 * Design sizes, scaled through ScreenScale for the background, the content area and the window
	 * size in onCreate.
	 */
	private int dialogWidth = 600;
	private int dialogHeight = 630;
	private ShadeButton targetView;

	PlaceDevice entry;

	/**
	 * Created in buildItemList before any item, because createPlaceItem and IconClickListener both
	 * move it.
	 */
	ImageView selection;

	/**
	 * Makes one 96x96 grid button at the scaled design position; a null param gives the grey,
	 * nameless empty entry.
	 */
	private DeviceButton createPlaceItem(DeviceParam param, Point pos, int tag)
	{
		DeviceButton view = new DeviceButton(getContext(), param);
		view.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		ScreenScale.applySize(96, 96, view);
		view.setStatus(true);
		view.setTag(tag);
		view.setX(ScreenScale.scaleSize(pos.x));
		view.setY(ScreenScale.scaleSize(pos.y));
		if (param != null)
		{
			view.setIconImage(activity.homeAppIconCache.getBitmap(param.code, true));
			view.setName(param.name);
		}
		else
		{
			view.setBackgroundColor(Color.argb(120, 127, 127, 127));
			view.setIconImage(null);
			view.setName("");
		}
		// If this item matches the selection, the marker sits 80 right and 76 down (design units)
		// from the item's corner.
		if (selectedId == tag)
		{
			// mark the currently selected item
			selection.setVisibility(View.VISIBLE);
			selection.setX(view.getX() + ScreenScale.scaleSize(80));
			selection.setY(view.getY() + ScreenScale.scaleSize(76));
		}
		return view;
	}

	private void initLayout()
	{
		ImageView backImg = new ImageView(getContext());
		backImg.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		backImg.setScaleType(ScaleType.FIT_XY);
		ScreenScale.applySize(dialogWidth, dialogHeight, backImg);
		backImg.setImageBitmap(activity.selectIconBg);
		// Added first so it draws under contentLayout.
		rootLayout.addView(backImg);

		contentLayout = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams params = ViewUtil.newWrapRelativeLayoutParams();
		contentLayout.setLayoutParams(params);
		ScreenScale.applySize(dialogWidth, dialogHeight, contentLayout);

		addButtons();

		buildItemList();

		rootLayout.addView(contentLayout);
	}

	/**
	 * All field initializers run before the constructor body, so this listener and
	 * itemClickListener exist when initLayout uses them.
	 */
	private View.OnClickListener buttonClickListener = new PlaceEditConfirmListener(this);

	private void addButton(int tag, Point pos, Point2 size, String text)
	{
		// Load errors are ignored and colorList stays null.
		ColorStateList colorList = null;
		try
		{
			XmlResourceParser parser = getContext().getResources().getXml(R.drawable.text_color_white);
			colorList = ColorStateList.createFromXml(getContext().getResources(), parser);
			parser.close();
		}
		catch (Exception e)
		{
		}
		Button btn = new Button(getContext());
		btn.setTag(tag);
		btn.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		btn.setBackgroundResource(R.drawable.alert_btn);
		ScreenScale.applySize(size.x, size.y, btn);
		btn.setText(text);
		btn.setX(ScreenScale.scaleSize(pos.x));
		btn.setY(ScreenScale.scaleSize(pos.y));
		btn.setGravity(Gravity.CENTER);
		btn.setTextSize(ScreenScale.textSize);
		btn.setTextColor(colorList);
		btn.setOnClickListener(buttonClickListener);
		contentLayout.addView(btn);
	}

	/**
	 * Lays items four per row with a 126-unit stride: the empty entry at (40,0), list index 0 at
	 * (166,0), index 2 at (418,0), then index 3 wraps to (40,126).
	 */
	private void buildItemList()
	{
		itemLayout = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams params = ViewUtil.newWrapRelativeLayoutParams();
		itemLayout.setLayoutParams(params);
		ScreenScale.applySize(540, 450, itemLayout);
		itemLayout.setY(ScreenScale.scaleSize(85));
		contentLayout.addView(itemLayout);

		// Created before the loop because createPlaceItem may position it, and hidden until an
		// item matches selectedId.
		selection = activity.createImageView(null, new Point(0, 0), new Point2(
				20, 20), false);
		selection.setBackgroundResource(R.drawable.edit_selected);
		selection.setVisibility(View.INVISIBLE);

		int y = 0;
		int width = 96;
		final int gap = 30;

		List<DeviceParam> devices = ParamDao.getHomeDevices(
				ParamDao.getSettingValue(activity.gatewaySid, 0),
				activity.gatewaySid);
		int line = 0;
		int index = 0;
		// index -1 is the empty entry
		for (int i = -1; i < devices.size(); i++)
		{
			DeviceParam param = null;
			if (i >= 0)
			{
				param = devices.get(i);
			}
			DeviceButton view = createPlaceItem(param, new Point(40 + index
					* (width + gap), y + line * (width + gap)), i);
			index++;
			if (index > 3)
			{
				index = 0;
				line++;
			}
			itemLayout.addView(view);
			view.setOnClickListener(itemClickListener);
		}

		// Added after every item so the marker draws above them.
		itemLayout.addView(selection);
	}

	private View.OnClickListener itemClickListener = new IconClickListener(this);

	/**
	 * Tag 1 is OK and tag 0 is Cancel, as read by PlaceEditConfirmListener.
	 */
	private void addButtons()
	{
		// Both buttons are 170x50 at design y 540, inside the 630-high dialog.
		addButton(1, new Point(70, 540), new Point2(170, 50),
				activity.getString(R.string.ok));
		addButton(0, new Point(310, 540), new Point2(170, 50),
				activity.getString(R.string.cancel));
	}

	public PlaceEditDialog(PlaceSettingActivity activity, Context context,
			PlaceDevice entry, ShadeButton targetView)
	{
		super(context, R.style.CustomDialog);
		this.activity = activity;
		// Must be set before initLayout, because createPlaceItem compares each tag against it
		// while building.
		selectedId = entry.deviceId;
		this.entry = entry;
		this.targetView = targetView;
		initLayout();
	}

	/**
	 * Looks up the device now held in entry.deviceId and shows its icon and name on targetView, or
	 * clears both when no device is found.
	 */
	final void refreshTarget()
	{
		DeviceParam param = ParamDao.getHomeDevice(entry.deviceId, activity.gatewaySid);
		if (param != null)
		{
			targetView.setIconImage(activity.homeAppIconCache.getBitmap(param.code, true));
			targetView.setName(param.name);
		}
		else
		{
			targetView.setIconImage(null);
			targetView.setName("");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Clearing both flags lets the dialog window take focus and work with the input method.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		setContentView(rootLayout);

		// Copies the current window attributes and changes only the size, to the scaled 600x630
		// design size.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.copyFrom(getWindow().getAttributes());
		params.width = ScreenScale.scaleSize(dialogWidth);
		params.height = ScreenScale.scaleSize(dialogHeight);
		getWindow().setAttributes(params);
	}

}
