/*
 * Dialog that edits one gateway connection: a host as four numeric octets, a port and a name. The
 * views are placed by hand on a RelativeLayout, with positions in design units scaled through
 * ScreenScale. onCreate builds the views, fills them from the server or from defaults, then sizes
 * the window. The save, delete and close listeners use the dialog's server, isNew and activity
 * fields and its readServer method, which turns the fields back into a ConnectionConfig or returns
 * null after a toast.
 */
package bellevo.griever.app.itouch;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ViewUtil;
import bellevo.griever.app.itouch.bitmap.ScreenScale;
import bellevo.griever.app.itouch.custom.GImage;
import bellevo.griever.app.itouch.model.ConnectionConfig;

public class ServerEditDialog
  extends AlertDialog
{
  /**
   * Design-unit width set in onCreate; it sizes the background image, places the close icon and
   * sets the window width.
   */
  private int dialogWidth;
  private EditText ipOctet1;
  private EditText ipOctet2;
  private EditText ipOctet3;
  private EditText ipOctet4;
  private EditText nameInput;
  private EditText portInput;
  private RelativeLayout root;
  /**
   * Config being edited, or null for a new entry; the delete listener reads its id and sid.
   */
  ConnectionConfig server;
  /**
   * sid that readServer gives a new entry; it is ignored when editing.
   */
  private int sid;
  final SysSettingActivity activity;
  private boolean showDelete;
  private View.OnClickListener deleteListener = new DeleteClickListener(this);
  private View.OnClickListener saveListener = new SaveClickListener(this);
  private View.OnClickListener closeListener = new CloseClickListener(this);
  /**
   * True when the dialog was built with a null server; it decides how fields are filled, whether
   * Delete can appear, and whether Save inserts or updates.
   */
  boolean isNew;
  private int dialogHeight;
  
  /**
   * A null server means a new entry, which gets the given sid; showDelete allows the delete
   * button when editing.
   */
  public ServerEditDialog(SysSettingActivity activity, Context context, ConnectionConfig server, boolean showDelete, int sid)
  {
    super(context, R.style.CustomDialog);
    this.activity = activity;
    this.server = server;
    this.isNew = (this.server == null);
    this.showDelete = showDelete;
    this.sid = sid;
  }
  
  /**
   * Right-aligned white label, 80x30 design units, placed at design coordinates (x, y).
   */
  private TextView createLabel(String text, int x, int y)
  {
    TextView label = new TextView(getContext());
    label.setGravity(Gravity.RIGHT);
    label.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
    label.setTextSize(ScreenScale.textSize);
    label.setTextColor(Color.WHITE);
    label.setText(text);
    ScreenScale.applySize(80, 30, label);
    label.setX(ScreenScale.scaleSize(x));
    label.setY(ScreenScale.scaleSize(y));
    return label;
  }
  
  /**
   * Centred numeric field, width by 30 design units, limited to maxLength characters.
   */
  private EditText createInputField(int x, int y, int width, int maxLength)
  {
    EditText field = new EditText(getContext());
    field.setGravity(Gravity.CENTER);
    field.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
    field.setTextSize(ScreenScale.textSize);
    field.setBackgroundResource(R.drawable.et_blue);
    field.setInputType(InputType.TYPE_CLASS_NUMBER);
    field.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
    ScreenScale.applyWidth(width, field);
    ScreenScale.applyHeight(30, field);
    field.setX(ScreenScale.scaleSize(x));
    field.setY(ScreenScale.scaleSize(y));
    return field;
  }
  
  /**
   * addView order is the drawing order here. The background goes first so every later view draws
   * above it, and each caption is added after its button so the text lies on top.
   */
  private void buildViews()
  {
    // Back does not close the dialog, which leaves closing to the close icon and the save and
    // delete listeners.
    setCancelable(false);
    ImageView localImageView = new ImageView(getContext());
    localImageView.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
    localImageView.setScaleType(ImageView.ScaleType.FIT_XY);
    ScreenScale.applySize(this.dialogWidth, this.dialogHeight, localImageView);
    localImageView.setImageBitmap(this.activity.bgBitmap);
    this.root.addView(localImageView);
    this.root.addView(createLabel(this.activity.getString(R.string.ip), 50, 130));
    this.root.addView(createLabel(this.activity.getString(R.string.port), 50, 190));
    this.root.addView(createLabel(this.activity.getString(R.string.name), 50, 70));
    // Octet fields are 60 units wide and start 80 units apart, taking at most 3 digits each; the
    // port field takes 5, enough for 65535.
    this.ipOctet1 = createInputField(150, 130, 60, 3);
    this.ipOctet2 = createInputField(230, 130, 60, 3);
    this.ipOctet3 = createInputField(310, 130, 60, 3);
    this.ipOctet4 = createInputField(390, 130, 60, 3);
    this.portInput = createInputField(150, 190, 100, 5);
    // The name field is built numeric with a length limit of 4. The empty filter array and text
    // input type below then replace both, so the name takes any text of any length.
    this.nameInput = createInputField(150, 70, 200, 4);
    this.nameInput.setFilters(new InputFilter[0]);
    this.nameInput.setInputType(InputType.TYPE_CLASS_TEXT);
    this.root.addView(this.ipOctet1);
    this.root.addView(this.ipOctet2);
    this.root.addView(this.ipOctet3);
    this.root.addView(this.ipOctet4);
    this.root.addView(this.portInput);
    this.root.addView(this.nameInput);
    Button localButton1 = new Button(getContext());
    localButton1.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
    localButton1.setBackgroundResource(R.drawable.y_btn);
    localButton1.setX(ScreenScale.scaleSize(380));
    localButton1.setY(ScreenScale.scaleSize(232));
    ScreenScale.applySize(70, 48, localButton1);
    localButton1.setGravity(Gravity.CENTER);
    localButton1.setOnClickListener(this.saveListener);
    this.root.addView(localButton1);
    // The caption is a label placed and sized exactly like the button rather than the button's own
    // text; a TextView is not clickable by default, so taps reach the button below.
    TextView localTextView1 = createLabel(this.activity.getString(R.string.save), 380, 232);
    localTextView1.setGravity(Gravity.CENTER);
    ScreenScale.applySize(70, 48, localTextView1);
    localTextView1.setTextSize(ScreenScale.textSize);
    localTextView1.setTextColor(Color.BLACK);
    this.root.addView(localTextView1);
    Button localButton2;
    TextView localTextView2;
    GImage localGImage;
    // Delete is shown only when editing and the caller allowed it, 80 units left of Save.
    if ((!isNew) && (this.showDelete))
    {
      localButton2 = new Button(getContext());
      localButton2.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
      localButton2.setBackgroundResource(R.drawable.y_btn);
      localButton2.setX(ScreenScale.scaleSize(300));
      localButton2.setY(ScreenScale.scaleSize(232));
      ScreenScale.applySize(70, 48, localButton2);
      localButton2.setGravity(Gravity.CENTER);
      localButton2.setOnClickListener(this.deleteListener);
      this.root.addView(localButton2);
      localTextView2 = createLabel(this.activity.getString(R.string.delete), 300, 232);
      localTextView2.setGravity(Gravity.CENTER);
      ScreenScale.applySize(70, 48, localTextView2);
      localTextView2.setTextSize(ScreenScale.textSize);
      localTextView2.setTextColor(Color.BLACK);
      this.root.addView(localTextView2);
    }
    localGImage = new GImage(getContext());
    localGImage.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
    localGImage.setImageResource(R.drawable.icon_close);
    localGImage.setY(ScreenScale.scaleSize(10));
    // With the 557-unit width, the close icon sits at x = 557 - 70 = 487 design units.
    localGImage.setX(ScreenScale.scaleSize(this.dialogWidth - 70));
    ScreenScale.applySize(28, 30, localGImage);
    localGImage.setOnClickListener(this.closeListener);
    this.root.addView(localGImage);
  }
  
  /**
   * Inclusive at both ends: isInRange(255, 0, 255) is true.
   */
  private boolean isInRange(int value, int min, int max)
  {
    return value >= min && value <= max;
  }
  
  /**
   * Editing splits the stored host on literal dots (a bare "." would be a regex matching any
   * character) and expects four parts. A new entry gets 192, 168 and port 3000, leaving the last
   * two octets and the name empty.
   */
  private void fillFields()
  {
    if (!isNew)
    {
      String[] arrayOfString = this.server.host.split("\\.");
      this.ipOctet1.setText(arrayOfString[0]);
      this.ipOctet2.setText(arrayOfString[1]);
      this.ipOctet3.setText(arrayOfString[2]);
      this.ipOctet4.setText(arrayOfString[3]);
      this.portInput.setText(String.valueOf(this.server.port));
      this.nameInput.setText(this.server.deviceName);
      return;
    }
    this.ipOctet1.setText("192");
    this.ipOctet2.setText("168");
    this.portInput.setText("3000");
  }
  
  final ConnectionConfig readServer()
  {
    ConnectionConfig localConnectionConfig = null;
    try
    {
      int octet1 = Integer.parseInt(this.ipOctet1.getText().toString());
      int octet2 = Integer.parseInt(this.ipOctet2.getText().toString());
      int octet3 = Integer.parseInt(this.ipOctet3.getText().toString());
      int octet4 = Integer.parseInt(this.ipOctet4.getText().toString());
      int port = Integer.parseInt(this.portInput.getText().toString());
      // The IP is checked before the port, so when both are wrong only ip_error is shown.
      if ((!isInRange(octet1, 0, 255)) || (!isInRange(octet2, 0, 255)) || (!isInRange(octet3, 0, 255)) || (!isInRange(octet4, 0, 255))) {
        this.activity.showToastById(R.string.ip_error);
      }
      else if (!isInRange(port, 1, 65535))
      {
        this.activity.showToastById(R.string.port_error);
      }
      else
      {
        ConnectionConfig localConnectionConfig2 = new ConnectionConfig();
        localConnectionConfig2.host = new StringBuilder(String.valueOf(octet1)).append(".").append(octet2).append(".").append(octet3).append(".").append(octet4).toString();
        localConnectionConfig2.port = port;
        // The name is not checked and may be empty.
        localConnectionConfig2.deviceName = this.nameInput.getText().toString();
        // Editing keeps the stored id and sid; a new entry takes the sid given to the dialog
        // and leaves id as ConnectionConfig sets it.
        if (!this.isNew)
        {
          localConnectionConfig2.id = this.server.id;
          localConnectionConfig2.sid = this.server.sid;
        }
        else
        {
          localConnectionConfig2.sid = this.sid;
        }
        localConnectionConfig = localConnectionConfig2;
      }
    }
    catch (Exception localException)
    {
      this.activity.showToastById(R.string.setting_error);
    }
    return localConnectionConfig;
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Clearing these flags lets the EditTexts take focus and show the soft keyboard.
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    this.root = new RelativeLayout(getContext());
    // These must be set before buildViews and the window sizing below, both of which read them.
    this.dialogWidth = 557;
    this.dialogHeight = 335;
    setContentView(this.root);
    buildViews();
    // fillFields must follow buildViews, which creates the fields it writes.
    fillFields();
    // Copies the current window attributes and changes only the width and height, converted from
    // design units to pixels.
    WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
    localLayoutParams.copyFrom(getWindow().getAttributes());
    localLayoutParams.width = ScreenScale.scaleSize(this.dialogWidth);
    localLayoutParams.height = ScreenScale.scaleSize(this.dialogHeight);
    getWindow().setAttributes(localLayoutParams);
  }
}
