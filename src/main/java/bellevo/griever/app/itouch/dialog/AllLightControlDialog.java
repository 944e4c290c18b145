/*
 * Popup with ON and OFF power buttons and a close icon, drawn over a scaled background image; it
 * sends commands for one device, or in all mode the all-variant codes. onCreate creates the root
 * layout, sets the 651 by 176 design size, builds the views and then sizes the window through
 * ScreenScale. The click, close and dismiss listeners are package classes that hold this dialog
 * and read its deviceId, allMode, background and handler fields. A power tap calls sendCommand,
 * which starts an AllSendCommandThread; a failed send comes back through handler as a toast.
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

public class AllLightControlDialog extends AlertDialog {

	private RelativeLayout layout;
	private int dialogWidth;
	private int dialogHeight;
	/**
	 * Background bitmap loaded in buildContent; package-private so AllDismissRecycleListener can
	 * release it when the dialog is dismissed.
	 */
	Bitmap background;

	/**
	 * Created with no looper argument, so it posts to the looper of the thread that constructs the
	 * dialog; AllSendCommandThread uses it to bring error toasts back from its worker thread.
	 */
	Handler handler = new Handler();

	private View.OnClickListener powerListener;

	private View.OnClickListener closeListener;

	private DialogInterface.OnDismissListener dismissListener;
	
	/**
	 * Device that single-device commands target; AllPowerClickListener sends 0 instead when
	 * allMode is set.
	 */
	int deviceId;
	/**
	 * Chooses the ALL ON and ALL OFF labels here and the all-variant command codes in
	 * AllPowerClickListener.
	 */
	boolean allMode;

	public AllLightControlDialog(Context context,int deviceId,boolean allMode) {
		
		super(context, R.style.CustomDialog);
		// Each listener is built once here and keeps a reference to this dialog so it can reach
		// the dialog's fields.
		this.powerListener = new AllPowerClickListener(this);
		this.closeListener = new AllCloseClickListener(this);
		this.dismissListener = new AllDismissRecycleListener(this);
		this.deviceId = deviceId;
		this.allMode = allMode;
	}

	/**
	 * Must run after onCreate has created layout and set dialogWidth and dialogHeight, because
	 * every view is sized from those values and added to layout.
	 */
	private void buildContent() {
		
		// Not cancelable, so the back key and outside touches do not close it; only the close icon
		// or a power tap calls dismiss.
		setCancelable(false);
		
		ImageView bgImage = new ImageView(getContext());
		bgImage.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		bgImage.setScaleType(ImageView.ScaleType.FIT_XY);
		ScreenScale.applySize(dialogWidth, dialogHeight, bgImage);
		background = BitmapLoader.loadBitmap(getContext(),
				R.drawable.ok_l_bg);
		bgImage.setImageBitmap(background);
		layout.addView(bgImage);
		// Design coordinates: the ON icon sits at x 130 and the OFF icon at x 380, both at y 50,
		// and ScreenScale scales each one.
		addPowerButton(true,130,50);
		addPowerButton(false,380,50);

		GImage closeBtn = new GImage(getContext());
		closeBtn.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		closeBtn.setImageResource(R.drawable.icon_close);
		// Right-anchored: 651 minus 50 puts the close icon at design x 601.
		closeBtn.setX(ScreenScale.scaleSize(dialogWidth-50));
		closeBtn.setY(ScreenScale.scaleSize(10));
		ScreenScale.applySize(28, 30, closeBtn);
		closeBtn.setOnClickListener(this.closeListener);
		layout.addView(closeBtn);

		// Set last, so the bitmap loaded above is released when the dialog closes.
		this.setOnDismissListener(dismissListener);
	}

	/**
	 * Runs on the handler's thread through AllConnectErrorRunnable; any exception from making or
	 * showing the toast is ignored.
	 */
	final void showToast(int msgId) {
		try {
			Toast.makeText(getContext(), msgId, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {

		}
	}

	/**
	 * Adds one power icon and its label. The icon id is 10 for ON and 11 for OFF, the values
	 * AllPowerClickListener switches on. The label x is fixed per button rather than taken from
	 * xpos: 230 for the icon at 130 and 480 for the icon at 380. The label shares the icon's y and
	 * its 76 height, so the text centers beside the icon.
	 */
	private void addPowerButton(boolean isOn,int xpos,int ypos) {
		ImageView powerIcon = new ImageView(getContext());
		powerIcon.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		powerIcon.setScaleType(ImageView.ScaleType.FIT_XY);
		ScreenScale.applySize(76,76,powerIcon);
		powerIcon.setBackgroundResource(isOn ? R.drawable.on_btn 
				: R.drawable.off_btn);
		powerIcon.setX(ScreenScale.scaleSize(xpos));
		powerIcon.setY(ScreenScale.scaleSize(ypos));
		powerIcon.setId(isOn ? 10 : 11);
		powerIcon.setOnClickListener(this.powerListener);
		layout.addView(powerIcon);

		TextView powerLabel = new TextView(getContext());
		powerLabel.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		powerLabel.setTextSize(ScreenScale.textSize);
		powerLabel.setTextColor(Color.BLACK);
		powerLabel.setGravity(Gravity.CENTER);
		
		powerLabel.setX(ScreenScale.scaleSize(isOn ? 230 : 480));
		powerLabel.setY(ScreenScale.scaleSize(ypos));
		powerLabel.setHeight(ScreenScale.scaleSize(76));
		if(allMode){
			powerLabel.setText(isOn ? "ALL\nON" : "ALL\nOFF");
		}else{
			powerLabel.setText(isOn ? "ON" : "OFF");
		}
		layout.addView(powerLabel);
	}

	/**
	 * Starts a new AllSendCommandThread for each call, so the send runs off the calling thread;
	 * only a failure is reported back.
	 */
	public void sendCommand(int commandType, int deviceId) {
		AllSendCommandThread th = new AllSendCommandThread(this,commandType, deviceId);
		th.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		layout = new RelativeLayout(getContext());

		// Design size in unscaled units; it must be set before buildContent, which reads it for
		// the background and the close icon.
		this.dialogWidth=651;
		this.dialogHeight=176;

		this.setContentView(layout);
		
		this.buildContent();

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(this.getWindow().getAttributes());

		// The window uses the same ScreenScale factor as the views inside it.
		lp.width=ScreenScale.scaleSize(this.dialogWidth);
		lp.height=ScreenScale.scaleSize(this.dialogHeight);

		this.getWindow().setAttributes(lp);
	}

}
