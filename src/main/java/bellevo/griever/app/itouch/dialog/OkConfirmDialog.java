/*
 * Tall popup for one device with a single centered OK button and a close icon over a scaled
 * background. onCreate creates the root layout, sets the 176 by 505 design size, builds the views
 * and then sizes the window through ScreenScale. Tapping OK goes through OkClickListener, which
 * calls sendCommand to start an OkCommandThread and then dismisses the dialog.
 */
package bellevo.griever.app.itouch.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import bellevo.griever.app.itouch.R;
import bellevo.griever.app.itouch.bitmap.ScreenScale;
import bellevo.griever.app.itouch.custom.GImage;
import app.util.BitmapLoader;
import app.util.ViewUtil;

public class OkConfirmDialog extends AlertDialog {

	private RelativeLayout layout;
	private int dialogWidth;
	private int dialogHeight;
	/**
	 * Background bitmap loaded in buildContent; package-private so other classes in this package
	 * can reach it.
	 */
	Bitmap okBitmap;

	/**
	 * Bound to the looper of the thread that constructs the dialog.
	 */
	Handler handler = new Handler();

	private View.OnClickListener okListener;

	private View.OnClickListener closeListener;

	private DialogInterface.OnDismissListener dismissListener;
	
	int deviceId;

	public OkConfirmDialog(Context context,int deviceId) {
		super(context, R.style.CustomDialog);
		this.okListener = new OkClickListener(this);
		this.closeListener = new OkCloseClickListener(this);
		this.dismissListener = new OkBitmapDismissListener(this);
		this.deviceId = deviceId;
	}

	private void buildContent() {
		
		// Not cancelable, so the back key and outside touches do not close it.
		setCancelable(false);
		
		ImageView bgImage = new ImageView(getContext());
		bgImage.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		bgImage.setScaleType(ImageView.ScaleType.FIT_XY);
		ScreenScale.applySize(dialogWidth, dialogHeight, bgImage);
		okBitmap = BitmapLoader.loadBitmap(getContext(),
				R.drawable.ok_p_bg);
		bgImage.setImageBitmap(okBitmap);
		layout.addView(bgImage);
		
		ImageView okButton = new ImageView(getContext());
		RelativeLayout.LayoutParams rp = ViewUtil.newWrapRelativeLayoutParams();
		// CENTER_IN_PARENT keeps the 65 by 65 OK button centered whatever the dialog's scaled
		// size.
		rp.addRule(RelativeLayout.CENTER_IN_PARENT);
		okButton.setLayoutParams(rp);
		okButton.setScaleType(ImageView.ScaleType.FIT_XY);
		ScreenScale.applySize(65,65,okButton);
		okButton.setBackgroundResource(R.drawable.ok_btn);
		okButton.setOnClickListener(this.okListener);
		layout.addView(okButton);

		GImage closeBtn = new GImage(getContext());
		closeBtn.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		closeBtn.setImageResource(R.drawable.icon_close);
		closeBtn.setY(ScreenScale.scaleSize(10));
		// Right-anchored: 176 minus 50 puts the close icon at design x 126.
		closeBtn.setX(ScreenScale.scaleSize(dialogWidth-50));
		ScreenScale.applySize(28,30, closeBtn);
		closeBtn.setOnClickListener(this.closeListener);
		layout.addView(closeBtn);

		this.setOnDismissListener(dismissListener);
	}

	/**
	 * Shows a short toast and ignores any exception from doing so.
	 */
	final void showToast(int msgId) {
		try {
			Toast.makeText(getContext(), msgId, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {

		}
	}

	/**
	 * Starts a new OkCommandThread for each call, so the send runs off the calling thread.
	 */
	public void sendCommand(int commandType, int deviceId) {
		OkCommandThread th = new OkCommandThread(this,commandType, deviceId);
		th.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		layout = new RelativeLayout(getContext());

		// Portrait design size; it must be set before buildContent, which sizes the background and
		// places the close icon from it.
		this.dialogWidth=176;
		this.dialogHeight=505;

		this.setContentView(layout);
		
		this.buildContent();

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(this.getWindow().getAttributes());

		lp.width=ScreenScale.scaleSize(this.dialogWidth);
		lp.height=ScreenScale.scaleSize(this.dialogHeight);

		this.getWindow().setAttributes(lp);
	}

}
