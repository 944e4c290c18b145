/*
 * Builds a dialog for editing one ButtonInfo: a name field, a type selector hidden for modes 1 and
 * 4, four category tabs, a paged five-by-six icon grid and OK, Clear and Cancel buttons. The
 * constructor records the item and builds the whole view tree up front; onCreate only installs it
 * and sizes the window. Helper listeners share state through package-private fields such as type,
 * selectedIndex, spinnerSelection and nameEdit, and ButtonEditConfirmListener writes those back
 * into item, stores them and calls refreshTargetButton before dismissing.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bellevo.griever.app.itouch.bitmap.IconResources;
import bellevo.griever.app.itouch.bitmap.ScreenScale;
import bellevo.griever.app.itouch.model.ButtonInfo;
import bellevo.griever.app.itouch.model.Point2;
import bellevo.griever.app.itouch.custom.ModeButton;
import bellevo.griever.app.itouch.custom.OnPageChangeListener;
import bellevo.griever.app.itouch.custom.PageSelector;

public class ButtonInfoEditDialog extends AlertDialog {
  /**
   * Icon cells per page; the grid places five per row, so 30 cells make six rows.
   */
  private final int PAGE_SIZE = 30;
  final ButtonSettingActivity activity;
  private ImageView[] tabButtons = new ImageView[4];
  private ModeButton targetButton;
  private PageSelector pager;
  private RelativeLayout rootLayout, formLayout, gridLayout;
  TextView typeSpinner;
  /**
   * type is the category the grid shows and whose tab is highlighted, while initialType keeps the
   * item's group from construction. selectedIndex is a 1-based icon slot within a category, and
   * spinnerSelection an index into typeAdapter.
   */
  int selectedIndex, spinnerSelection, type, initialType;
  /**
   * Unscaled dialog size; the layouts and onCreate pass these through ScreenScale.
   */
  private final int dialogWidth = 500, dialogHeight = 670;
  EditText nameEdit;
  StringSpinnerAdapter typeAdapter;
  ImageView selectionFrame;
  /**
   * Cells of the current page, kept so showPage can rewrite their images and tags instead of
   * creating new views.
   */
  private ImageView[] cellViews = new ImageView[PAGE_SIZE];
  /**
   * Zero-based page index, set in buildGrid; the pager itself counts pages from 1.
   */
  private int currentPage;
  ButtonInfo item;
  private final OnPageChangeListener pageListener = new IconPageChangeListener(this);
  private final View.OnClickListener cellClickListener = new IconCellClickListener(this);
  private final View.OnClickListener slotClickListener = new TypeTabClickListener(this);
  private final View.OnClickListener spinnerClickListener = new TypeSpinnerClickListener(this);
  private final View.OnClickListener buttonClickListener = new ButtonEditConfirmListener(this);

  /**
   * All fields that buildLayout reads (item, type, selectedIndex, activity) are set before it
   * runs.
   */
  public ButtonInfoEditDialog(ButtonSettingActivity activity, Context context, ButtonInfo iconInfo, ModeButton modeButton) {
    super(context, R.style.CustomDialog);
    this.activity = activity;
    rootLayout = new RelativeLayout(getContext());
    type = iconInfo.group;
    // The item's iconId field holds the selected icon slot.
    selectedIndex = iconInfo.iconId;
    initialType = iconInfo.group;
    item = iconInfo;
    targetButton = modeButton;
    buildLayout();
  }

  /**
   * Creates the cell for slot index and tags it with that slot number. An iconId of 0 from
   * IconResources means the slot has no icon, so the cell is hidden but kept and the grid
   * positions stay fixed. selectionFrame must already exist, which buildGrid ensures by creating
   * it before the cells.
   */
  private ImageView createCell(int index, Point p, Point2 s) {
    ImageView imageView = new ImageView(getContext());
    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    int iconId = IconResources.categoryIcon(item.group, index);
    if (iconId == 0) {
      imageView.setImageBitmap(null);
      imageView.setVisibility(View.INVISIBLE);
    } else {
      imageView.setImageResource(iconId);
      imageView.setVisibility(View.VISIBLE);
    }
    imageView.setTag(index);
    imageView.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
    ScreenScale.applySize(s.x, s.y, imageView);
    imageView.setX(ScreenScale.scaleSize(p.x));
    imageView.setY(ScreenScale.scaleSize(p.y));
    // For the selected slot, the frame sits 40 scaled units right of and 20 below the cell's
    // corner.
    if (selectedIndex == index) {
      selectionFrame.setVisibility(View.VISIBLE);
      selectionFrame.setX(imageView.getX() + ScreenScale.scaleSize(40));
      selectionFrame.setY(imageView.getY() + ScreenScale.scaleSize(20));
    }
    return imageView;
  }

  /**
   * Order matters. buildGrid sets currentPage, which buildPager reads, and updateTabs needs
   * the tabs from buildTabs.
   */
  private void buildLayout() {
    // The background spans the dialog width and starts 35 units down, leaving the top strip for
    // the tabs that buildTabs adds.
    ImageView background = new ImageView(getContext());
    RelativeLayout.LayoutParams params = ViewUtil.newWrapRelativeLayoutParams();
    background.setLayoutParams(params);
    background.setScaleType(ImageView.ScaleType.FIT_XY);
    ScreenScale.applySize(dialogWidth, dialogHeight - 40, background);
    background.setImageBitmap(activity.selectIconBitmap);
    background.setY(ScreenScale.scaleSize(35));
    rootLayout.addView(background);
    // formLayout holds the name row, action buttons, grid and pager, and is offset by the same 35
    // units as the background so their coordinates line up with it.
    formLayout = new RelativeLayout(getContext());
    RelativeLayout.LayoutParams formParams = ViewUtil.newWrapRelativeLayoutParams();
    formLayout.setLayoutParams(formParams);
    ScreenScale.applySize(500, dialogHeight - 40, formLayout);
    formLayout.setY(ScreenScale.scaleSize(35));
    buildForm();
    buildTabs();
    buildActionButtons();
    buildGrid();
    buildPager();
    // Added after the background and the tabs, so the form draws above both.
    rootLayout.addView(formLayout);
    updateTabs();
  }

  /**
   * Refills the 30 cells for the 1-based page pageNum of the current type. For page 2 the offset
   * is 30, so cell i shows slot i + 31, giving slots 31 to 60, and empty slots are hidden.
   */
  final void showPage(int pageNum) {
    int pageOffset = (pageNum - 1) * PAGE_SIZE;
    for (int i = 0; i < PAGE_SIZE; i++) {
      ImageView cell = cellViews[i];
      int slotIndex = i + pageOffset + 1;
      int iconId = IconResources.categoryIcon(type, slotIndex);
      if (iconId == 0) {
        cell.setImageBitmap(null);
        cell.setVisibility(View.INVISIBLE);
      } else {
        cell.setImageResource(iconId);
        cell.setVisibility(View.VISIBLE);
      }
      // The frame is placed only when the grid shows the item's own category, since selectedIndex
      // refers to that category.
      if (initialType == type && selectedIndex == slotIndex) {
        selectionFrame.setVisibility(View.VISIBLE);
        // Here the frame goes to the cell's right edge with its bottom level with the cell's
        // bottom; this uses measured sizes, so it depends on the views having been laid out.
        selectionFrame.setX(cell.getWidth() + cell.getX());
        selectionFrame.setY(cell.getHeight() - selectionFrame.getHeight() + cell.getY());
      }
      // The tag is rewritten so each cell names the slot it now shows.
      cell.setTag(slotIndex);
    }
  }

  /**
   * Adds one action button whose tag id tells ButtonEditConfirmListener what to do: 1 saves, 2
   * clears, 0 cancels. The white text colour list is read from an XML resource; if loading throws,
   * colorList stays null and is still passed to setTextColor.
   */
  private void createButton(int id, Point p, Point2 s, String text) {
    ColorStateList colorList = null;
    try {
      XmlResourceParser parser = getContext().getResources().getXml(R.drawable.text_color_white);
      colorList = ColorStateList.createFromXml(getContext().getResources(), parser);
      parser.close();
    } catch (Exception e) {}
    Button button = new Button(getContext());
    button.setTag(id);
    button.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
    button.setBackgroundResource(R.drawable.alert_btn);
    ScreenScale.applySize(s.x, s.y, button);
    button.setText(text);
    button.setX(ScreenScale.scaleSize(p.x));
    button.setY(ScreenScale.scaleSize(p.y));
    button.setGravity(Gravity.CENTER);
    button.setTextSize(ScreenScale.textSize);
    button.setTextColor(colorList);
    button.setOnClickListener(buttonClickListener);
    formLayout.addView(button);
  }

  /**
   * Builds the name label and field, prefilled from item.label, and a TextView used as the type
   * selector, whose clicks go to spinnerClickListener.
   */
  private void buildForm() {
    TextView nameLabel = activity.createTextView(activity.getString(R.string.name), new Point(15, 40), new Point2(60, 30));
    formLayout.addView(nameLabel);
    nameEdit = new EditText(getContext());
    RelativeLayout.LayoutParams editParams = ViewUtil.newWrapRelativeLayoutParams();
    nameEdit.setLayoutParams(editParams);
    nameEdit.setGravity(Gravity.LEFT);
    nameEdit.setTextColor(Color.BLACK);
    nameEdit.setTextSize(ScreenScale.textSize);
    ScreenScale.applySize(200, 30, nameEdit);
    nameEdit.setBackgroundResource(R.drawable.et_blue);
    nameEdit.setText(item.label);
    nameEdit.setX(ScreenScale.scaleSize(80));
    nameEdit.setY(ScreenScale.scaleSize(40));
    formLayout.addView(nameEdit);
    typeSpinner = new TextView(getContext());
    RelativeLayout.LayoutParams spinnerParams = ViewUtil.newWrapRelativeLayoutParams();
    typeSpinner.setLayoutParams(spinnerParams);
    ScreenScale.applyWidth(170, typeSpinner);
    typeSpinner.setX(ScreenScale.scaleSize(290));
    typeSpinner.setY(ScreenScale.scaleSize(35));
    typeSpinner.setBackgroundResource(R.drawable.spn_bg_default);
    typeSpinner.setTextColor(Color.BLACK);
    typeSpinner.setTextSize((ScreenScale.textSize - ScreenScale.scaledFloat(2)));
    typeSpinner.setSingleLine(true);
    typeSpinner.setOnClickListener(spinnerClickListener);
    formLayout.addView(typeSpinner);
    // typeAdapter and spinnerSelection are set only in modes 2 and 3; modes 1 and 4 hide the
    // selector and leave typeAdapter unset.
    switch (activity.mode) {
      case 1:
        typeSpinner.setVisibility(View.INVISIBLE);
        break;
      case 2:
        // Light mode maps dimmable to index 1 (dimmer) and not dimmable to 0 (standard), the
        // mapping ButtonEditConfirmListener reverses on save.
        spinnerSelection = item.dimmable ? 1 : 0;
        typeSpinner.setVisibility(View.VISIBLE);
        typeAdapter = new StringSpinnerAdapter(this, getContext(), new String[] {
            activity.getString(R.string.stander_type), activity.getString(R.string.dimmer_type)});
        typeSpinner.setText(typeAdapter.getItemAt(spinnerSelection));
        break;
      case 3:
        // curtainType indexes the six entries below, so it must be between 0 and 5.
        spinnerSelection = item.curtainType;
        typeSpinner.setVisibility(View.VISIBLE);
        typeAdapter = new StringSpinnerAdapter(this, getContext(), new String[] {
            activity.getString(R.string.portrait), activity.getString(R.string.landscape),
            activity.getString(R.string.bintronic_portrait), activity.getString(R.string.bintronic_landscape),
            activity.getString(R.string.bintronic_portrait_adjust), activity.getString(R.string.bintronic_landscape_adjust)});
        typeSpinner.setText(typeAdapter.getItemAt(spinnerSelection));
        break;
      case 4:
        typeSpinner.setVisibility(View.INVISIBLE);
        break;
    }
  }

  /**
   * Creates the grid container, then the selection frame, then the 30 cells of the page that holds
   * selectedIndex.
   */
  private void buildGrid() {
    gridLayout = new RelativeLayout(getContext());
    RelativeLayout.LayoutParams gridParams = ViewUtil.newWrapRelativeLayoutParams();
    gridLayout.setLayoutParams(gridParams);
    ScreenScale.applySize(480, 450, gridLayout);
    gridLayout.setY(ScreenScale.scaleSize(85));
    formLayout.addView(gridLayout);
    selectionFrame = activity.createImageView(null, new Point(0, 0), new Point2(20, 20), false);
    selectionFrame.setBackgroundResource(R.drawable.edit_selected);
    selectionFrame.setVisibility(View.INVISIBLE);
    gridLayout.addView(selectionFrame);
    // Slots are 1-based, so slot 30 is the last on page 0: 30 / 30 = 1, and the zero remainder
    // steps it back to 0. Slot 31 gives page 1, slots 31 to 60, and selectedIndex 0 stays on page
    // 0.
    currentPage = selectedIndex / PAGE_SIZE;
    if (currentPage > 0 && selectedIndex % PAGE_SIZE == 0) {
      currentPage--;
    }
    int pageOffset = currentPage * PAGE_SIZE;
    int col = 0;
    int row = 0;
    for (int i = 0; i < PAGE_SIZE; i++) {
      // Cells step 85 units across from x 50 and 70 units down, so cell 7 lands in column 2, row
      // 1, at (220, 70).
      ImageView cell = createCell(i + pageOffset + 1, new Point(col * 85 + 50, row * 70), new Point2(40, 40));
      cellViews[i] = cell;
      col++;
      if (col > 4) {
        row++;
        col = 0;
      }
      gridLayout.addView(cell);
      cell.setOnClickListener(cellClickListener);
    }
  }

  private void buildPager() {
    // Reads currentPage, so this must run after buildGrid.
    pager = new PageSelector(getContext(), 2, activity.scenarioImages);
    RelativeLayout.LayoutParams pagerParams = ViewUtil.newWrapRelativeLayoutParams();
    pager.setLayoutParams(pagerParams);
    pagerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    pager.setY(ScreenScale.scaleSize(487));
    pager.setOnPageChangeListener(pageListener);
    formLayout.addView(pager);
    // currentPage is 0-based and the pager 1-based, hence the + 1.
    pager.setPage(currentPage + 1, false);
    // Paging shows only for types 1 and 2; types 3 and 4 hide it, and any other value leaves it as
    // created.
    switch (type) {
      case 1:
      case 2:
        pager.setVisibility(View.VISIBLE);
        break;
      case 3:
      case 4:
        pager.setVisibility(View.INVISIBLE);
        break;
    }
  }

  /**
   * Returns the pager to page 1 and reapplies the same per-type visibility as buildPager, using
   * the current type.
   */
  final void resetPager() {
    pager.setPage(1, false);
    switch (type) {
      case 1:
      case 2:
        pager.setVisibility(View.VISIBLE);
        break;
      case 3:
      case 4:
        pager.setVisibility(View.INVISIBLE);
        break;
    }
  }

  /**
   * Makes four tabs tagged 1 to 4, spaced 61 units apart from x 15, each topped by an icon from
   * iconImages. Backgrounds go into rootLayout before the icons so the icons draw above them, and
   * only the backgrounds get the click listener.
   */
  private void buildTabs() {
    ImageView slotButton1 = activity.createImageView(activity.tabNormalBitmap, new Point(15, 20), new Point2(61, 27), false);
    slotButton1.setTag(1);
    slotButton1.setOnClickListener(slotClickListener);
    ImageView slotIcon1 = activity.createImageView(activity.iconImages.getBitmap(1, false), new Point(28, 12), new Point2(
        35, 35), false);
    // tabButtons holds the tab backgrounds, not the icons on top of them. Their tags 1 to 4 are
    // compared with type in updateTabs.
    tabButtons[0] = slotButton1;
    ImageView slotButton2 = activity.createImageView(activity.tabNormalBitmap, new Point(76, 20), new Point2(61, 27), false);
    slotButton2.setTag(2);
    slotButton2.setOnClickListener(slotClickListener);
    ImageView slotIcon2 = activity.createImageView(activity.iconImages.getBitmap(2, false), new Point(89, 12), new Point2(
        35, 35), false);
    tabButtons[1] = slotButton2;
    ImageView slotButton3 = activity.createImageView(activity.tabNormalBitmap, new Point(137, 20), new Point2(61, 27), false);
    slotButton3.setTag(3);
    slotButton3.setOnClickListener(slotClickListener);
    ImageView slotIcon3 = activity.createImageView(activity.iconImages.getBitmap(3, false), new Point(150, 12), new Point2(
        35, 35), false);
    tabButtons[2] = slotButton3;
    ImageView slotButton4 = activity.createImageView(activity.tabNormalBitmap, new Point(198, 20), new Point2(61, 27), false);
    slotButton4.setTag(4);
    slotButton4.setOnClickListener(slotClickListener);
    ImageView slotIcon4 = activity.createImageView(activity.iconImages.getBitmap(4, false), new Point(211, 12), new Point2(
        35, 35), false);
    tabButtons[3] = slotButton4;
    rootLayout.addView(slotButton1);
    rootLayout.addView(slotButton2);
    rootLayout.addView(slotButton3);
    rootLayout.addView(slotButton4);
    rootLayout.addView(slotIcon1);
    rootLayout.addView(slotIcon2);
    rootLayout.addView(slotIcon3);
    rootLayout.addView(slotIcon4);
  }

  /**
   * Puts the selected bitmap on the tab whose tag equals type, so type 3 highlights the third tab,
   * and the normal bitmap on the rest.
   */
  final void updateTabs() {
    for (int i = 0; i < tabButtons.length; i++) {
      // The tag was set to an Integer in buildTabs, so this unboxing relies on it.
      int value = (Integer) tabButtons[i].getTag();
      tabButtons[i].setImageBitmap(value == type ? activity.tabSelectedBitmap : activity.tabNormalBitmap);
    }
  }

  /**
   * Three buttons 145 units apart at y 550; the first argument becomes the tag that
   * ButtonEditConfirmListener switches on.
   */
  private void buildActionButtons() {
    createButton(1, new Point(40, 550), new Point2(120, 50), activity.getString(R.string.ok));
    createButton(2, new Point(185, 550), new Point2(120, 50), activity.getString(R.string.clear));
    createButton(0, new Point(330, 550), new Point2(120, 50), activity.getString(R.string.cancel));
  }

  /**
   * An icon id of 0 clears the button's icon instead of setting a resource.
   */
  final void refreshTargetButton() {
    // Reads the item's group and iconId, so the item has to be updated before this is called.
    int iconId = IconResources.categoryIcon(item.group, item.iconId);
    if (iconId == 0) {
      targetButton.setIconImage(null);
    } else {
      targetButton.setIconImage(iconId);
    }
    targetButton.setName(item.label);
  }

  /**
   * Lists typeAdapter's entries and sends the chosen one to a TypeMenuSelectListener built on this
   * dialog.
   */
  final void showTypeMenu() {
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    builder.setAdapter(typeAdapter, new TypeMenuSelectListener(this));
    builder.show();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Window window = getWindow();
    // let the dialog take focus and the soft keyboard
    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    setContentView(rootLayout);
    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    layoutParams.copyFrom(getWindow().getAttributes());
    // The window size is the unscaled 500 by 670 passed through ScreenScale, matching the layouts
    // built in the constructor.
    layoutParams.width = ScreenScale.scaleSize(dialogWidth);
    layoutParams.height = ScreenScale.scaleSize(dialogHeight);
    getWindow().setAttributes(layoutParams);
  }
}
