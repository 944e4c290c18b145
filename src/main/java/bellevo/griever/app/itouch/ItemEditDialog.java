/*
 * Dialog for editing a home device's name and icon, with a name field, a grid of 30 icons, OK and
 * Cancel buttons and a hidden page selector. The constructor builds all the views, and onCreate
 * only sets them as content and sizes the window. selectedId starts at the item's code, and
 * IconSelectListener changes it and moves selectionMarker to the tapped icon. On OK,
 * EditConfirmListener writes the name and selectedId into item, saves it and calls refreshItem to
 * update the DeviceButton. PageChangeHandler calls loadPage to re-tag the same 30 views with the
 * ids of another page.
 */
package bellevo.griever.app.itouch;

import app.util.ViewUtil;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bellevo.griever.app.itouch.bitmap.IconResources;
import bellevo.griever.app.itouch.bitmap.ScreenScale;
import bellevo.griever.app.itouch.custom.DeviceButton;
import bellevo.griever.app.itouch.custom.OnPageChangeListener;
import bellevo.griever.app.itouch.custom.PageSelector;
import bellevo.griever.app.itouch.model.DeviceParam;
import bellevo.griever.app.itouch.model.Point2;

public class ItemEditDialog extends AlertDialog {
	/**
	 * Supplies the gateway sid, the background bitmap, selectedIndex and the helpers for labels
	 * and image views.
	 */
	final HomeAppSettingActivity activity;
	private RelativeLayout rootLayout, contentLayout, iconLayout;
	/**
	 * Thirty icons per page, laid out as six rows of five.
	 */
	private final int itemsPerPage;
	private ImageView[] iconViews;
	private PageSelector pager;
	/**
	 * Shared with IconSelectListener and PageChangeHandler, which move it or hide it.
	 */
	ImageView selectionMarker;
	private OnPageChangeListener pageListener;
	private View.OnClickListener iconClickListener, buttonClickListener;
	EditText nameEdit;
	/**
	 * Id of the chosen icon; it starts as item.code and is written back to the item only on OK.
	 */
	int selectedId;
	private int width, height;
	DeviceParam item;
	private DeviceButton itemView;

	public ItemEditDialog(HomeAppSettingActivity activity, Context context, DeviceParam item, DeviceButton itemView) {
		super(context, R.style.CustomDialog);
		this.activity = activity;
		this.itemsPerPage = 30;
		this.width = 500;
		this.height = 670;
		this.iconViews = new ImageView[this.itemsPerPage];
		this.pageListener = new PageChangeHandler(this);
		this.iconClickListener = new IconSelectListener(this);
		this.buttonClickListener = new EditConfirmListener(this);
		this.rootLayout = new RelativeLayout(getContext());
		this.selectedId = item.code;
		this.item = item;
		this.itemView = itemView;
		buildLayout();
	}

	/**
	 * Ids with no resource (res 0) are hidden but still tagged, so every slot keeps its grid
	 * position. selectionMarker must already exist when this runs.
	 */
	private ImageView createIconView(int iconId, Point location, Point2 size) {
		// The layout does not yet have its width and height at this point, so the marker is placed
		// at fixed scaled offsets of 40 and 20 instead of the measured size that loadPage uses.
		ImageView iconView = new ImageView(getContext());
		iconView.setScaleType(ImageView.ScaleType.FIT_XY);
		int res = IconResources.homeAppIconState(iconId, true);
		if (res == 0) {
			iconView.setImageBitmap(null);
			iconView.setVisibility(View.INVISIBLE);
		} else {
			iconView.setImageResource(res);
			iconView.setVisibility(View.VISIBLE);
		}
		iconView.setTag(iconId);
		iconView.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		ScreenScale.applySize(size.x, size.y, iconView);

		iconView.setX(ScreenScale.scaleSize(location.x));
		iconView.setY(ScreenScale.scaleSize(location.y));
		if (selectedId == iconId) {
			selectionMarker.setVisibility(View.VISIBLE);
			selectionMarker.setX(iconView.getX() + ScreenScale.scaleSize(40));
			selectionMarker.setY(iconView.getY() + ScreenScale.scaleSize(20));
		}
		return iconView;
	}

	private void buildLayout() {
		ImageView backgroundView = new ImageView(getContext());
		backgroundView.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
		// The background is 40 units shorter than the dialog and moved down 35 units, the same as
		// contentLayout.
		ScreenScale.applySize(this.width, this.height - 40, backgroundView);
		backgroundView.setImageBitmap(this.activity.selectIconBg);
		backgroundView.setY(ScreenScale.scaleSize(35));
		this.rootLayout.addView(backgroundView);

		this.contentLayout = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams contentLayoutParams = ViewUtil.newWrapRelativeLayoutParams();
		this.contentLayout.setLayoutParams(contentLayoutParams);
		ScreenScale.applySize(500, this.height - 40, this.contentLayout);
		this.contentLayout.setY(ScreenScale.scaleSize(35));
		buildNameField();
		// buildIconGrid runs before buildPager, because the page listener calls loadPage, which
		// needs iconViews to be filled.
		buildButtons();
		buildIconGrid();
		buildPager();
		this.rootLayout.addView(this.contentLayout);
	}

	/**
	 * Page p shows ids (p - 1) * 30 + 1 to p * 30, so page 2 shows ids 31 to 60. The marker is
	 * moved only when selectedId is on this page.
	 */
	final void loadPage(int pageIndex) {
		int start = (pageIndex - 1) * this.itemsPerPage;
		for (int index = 0; index < this.itemsPerPage; index++) {
			ImageView icon = this.iconViews[index];
			int id = (start + index) + 1;
			int res = IconResources.homeAppIconState(id, true);
			if (res == 0) {
				icon.setImageBitmap(null);
				icon.setVisibility(View.INVISIBLE);
			} else {
				icon.setImageResource(res);
				icon.setVisibility(View.VISIBLE);
			}
			if (this.selectedId == id) {
				this.selectionMarker.setVisibility(View.VISIBLE);
				this.selectionMarker.setX(icon.getWidth() + icon.getX());
				this.selectionMarker.setY((icon.getHeight() - this.selectionMarker.getHeight()) + icon.getY());
			}
			// The new id is what IconSelectListener reads when the icon is tapped.
			icon.setTag(id);
		}
	}

	/**
	 * buttonId becomes the tag that EditConfirmListener reads: 1 saves the changes, and any other
	 * value only dismisses.
	 */
	private void createButton(int buttonId, Point location, Point2 size, String label) {
		ColorStateList colorList = null;
		try {
			XmlResourceParser colorXml = this.getContext().getResources().getXml(R.drawable.text_color_white);
			colorList = ColorStateList.createFromXml(this.getContext().getResources(), colorXml);
			// The parser is closed once the colour list has been read from it.
			colorXml.close();
		} catch (Exception ex) {
		}
		Button button = new Button(getContext());
		button.setTag(buttonId);
		button.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		button.setBackgroundResource(R.drawable.alert_btn);
		ScreenScale.applySize(size.x, size.y, button);
		button.setText(label);
		button.setX(ScreenScale.scaleSize(location.x));
		button.setY(ScreenScale.scaleSize(location.y));
		button.setGravity(Gravity.CENTER);
		button.setTextSize(ScreenScale.textSize);
		button.setTextColor(colorList);
		button.setOnClickListener(this.buttonClickListener);
		this.contentLayout.addView(button);
	}

	private void buildNameField() {
		TextView nameLabel = this.activity.createLabel(this.activity.getString(R.string.name), new Point(15, 40),
				new Point2(60, 30));
		this.contentLayout.addView(nameLabel);
		this.nameEdit = new EditText(getContext());
		RelativeLayout.LayoutParams editLayoutParams = ViewUtil.newWrapRelativeLayoutParams();
		this.nameEdit.setLayoutParams(editLayoutParams);
		this.nameEdit.setGravity(Gravity.LEFT);
		this.nameEdit.setTextColor(Color.BLACK);
		this.nameEdit.setTextSize(ScreenScale.textSize);
		ScreenScale.applySize(200, 30, this.nameEdit);
		this.nameEdit.setBackgroundResource(R.drawable.et_blue);
		// The field starts with the current name, which OK copies back into item.
		this.nameEdit.setText(this.item.name);
		this.nameEdit.setX(ScreenScale.scaleSize(80));
		this.nameEdit.setY(ScreenScale.scaleSize(40));
		this.contentLayout.addView(this.nameEdit);
	}

	private void buildIconGrid() {
		int column = 0;
		int row = 0;
		this.iconLayout = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams iconLayoutParams = ViewUtil.newWrapRelativeLayoutParams();
		this.iconLayout.setLayoutParams(iconLayoutParams);
		// The grid area is 480 by 450 units, 85 units below the top of contentLayout.
		ScreenScale.applySize(480, 450, this.iconLayout);
		this.iconLayout.setY(ScreenScale.scaleSize(85));
		this.contentLayout.addView(this.iconLayout);
		this.selectionMarker = this.activity.createImageView(null, new Point(0, 0), new Point2(20, 20), false);
		this.selectionMarker.setBackgroundResource(R.drawable.edit_selected);
		this.selectionMarker.setVisibility(View.INVISIBLE);
		// The marker goes into iconLayout, so it shares the icons' coordinate space.
		this.iconLayout.addView(this.selectionMarker);
		// Five icons per row
		for (int index = 0; index < this.itemsPerPage; index++) {
			// Index 7 falls at column 2, row 1, so it sits at (220, 70) and shows icon id 8.
			ImageView icon = createIconView(index + 1, new Point((column * 85) + 50, row * 70),
					new Point2(40, 40));
			this.iconViews[index] = icon;
			column++;
			if (column > 4) {
				column = 0;
				row++;
			}
			this.iconLayout.addView(icon);
			icon.setOnClickListener(this.iconClickListener);
		}
	}

	private void buildPager() {
		// The pager is hidden after being set to page 1, so while it stays hidden only the ids of
		// the first page can be picked.
		this.pager = new PageSelector(getContext(), 1, activity.stateHelper);
		RelativeLayout.LayoutParams pagerLayoutParams = ViewUtil.newWrapRelativeLayoutParams();
		this.pager.setLayoutParams(pagerLayoutParams);
		pagerLayoutParams.addRule(14);
		this.pager.setY(ScreenScale.scaleSize(487));
		this.pager.setOnPageChangeListener(this.pageListener);
		this.contentLayout.addView(this.pager);
		this.pager.setPage(1, false);
		this.pager.setVisibility(View.INVISIBLE);
	}

	private void buildButtons() {
		// The buttons are tagged 1 for OK and 0 for Cancel.
		createButton(1, new Point(50, 550), new Point2(170, 50), this.activity.getString(R.string.ok));
		createButton(0, new Point(260, 550), new Point2(170, 50), this.activity.getString(R.string.cancel));
	}

	final void refreshItem() {
		// The icon's state depends on whether item.type equals the activity's selectedIndex, and a
		// missing resource (0) clears the icon.
		int res = IconResources.homeAppIconState(this.item.code, this.item.type == this.activity.selectedIndex);
		if (res == 0) {
			this.itemView.setIconImage(null);
		} else {
			this.itemView.setIconImage(res);
		}
		this.itemView.setName(this.item.name);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().clearFlags(131080);
		setContentView(this.rootLayout);
		// The window attributes are copied first, and then only the width and height are replaced
		// with the scaled 500 by 670.
		android.view.WindowManager.LayoutParams dialogLayoutParams = new android.view.WindowManager.LayoutParams();
		dialogLayoutParams.copyFrom(getWindow().getAttributes());
		dialogLayoutParams.width = ScreenScale.scaleSize(this.width);
		dialogLayoutParams.height = ScreenScale.scaleSize(this.height);
		getWindow().setAttributes(dialogLayoutParams);
	}
}
