/*
 * Popup for one device with ON and OFF power buttons, a row of five dimmer levels and a close
 * icon, drawn over a scaled background. onCreate creates the root layout, sets the 651 by 194
 * design size, builds the views and then sizes the window through ScreenScale. The power, dimmer,
 * close and dismiss listeners are package classes that hold this dialog and read its deviceId,
 * background and handler fields. Taps call sendCommand, which starts a SendCommandThread; a failed
 * send comes back through handler as a toast. Power taps close the dialog, while dimmer taps leave
 * it open.
 */
package bellevo.griever.app.itouch.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bellevo.griever.app.itouch.R;
import bellevo.griever.app.itouch.bitmap.ScreenScale;
import bellevo.griever.app.itouch.custom.GImage;
import app.util.BitmapLoader;
import app.util.ViewUtil;

public class LightControlDialog extends AlertDialog {

	private int dialogWidth;
	private int dialogHeight;
	private RelativeLayout layout;
	/**
	 * Background bitmap loaded in buildContent; DismissRecycleListener releases it when the dialog
	 * is dismissed.
	 */
	Bitmap background;

	/**
	 * Posts to the looper of the thread that constructs the dialog; SendCommandThread uses it to
	 * show error toasts from its worker thread.
	 */
	Handler handler = new Handler();

	private View.OnClickListener dimmerListener;

	private View.OnClickListener powerListener;

	private View.OnClickListener closeListener;

	private DialogInterface.OnDismissListener dismissListener;
	
	/**
	 * The device every command from this dialog is sent to.
	 */
	int deviceId;

	public LightControlDialog(Context context,int deviceId) {
		super(context, R.style.CustomDialog);
		this.dimmerListener = new DimmerClickListener(this);
		this.powerListener = new PowerClickListener(this);
		this.closeListener = new CloseClickListener(this);
		this.dismissListener = new DismissRecycleListener(this);
		this.deviceId = deviceId;
	}

	private void buildContent() {
		
		// Not cancelable, so the back key and outside touches are ignored; the close icon or a
		// power tap are the ways out.
		setCancelable(false);
		
		ImageView bgImage = new ImageView(getContext());
		bgImage.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		bgImage.setScaleType(ImageView.ScaleType.FIT_XY);
		ScreenScale.applySize(dialogWidth, dialogHeight, bgImage);
		background = BitmapLoader.loadBitmap(getContext(), R.drawable.ok_l_bg_large);
		bgImage.setImageBitmap(background);
		layout.addView(bgImage);
		// The power row sits at design y 20 and the dimmer row below it at y 110.
		addPowerButton(true,130,20);
		addPowerButton(false,380,20);
		// Dimmer icons start at x 60 and step by 120 up to x 540. Each view id is the icon's
		// percentage, which DimmerClickListener maps to a command code.
		addDimmerButton(60,110,R.drawable.dimmer_20p,20);
		addDimmerButton(180,110,R.drawable.dimmer_40p,40);
		addDimmerButton(300,110,R.drawable.dimmer_60p,60);
		addDimmerButton(420,110,R.drawable.dimmer_80p,80);
		addDimmerButton(540,110,R.drawable.dimmer_100p,100);

		GImage closeBtn = new GImage(getContext());
		closeBtn.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		closeBtn.setImageResource(R.drawable.icon_close);
		// Right-anchored: 651 minus 50 puts the close icon at design x 601.
		closeBtn.setX(ScreenScale.scaleSize(dialogWidth-50));
		closeBtn.setY(ScreenScale.scaleSize(10));
		ScreenScale.applySize(28, 30, closeBtn);
		closeBtn.setOnClickListener(this.closeListener);
		layout.addView(closeBtn);

		// Set last, so the background loaded above is released on dismiss.
		this.setOnDismissListener(dismissListener);
	}

	/**
	 * Runs on the handler's thread through ConnectErrorRunnable; any exception from making or
	 * showing the toast is ignored.
	 */
	final void showToast(int msgId) {
		try {
			Toast.makeText(getContext(), msgId, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {

		}
	}

	/**
	 * Adds one 60 by 60 dimmer icon at scaled design coordinates. Its id is set so
	 * DimmerClickListener can tell the levels apart; ids 20 to 100 do not clash with the power ids
	 * 10 and 11.
	 */
	private void addDimmerButton(int xpos,int ypos,int resId,int id) {
		ImageView dimmerIcon = new ImageView(getContext());
		dimmerIcon.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		dimmerIcon.setScaleType(ImageView.ScaleType.FIT_XY);
		ScreenScale.applySize(60,60,dimmerIcon);
		dimmerIcon.setBackgroundResource(resId);
		dimmerIcon.setX(ScreenScale.scaleSize(xpos));
		dimmerIcon.setY(ScreenScale.scaleSize(ypos));
		dimmerIcon.setId(id);
		dimmerIcon.setOnClickListener(this.dimmerListener);
		layout.addView(dimmerIcon);
	}

	private void addPowerButton(boolean isOn,int xpos,int ypos) {
		ImageView powerIcon = new ImageView(getContext());
		powerIcon.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		powerIcon.setScaleType(ImageView.ScaleType.FIT_XY);
		ScreenScale.applySize(76,76,powerIcon);
		powerIcon.setBackgroundResource(isOn ? R.drawable.on_btn 
				: R.drawable.off_btn);
		powerIcon.setX(ScreenScale.scaleSize(xpos));
		powerIcon.setY(ScreenScale.scaleSize(ypos));
		// Ids 10 and 11 are the values PowerClickListener switches on.
		powerIcon.setId(isOn ? 10 : 11);
		powerIcon.setOnClickListener(this.powerListener);
		layout.addView(powerIcon);

		TextView powerLabel = new TextView(getContext());
		powerLabel.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		powerLabel.setTextSize(ScreenScale.textSize);
		powerLabel.setTextColor(Color.BLACK);
		powerLabel.setGravity(Gravity.CENTER);
		
		// The label x is fixed per button rather than taken from xpos: 100 units right of the
		// icons placed at 130 and 380.
		powerLabel.setX(ScreenScale.scaleSize(isOn ? 230 : 480));
		powerLabel.setY(ScreenScale.scaleSize(ypos));
		powerLabel.setHeight(ScreenScale.scaleSize(76));
		powerLabel.setText(isOn ? "ON" : "OFF");
		layout.addView(powerLabel);
	}

	/**
	 * Starts one SendCommandThread per call; nothing is reported unless the send fails.
	 */
	public void sendCommand(int commandType, int deviceId) {
		SendCommandThread th = new SendCommandThread(this,commandType, deviceId);
		th.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// layout and the design size must be set before buildContent, which sizes every view from
		// them and adds each one to layout.
		layout = new RelativeLayout(getContext());

		this.dialogWidth=651;
		this.dialogHeight=194;

		this.setContentView(layout);
		
		this.buildContent();

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(this.getWindow().getAttributes());

		lp.width=ScreenScale.scaleSize(this.dialogWidth);
		lp.height=ScreenScale.scaleSize(this.dialogHeight);

		this.getWindow().setAttributes(lp);
	}

}
