/*
 * Dialog for editing one blue button: a name field, a text-only check box, and a paged grid of 30
 * icon cells from which an icon code is picked. The constructor creates the listener objects and
 * builds the whole view tree into root, which onCreate then sets as content at the scaled dialog
 * size. The listener classes in this package share the dialog's package-private state:
 * selectedIndex holds the chosen code, checking useCheckBox hides selectionMarker, and tapping a
 * cell unchecks the box and moves the marker. Cells are reused across pages, and showPage retags
 * them so a tap reports the code now shown.
 */
package bellevo.griever.app.itouch;

import app.util.ViewUtil;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bellevo.griever.app.itouch.bitmap.IconResources;
import bellevo.griever.app.itouch.bitmap.ScreenScale;
import bellevo.griever.app.itouch.custom.BlueButton;
import bellevo.griever.app.itouch.custom.OnPageChangeListener;
import bellevo.griever.app.itouch.custom.PageSelector;
import bellevo.griever.app.itouch.model.ButtonParam;
import bellevo.griever.app.itouch.model.Point2;

public class BlueButtonEditDialog extends AlertDialog {

	/**
	 * Cells per page: buildGrid lays them out as 5 columns by 6 rows, and both page offset
	 * calculations multiply by it.
	 */
	private final int cellsPerPage = 30;
	/**
	 * Zero-based page of the selected code, set in buildGrid. showPage and the pager count pages
	 * from one, so buildPager passes pageIndex + 1.
	 */
	private int pageIndex;

	private PageSelector pager;
	private RelativeLayout topPanel;
	private RelativeLayout gridPanel;
	/**
	 * Created once in buildGrid. Page changes refill these views instead of creating new ones.
	 */
	private ImageView[] cells;
	/**
	 * A single marker inside gridPanel, placed beside the selected cell. It is hidden while
	 * useCheckBox is checked.
	 */
	ImageView selectionMarker;
    private OnPageChangeListener pageListener;
    private View.OnClickListener cellClickListener;
    private CompoundButton.OnCheckedChangeListener checkListener;
    
    private RelativeLayout root;

	final HomeAppSettingActivity activity;
	CheckBox useCheckBox;
	EditText nameInput;
	/**
	 * Icon code currently chosen. Codes start at 1, so the first cell of page one holds code 1.
	 */
	int selectedIndex;
	/**
	 * Unscaled size. onCreate converts it to the window size through ScreenScale.
	 */
	private int dialogWidth=500;
	private int dialogHeight=670;
    
    ButtonParam param;
    private BlueButton blueButton;
	private View.OnClickListener nameClickListener;
	private View.OnClickListener buttonClickListener;

	public BlueButtonEditDialog(HomeAppSettingActivity activity, Context context, ButtonParam param,BlueButton button) {
		super(context, R.style.CustomDialog);
		
		this.activity=activity;
		
		// The listeners must exist before buildLayout, because the build methods attach them to
		// the views they create.
		pageListener=new PagerPageListener(this);
		cellClickListener=new CellClickListener(this);
		checkListener=new CheckedChangeListener(this);
		nameClickListener=new NameClickListener(this);
		buttonClickListener=new BlueButtonEditConfirmListener(this);
		
		root = new RelativeLayout(getContext());
		
		cells=new ImageView[cellsPerPage];
		selectedIndex=param.iconCode;
		this.param=param;
		this.blueButton=button;
		// Runs last: buildNameRow reads param, and buildGrid reads selectedIndex and fills cells.
		buildLayout();
	}

	/**
	 * Builds one cell for icon code iconIndex. A code with no resource (homeAppIcon returns 0) gives
	 * an invisible cell that still carries its tag. useCheckBox and selectionMarker must already
	 * exist.
	 */
	private ImageView createCell(int iconIndex, Point locate, Point2 size) {

		ImageView imageView = new ImageView(getContext());
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		int iconRes = IconResources.homeAppIcon(iconIndex);
		if (iconRes == 0) {
			imageView.setImageBitmap(null);
			imageView.setVisibility(View.INVISIBLE);
		} else {
			imageView.setImageResource(iconRes);
			imageView.setVisibility(View.VISIBLE);
		}

		// CellClickListener reads this tag back as an Integer to learn which code was tapped.
		imageView.setTag(iconIndex);
		RelativeLayout.LayoutParams params = ViewUtil.newWrapRelativeLayoutParams();
		imageView.setLayoutParams(params);
		ScreenScale.applySize(size.x, size.y, imageView);
		imageView.setX(ScreenScale.scaleSize(locate.x));
		imageView.setY(ScreenScale.scaleSize(locate.y));
		// During construction the cell has not been laid out, so the marker is offset from the
		// cell's position by fixed scaled amounts rather than by its size as in showPage.
		if(!useCheckBox.isChecked()&&selectedIndex==iconIndex){
			selectionMarker.setVisibility(View.VISIBLE);
			selectionMarker.setX(imageView.getX()+ScreenScale.scaleSize(40));
			selectionMarker.setY(imageView.getY()+ScreenScale.scaleSize(20));
		}

		return imageView;
	}

	
	private void buildLayout(){
		// The background is added to root before topPanel, so it draws underneath. It is offset 35
		// down and is 40 shorter than the dialog, the same region topPanel covers.
		ImageView dialogBackground = new ImageView(getContext());
		RelativeLayout.LayoutParams layoutParams = ViewUtil.newWrapRelativeLayoutParams();
		dialogBackground.setLayoutParams(layoutParams);
		dialogBackground.setScaleType(ImageView.ScaleType.FIT_XY);
		ScreenScale.applySize(dialogWidth, dialogHeight - 40, dialogBackground);
		dialogBackground.setImageBitmap(activity.selectIconBg);
		dialogBackground.setY(ScreenScale.scaleSize(35));
		root.addView(dialogBackground);
		
		topPanel = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams panelParams = ViewUtil.newWrapRelativeLayoutParams();
		topPanel.setLayoutParams(panelParams);
		ScreenScale.applySize(500, dialogHeight - 40, topPanel);
		topPanel.setY(ScreenScale.scaleSize(35));
		
		// Order matters: buildNameRow creates useCheckBox, which createCell reads. buildGrid
		// creates selectionMarker and sets pageIndex, which buildPager reads.
		buildNameRow();
		buildButtons();
		buildGrid();
		buildPager();
		root.addView(topPanel);
	}
	final  void showPage(int pageIndex) {
		// pageIndex is one-based here. For example, page 2 gives offset 30, so the cells show
		// codes 31 to 60, and codes with no icon leave their cell invisible.
		int pageOffset = (pageIndex - 1) * cellsPerPage;
		for (int i=0; i < cellsPerPage; i++) {
			ImageView cell = cells[i];
			int cellIndex=i+pageOffset+1;
			int iconRes = IconResources.homeAppIcon(cellIndex);
			if (iconRes == 0) {
				cell.setImageBitmap(null);
				cell.setVisibility(View.INVISIBLE);
			} else {
				cell.setImageResource(iconRes);
				cell.setVisibility(View.VISIBLE);
			}
			// The marker is shown only when the selected code is on this page. PagerPageListener
			// hides it before calling here. It is placed at the cell's right edge, bottom-aligned,
			// using measured sizes.
			if(!useCheckBox.isChecked()&&selectedIndex==cellIndex){
				selectionMarker.setVisibility(View.VISIBLE);
				selectionMarker.setX(cell.getWidth()+cell.getX());
				selectionMarker.setY(cell.getHeight()-selectionMarker.getHeight()+cell.getY());
			}
			// Retagging makes a later tap report the code shown on this page, not the one from
			// buildGrid.
			cell.setTag(cellIndex);
		}
	}

	/**
	 * All buttons share one listener, and the tag carries the result code that
	 * BlueButtonEditConfirmListener reads.
	 */
	private void createButton(int code, Point locate, Point2 size, String text) {
		// The text color list is parsed from an XML resource. Any exception leaves colorList null.
		ColorStateList colorList = null;
		try {
			Resources rs = getContext().getResources();
			XmlResourceParser xmlParser = rs
					.getXml(R.drawable.text_color_white);
			colorList = ColorStateList.createFromXml(
					getContext().getResources(), xmlParser);
			xmlParser.close();
		} catch (Exception e) {

		}

		Button button = new Button(getContext());
		button.setTag(code);
		RelativeLayout.LayoutParams params = ViewUtil.newWrapRelativeLayoutParams();
		button.setLayoutParams(params);
		button.setBackgroundResource(R.drawable.alert_btn);
		ScreenScale.applySize(size.x, size.y, button);
		button.setText(text);
		button.setX(ScreenScale.scaleSize(locate.x));
		button.setY(ScreenScale.scaleSize(locate.y));
		button.setGravity(Gravity.CENTER);
		button.setTextSize(ScreenScale.textSize);
		button.setTextColor(colorList);
		button.setOnClickListener(buttonClickListener);

		topPanel.addView(button);
	}

	private void buildNameRow() {
		TextView nameLabel = activity.createLabel(activity.getString(R.string.name),
				new Point(15, 40), new Point2(60, 30));
		topPanel.addView(nameLabel);

		nameInput = new EditText(getContext());
		RelativeLayout.LayoutParams params = ViewUtil.newWrapRelativeLayoutParams();
		nameInput.setLayoutParams(params);
		nameInput.setGravity(Gravity.LEFT);
		nameInput.setTextColor(Color.BLACK);
		nameInput.setTextSize(ScreenScale.textSize);
		ScreenScale.applySize(200, 30, nameInput);
		nameInput.setBackgroundResource(R.drawable.et_blue);
		nameInput.setText(param.label);
		nameInput.setX(ScreenScale.scaleSize(80));
		nameInput.setY(ScreenScale.scaleSize(40));
		// Tapping the name checks useCheckBox, which in turn hides the icon marker.
		nameInput.setOnClickListener(nameClickListener);
		topPanel.addView(nameInput);

		useCheckBox = new CheckBox(getContext());
		RelativeLayout.LayoutParams useParams = ViewUtil.newWrapRelativeLayoutParams();
		useCheckBox.setLayoutParams(useParams);
		ScreenScale.applyWidth(150, useCheckBox);
		useCheckBox.setX(ScreenScale.scaleSize(300));
		useCheckBox.setY(ScreenScale.scaleSize(40));
		useCheckBox.setButtonDrawable(R.drawable.edit_ckb_icon);
		useCheckBox.setText(activity.getString(R.string.use_text));
		useCheckBox.setTextSize(ScreenScale.textSize);
		useCheckBox.setGravity(Gravity.CENTER);
		// Checked means text only. It is the inverse of showIcon, and BlueButtonEditConfirmListener writes
		// it back inverted.
		useCheckBox.setChecked(!param.showIcon);
		// The listener is attached only after the initial setChecked, so setting up the dialog
		// does not trigger it.
		useCheckBox.setOnCheckedChangeListener(checkListener);
		topPanel.addView(useCheckBox);
	}

	private void buildGrid() {
		gridPanel = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams panelParams = ViewUtil.newWrapRelativeLayoutParams();
		gridPanel.setLayoutParams(panelParams);
		ScreenScale.applySize(480, 450, gridPanel);
		gridPanel.setY(ScreenScale.scaleSize(85));
		topPanel.addView(gridPanel);

		// The marker must exist before the cells, because createCell may position it.
		selectionMarker = activity.createImageView(null,new Point(0,0),new Point2(20, 20),false);
		selectionMarker.setBackgroundResource(R.drawable.edit_selected);
		selectionMarker.setVisibility(View.INVISIBLE);
		gridPanel.addView(selectionMarker);
		
		
//		记录当前页
		pageIndex=selectedIndex/cellsPerPage;
		// A code that is an exact multiple of 30 ends its page. For example, code 30 gives 30/30 =
		// 1, which is stepped back to page 0 (codes 1 to 30). Code 31 stays on page 1 (codes 31 to
		// 60).
		if(pageIndex>0&&selectedIndex%cellsPerPage==0){
			pageIndex--;
		}
//		记录当前页起始地址
		int pageOffset=pageIndex*cellsPerPage;
		// Cell i sits at x = 50 + col*85 and y = row*70, wrapping after column 4. For example, i =
		// 6 lands at row 1, column 1, which is (135, 70).
		int row = 0;
		int col = 0;
		for (int i = 0; i < cellsPerPage; i++) {
			ImageView cell = createCell(i+pageOffset+1, new Point(50 + col * 85, row * 70),
					new Point2(40, 40));
			cells[i]=cell;
			col++;
			if (col > 4) {
				col = 0;
				row++;
			}
			gridPanel.addView(cell);
			cell.setOnClickListener(cellClickListener);
		}
	}

	private void buildPager() {
		pager = new PageSelector(getContext(),2,activity.stateHelper);
		RelativeLayout.LayoutParams params=ViewUtil.newWrapRelativeLayoutParams();
		pager.setLayoutParams(params);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		pager.setY(ScreenScale.scaleSize(487));
		pager.setOnPageChangeListener(pageListener);

		topPanel.addView(pager);
		// Converts the zero-based page computed in buildGrid to the pager's one-based numbering.
		pager.setPage(pageIndex+1,false);
	}

	private void buildButtons() {
		// Tag 1 confirms the edit, tag 0 cancels it
		createButton(1, new Point(50, 550), new Point2(170,
				50), activity.getString(R.string.ok));
		createButton(0, new Point(260, 550), new Point2(
				170, 50), activity.getString(R.string.cancel));
	}

	/**
	 * Redraws the BlueButton passed to the constructor so it shows the current values of its
	 * param.
	 */
	final void refreshButton() {
			blueButton.refresh();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		// Let the name input take focus and show the soft keyboard
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		setContentView(root);
		// Keeps the window's current attributes and overrides only the width and height with the
		// scaled dialog size.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.copyFrom(window.getAttributes());
		params.width = ScreenScale.scaleSize(dialogWidth);
		params.height = ScreenScale.scaleSize(dialogHeight);
		window.setAttributes(params);
	}
}
