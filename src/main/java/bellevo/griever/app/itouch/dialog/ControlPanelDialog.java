/*
 * Builds a non-cancelable control panel for one device address, with a layout chosen by mode: 0
 * and 1 curtain, 2 and 3 blind, 4 and 5 dimmer, even modes portrait and odd ones landscape. Each
 * button's view id is its command code. Every button shares one click listener that turns a click
 * into a worker thread calling ItouchController. A false result comes back as a runnable posted to
 * this dialog's handler, which then calls showToast.
 */
package bellevo.griever.app.itouch.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.util.BitmapLoader;
import app.util.ViewUtil;

import bellevo.griever.app.itouch.R;
import bellevo.griever.app.itouch.bitmap.ScreenScale;
import bellevo.griever.app.itouch.custom.GImage;
import bellevo.griever.app.itouch.model.Point2;

public class ControlPanelDialog extends AlertDialog
{
	private RelativeLayout layout;
	/**
	 * Device address sent with every command and query from this panel.
	 */
	int address;
	private int mode;
	private int width;
	private int height;
	/**
	 * Bitmap loaded for the current mode and shown as the panel background.
	 */
	Bitmap background;
	/**
	 * Bound to the thread that constructs the dialog; worker threads post their error runnables
	 * here.
	 */
	Handler handler = new Handler();
	/**
	 * One listener serves every command button and reads the view id.
	 */
	private View.OnClickListener curtainListener = new ControlButtonClickListener(this);
	private View.OnClickListener closeListener = new ControlCloseClickListener(this);
	private DialogInterface.OnDismissListener dismissListener = new ControlBitmapReleaseListener(this);

	public ControlPanelDialog(Context context, int address, int mode) 
	{
		super(context, R.style.CustomDialog);
		this.address = address;
		this.mode = mode;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		layout = new RelativeLayout(getContext());

		
		// Portrait modes 0 and 2 share 176 by 505, and landscape modes 1 and 3 share 651 by 176.
		// The dimmer modes are larger, at 194 by 651 and 651 by 194. Any other mode leaves both
		// sizes at 0, with no background bitmap and no command buttons.
		switch ( mode)
		{
		case 0:
			width = 176;
			height = 505;
			break;
		case 1:
			width = 651;
			height = 176;
			break;
		case 2:
			width = 176;
			height = 505;
			break;
		case 3:
			width = 651;
			height = 176;
			break;
		case 4:
			width = 194;
			height = 651;
			break;
		case 5:
			width = 651;
			height = 194;
			break;
		}
		setContentView(layout);
		buildLayout();
		
		// Window size is applied after the content is built, from design units through
		// ScreenScale.scaleSize.
		WindowManager.LayoutParams p = new WindowManager.LayoutParams();
		p.copyFrom(getWindow().getAttributes());
		p.width = ScreenScale.scaleSize(width);
		p.height = ScreenScale.scaleSize(height);
		getWindow().setAttributes(p);
	}
	private void buildLayout()
	{
		// Back key and outside touches do not cancel the panel.
		setCancelable(false);
		ImageView bgView = new ImageView(getContext());
		bgView.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		bgView.setScaleType(ImageView.ScaleType.FIT_XY);
		
		ScreenScale.applySize(width, height, bgView);
		
		// Even modes use the portrait background and odd modes the landscape one, matching the
		// panel shape set in onCreate.
		switch ( mode )
		{
		case 0:
			background = BitmapLoader.loadBitmap(getContext(), R.drawable.ok_p_bg);
			break;
		case 1:
			background = BitmapLoader.loadBitmap(getContext(), R.drawable.ok_l_bg);
			break;
		case 2:
			background = BitmapLoader.loadBitmap(getContext(), R.drawable.ok_p_bg);
			break;
		case 3:
			background = BitmapLoader.loadBitmap(getContext(), R.drawable.ok_l_bg);
			break;
		case 4:
			background = BitmapLoader.loadBitmap(getContext(), R.drawable.ok_p_bg);
			break;
		case 5:
			background = BitmapLoader.loadBitmap(getContext(),R.drawable.ok_l_bg);
			break;
		}

		bgView.setImageBitmap(background);
		layout.addView(bgView);
		
		switch ( mode )
		{
		case 0:
			addCurtainPortraitButtons();
			break;
		case 1:
			addCurtainLandscapeButtons();
			break;
		case 2:
			addBlindPortraitButtons();
			break;
		case 3:
			addBlindLandscapeButtons();
			break;
		case 4:
			addDimmerPortraitButtons();
			break;
		case 5:
			addDimmerLandscapeButtons();
			break;
		}

		GImage closeBtn = new GImage(getContext());
		closeBtn.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		closeBtn.setImageResource(R.drawable.icon_close);
		closeBtn.setY(ScreenScale.scaleSize(10));
		// Placed 50 design units in from the right edge: x 126 for a 176-wide panel.
		closeBtn.setX(ScreenScale.scaleSize(width - 50));
		ScreenScale.applySize(28, 30, closeBtn);
		closeBtn.setOnClickListener(closeListener);
		layout.addView(closeBtn);
		
		setOnDismissListener(dismissListener);
	}
	
	// The view id is also the command code sent when the button is clicked
	private void addButton(int icon, int id, Point position, Point2 size)
	{
		ImageView btn = new ImageView(getContext());
		btn.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		btn.setScaleType(ImageView.ScaleType.FIT_XY);
		// Size and position are design units passed through ScreenScale, like the panel itself.
		ScreenScale.applySize(size.x, size.y, btn);
		btn.setBackgroundResource(icon);
		btn.setX(ScreenScale.scaleSize(position.x));
		btn.setY(ScreenScale.scaleSize(position.y));
		// The id set here is what ControlButtonClickListener switches on, so a code outside 47, 48
		// and 56 to 63 gives a button that does nothing.
		btn.setId(id);
		btn.setOnClickListener(curtainListener);
		layout.addView(btn);
	}
	
	private void addCurtainPortraitButtons()
	{
		// Centered horizontally: (176 - 76) / 2 = 50 for the portrait width.
		addButton(R.drawable.curtain_up_btn, 47, new Point((width-76)/2,120), new Point2(76,76));
		addButton(R.drawable.curtain_down_btn, 48, new Point((width-76)/2,300), new Point2(76,76));
	}
	private void addCurtainLandscapeButtons()
	{
		// Centered vertically: (176 - 76) / 2 = 50 for the landscape height.
		addButton(R.drawable.curtain_open_btn, 47, new Point(170,(height-76)/2), new Point2(76,76));
		addButton(R.drawable.curtain_close_btn, 48, new Point(410,(height-76)/2), new Point2(76,76));
	}
	private void addBlindPortraitButtons()
	{
		addButton(R.drawable.curtain_up_btn, 56, new Point((width-76)/2,60), new Point2(76,76));
		addButton(R.drawable.curtain_stop_btn, 57, new Point((width-76)/2,210), new Point2(76,76));
		addButton(R.drawable.curtain_down_btn, 58, new Point((width-76)/2,360), new Point2(76,76));		
	}
	private void addBlindLandscapeButtons()
	{
		addButton(R.drawable.curtain_open_btn, 56, new Point(100,(height-76)/2), new Point2(76,76));
		addButton(R.drawable.curtain_stop_btn, 57, new Point(290, (height - 76)/2), new Point2(76,76));
		addButton(R.drawable.curtain_close_btn, 58, new Point(480,(height-76)/2), new Point2(76,76));		
	}
	private void addDimmerPortraitButtons()
	{
		addButton(R.drawable.curtain_up_btn, 56, new Point(90,100), new Point2(76,76));
		addButton(R.drawable.curtain_stop_btn, 57, new Point(90,290), new Point2(76,76));
		addButton(R.drawable.curtain_down_btn, 58, new Point(90,480), new Point2(76,76));

		// Level buttons are spaced 120 units apart, from code 59 with the adjust_20p image at y 50
		// to code 63 with adjust_100p at y 530.
		addButton(R.drawable.bintronic_p_adjust_100p, 63, new Point(30, 530), new Point2(48,86));
		addButton(R.drawable.bintronic_p_adjust_80p,  62, new Point(30, 410), new Point2(48,86));
		addButton(R.drawable.bintronic_p_adjust_60p,  61, new Point(30, 290), new Point2(48,86));
		addButton(R.drawable.bintronic_p_adjust_40p,  60, new Point(30, 170), new Point2(48,86));
		addButton(R.drawable.bintronic_p_adjust_20p,  59, new Point(30, 50),  new Point2(48,86));
	}
	private void addDimmerLandscapeButtons()
	{
		addButton(R.drawable.curtain_open_btn,  56, new Point(100,30), new Point2(76,76));
		addButton(R.drawable.curtain_stop_btn,  57, new Point(290,30), new Point2(76,76));
		addButton(R.drawable.curtain_close_btn, 58, new Point(480,30), new Point2(76,76));

		// Landscape level buttons run left to right from code 59 at x 50 to code 63 at x 530, also
		// 120 apart, on the row below the move buttons.
		addButton(R.drawable.bintronic_l_adjust_100p, 63, new Point(530,120), new Point2(86,48));
		addButton(R.drawable.bintronic_l_adjust_80p,  62, new Point(410, 120), new Point2(86,48));
		addButton(R.drawable.bintronic_l_adjust_60p,  61, new Point(290, 120), new Point2(86,48));
		addButton(R.drawable.bintronic_l_adjust_40p,  60, new Point(170, 120), new Point2(86,48));
		addButton(R.drawable.bintronic_l_adjust_20p,  59, new Point(50,  120),  new Point2(86,48));
	}
	/**
	 * Both command entry points return at once; the ItouchController call runs on a new thread per
	 * click.
	 */
	public void queryCommand(int command, int address)
	{
		new ControlQueryThread(this, command,address).start();
	}
	public void sendCommand(int command, int address)
	{
		new ControlCommandThread(this, command,address).start();
	}

	/**
	 * Any exception while making or showing the toast is caught and dropped, so this never throws
	 * into the posting handler.
	 */
	final void showToast(int resId)
	{
		try
		{
			Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
		}
		catch (Exception exception)
		{
		}
	}
}
