/*
 * Shows a non-cancelable overlay the size of the fragment's device area, with a spinning icon, and
 * starts a ConnectionCheckThread while the dialog is built. onCreate creates the content layout,
 * calls setupLoading and then sizes the window to the fragment's deviceLayout. getSlotPoint and
 * queryCodeForIndex give a position and a code for each device index, and the handler and
 * spinnerLayout are package-visible.
 */
package bellevo.griever.app.itouch;

import app.util.ViewUtil;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import bellevo.griever.app.itouch.bitmap.ScreenScale;

/**
 * 提示加载对话框
 *
 */
public class LoadingDialog extends AlertDialog {

	private RelativeLayout rootLayout;
	final DeviceFragment fragment;
	//动画
	private ImageView spinnerImage;
	//动画布局
	RelativeLayout spinnerLayout;
	/**
	 * Made in the constructor with the no-argument Handler, so it posts to the looper of the
	 * thread that created the dialog.
	 */
	Handler handler;
	
	public LoadingDialog(DeviceFragment fragment, Context context) {
		super(context, R.style.CustomDialog);
		this.fragment = fragment;
		this.handler = new Handler();
	}

	//获取动画的坐标
	final Point getSlotPoint(int index) {
		// Uses the same spacing as the device icons in DeviceFragment; index 2 gives (350, 20) in
		// unscaled units.
		return new Point(110 + 120 * index, 20);
	}

	private void setupLoading() {
		// The back key and touches outside the dialog do not close it.
		this.setCancelable(false);
		spinnerLayout = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams params = ViewUtil.newWrapRelativeLayoutParams();
		spinnerLayout.setLayoutParams(params);
		ScreenScale.applySize(96, 96, spinnerLayout);
		rootLayout.addView(spinnerLayout);
		spinnerImage = new ImageView(getContext());
		RelativeLayout.LayoutParams params2 = ViewUtil.newWrapRelativeLayoutParams();
		spinnerImage.setLayoutParams(params2);
		spinnerImage.setImageResource(R.drawable.ic_lodding);
		Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
		anim.setInterpolator(new LinearInterpolator());
		// Each turn takes 600 ms, and the linear interpolator keeps the speed of the spin even.
		anim.setDuration(600);
		spinnerImage.startAnimation(anim);
		ScreenScale.applySize(96, 96, spinnerImage);
		spinnerLayout.addView(spinnerImage);
		new ConnectionCheckThread(this).start();
	}

	/**
	 * Indexes 1 to 6 have their own query code. Every other index, including 0 and negative ones,
	 * gives 65.
	 */
	final int queryCodeForIndex(int index) {
		int queryCode = 65;
		switch(index) {
		case 1:
			queryCode = 67;
			break;
		case 2:
			queryCode = 64;
			break;
		case 3:
			queryCode = 68;
			break;
		case 4:
			queryCode = 66;
			break;
		case 5:
			queryCode = 69;
			break;
		case 6:
			queryCode = 70;
			return queryCode;
		}
		return queryCode;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The two flags are separate bits, so adding them clears both, which lets the window take
		// focus and keyboard input.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM +
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		rootLayout = new RelativeLayout(getContext());
		setContentView(rootLayout);
		this.setupLoading();
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.copyFrom(getWindow().getAttributes());
		// Uses the current pixel size of the device area, so the fragment's view must already be
		// laid out; before layout, both sizes read 0.
		params.width = fragment.deviceLayout.getWidth();
		params.height = fragment.deviceLayout.getHeight();
		getWindow().setAttributes(params);
	}
}
