/*
 * Message dialog with up to two buttons, built entirely in code on a scaled background. The
 * constructor builds the whole view tree, so callers can set the title and message and add buttons
 * or a custom view before show. onCreate then installs that tree and sizes the window to the 402
 * by 246 design size through ScreenScale. A RelativeLayout holds a title pinned to the top, a
 * button bar pinned to the bottom and a content area stretched between them, which holds a message
 * text by default. Each button tap goes through ButtonClickListener to the caller's
 * ButtonCallback, which decides whether to dismiss.
 */
package bellevo.griever.app.itouch.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bellevo.griever.app.itouch.R;
import bellevo.griever.app.itouch.bitmap.ScreenScale;

public class ConfirmDialog extends AlertDialog{
	
	/**
	 * Holds messageView and any views added by addCustomView; it fills the space between the title
	 * and the button bar.
	 */
	private LinearLayout contentArea;

	/**
	 * Design width in unscaled units; ScreenScale scales it for both the background image and the
	 * window.
	 */
	private int dialogWidth = 402;

	private int dialogHeight = 246;

	/**
	 * The RelativeLayout rules in buildLayout refer to these view ids to place the content area
	 * between the title and the button bar.
	 */
	private final int titleId;

	private final int buttonBarId;

	private  RelativeLayout layout;

	private  LinearLayout buttonBar;

	private TextView titleView;

	private TextView messageView;
	
	public ConfirmDialog(Context context) {
		super(context,R.style.CustomDialog);
		
		this.titleId = 300;
		this.buttonBarId = 301;
		this.layout = new RelativeLayout(getContext());
		// Built here rather than in onCreate, so setTitleText, setMessageText and the add methods
		// work before the dialog is shown.
		this.buildLayout();
	}
	
	private void buildLayout() {

		ImageView backImage = new ImageView(getContext());
		backImage.setLayoutParams(this.newRelativeParams());
		backImage.setScaleType(ImageView.ScaleType.FIT_XY);
		ScreenScale.applySize(dialogWidth,dialogHeight,backImage);
		backImage.setBackgroundResource(R.drawable.alert_bg);
		layout.addView(backImage);
		

		// addButton appends buttons to this horizontal bar in call order.
		this.buttonBar = new LinearLayout(getContext());
		buttonBar.setId(buttonBarId);
		RelativeLayout.LayoutParams lp = this.newRelativeParams();
		lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.setMargins(ScreenScale.scaleSize(10), 0, ScreenScale.scaleSize(10), 
				ScreenScale.scaleSize(15));
		buttonBar.setLayoutParams(lp);
		buttonBar.setOrientation(LinearLayout.HORIZONTAL);
		layout.addView(buttonBar);

		titleView = new TextView(getContext());
		titleView.setId(titleId);
		lp = this.newRelativeParams();
		lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp.setMargins(ScreenScale.scaleSize(10), ScreenScale.scaleSize(15),
				ScreenScale.scaleSize(10), 0);
		titleView.setGravity(Gravity.CENTER);
		titleView.setLayoutParams(lp);
		titleView.setTextSize(ScreenScale.textSize);
		titleView.setTextColor(Color.WHITE);
		layout.addView(titleView);

		contentArea = new LinearLayout(getContext());
		lp = this.newRelativeParams();
		lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
		lp.setMargins(ScreenScale.scaleSize(10), ScreenScale.scaleSize(5),
				ScreenScale.scaleSize(10), ScreenScale.scaleSize(5));
		// These rules work only because the button bar and title were given buttonBarId and
		// titleId above.
		lp.addRule(RelativeLayout.ABOVE, buttonBarId);
		lp.addRule(RelativeLayout.BELOW, titleId);
		contentArea.setLayoutParams(lp);
		contentArea.setGravity(Gravity.CENTER);
		layout.addView(contentArea);

		this.messageView = new TextView(getContext());
		LinearLayout.LayoutParams llp = this.newLinearParams();
		llp.setMargins(ScreenScale.scaleSize(20), 0, ScreenScale.scaleSize(20), 0);
		messageView.setGravity(Gravity.LEFT);
		messageView.setLayoutParams(llp);
		messageView.setTextSize(ScreenScale.textSize);
		messageView.setTextColor(Color.WHITE);
		messageView.setSingleLine(false);
		contentArea.addView(messageView);
	}
	
	/**
	 * Reads the text color state list from its XML resource again for each button; any failure
	 * while reading it is ignored. Each button gets weight 1, so buttons in the bar share its
	 * spare width evenly.
	 */
	private void addButton(int id, String title, final ButtonCallback cb) {
		ColorStateList cl = null;

		try {
			XmlResourceParser xrp = getContext().getResources().getXml(
					R.drawable.text_color_white);
			cl = ColorStateList.createFromXml(getContext().getResources(), xrp);
			xrp.close();
		} catch (Exception e) {
		}

		Button btn = new Button(getContext());
		btn.setId(id);

		LinearLayout.LayoutParams llp = this.newLinearParams();
		llp.weight = 1;
		llp.setMargins(ScreenScale.scaleSize(15), 0, ScreenScale.scaleSize(15),
				0);
		btn.setLayoutParams(llp);
		btn.setBackgroundResource(R.drawable.alert_btn);
		ScreenScale.applyHeight(50, btn);
		btn.setText(title);
		btn.setGravity(Gravity.CENTER);
		btn.setTextSize(ScreenScale.textSize);
		btn.setTextColor(cl);
		// Each button gets its own ButtonClickListener carrying its callback; the id set above
		// lets a shared callback tell the buttons apart.
		btn.setOnClickListener(new ButtonClickListener(this, cb));
		buttonBar.addView(btn);
	}

	/**
	 * ButtonClickListener uses this to hand the dialog to the callback as an AlertDialog.
	 */
	final AlertDialog asDialog() {
		return this;
	}

	private RelativeLayout.LayoutParams newRelativeParams() {
		RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		return rp;
	}

	private LinearLayout.LayoutParams newLinearParams() {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		return lp;
	}

	/**
	 * Hides the default message and appends v to the content area; each call adds another view,
	 * and the message stays hidden afterwards.
	 */
	public void addCustomView(View v) {
		messageView.setVisibility(View.GONE);
		contentArea.addView(v);
	}

	public void setTitleText(String title) {
		titleView.setText(title);
	}

	/**
	 * Uses R.id.Button1_BTN as the id; position in the bar follows call order, not the id.
	 */
	public void addFirstButton(String title, final ButtonCallback cb) {
		addButton(R.id.Button1_BTN, title, cb);
	}

	public void setMessageText(String msg) {
		messageView.setText(msg);
	}

	public void addSecondButton(String title, final ButtonCallback cb) {
		addButton(R.id.Button2_BTN, title, cb);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// let custom content views take focus and show the soft keyboard
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		setContentView(layout);
		
		// The window is sized to the same scaled 402 by 246 design as the background image.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(this.getWindow().getAttributes());
		lp.width = ScreenScale.scaleSize(dialogWidth);
		lp.height = ScreenScale.scaleSize(dialogHeight);
		getWindow().setAttributes(lp);
		
	}

}
