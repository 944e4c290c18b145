/*
 * Builds the connect-address dialog: a fixed 450 by 250 design-unit panel scaled by ScreenScale,
 * showing the current gateway name, an OK button and a close icon. The saved gateway id from
 * ParamDao seeds selectedValue. Tapping the address field opens a list popup whose pick updates
 * selectedValue and the shown name, and only the OK listener writes the choice back. The listeners
 * hold this dialog and read its package fields addressView, selectedValue, adapter and activity,
 * so buildContent must set those before any click arrives.
 */
package bellevo.griever.app.itouch;

import app.util.ViewUtil;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import bellevo.griever.app.itouch.bitmap.ScreenScale;
import bellevo.griever.app.itouch.database.ParamDao;
import bellevo.griever.app.itouch.model.ConnectionConfig;
import bellevo.griever.app.itouch.model.Point2;

public class ConnectAddressDialog extends AlertDialog
{
	private RelativeLayout layout;
	private int width;
	private int height;
	
	/**
	 * Shows the chosen gateway's device name and is also the tap target that opens the list.
	 */
	TextView addressView;
	/**
	 * Pending gateway id: seeded from ParamDao, changed by list picks, saved on OK.
	 */
	int selectedValue;
	SpinnerItemAdapter adapter;

	final HomeActivity activity;
	private View.OnClickListener closeListener = new ConnectDialogCloseListener(this);
	private View.OnClickListener addressListener = new ConnectAddressClickListener(this);
	private View.OnClickListener saveListener = new ConnectSaveClickListener(this);
	
	public ConnectAddressDialog(HomeActivity homeActivity, Context context) 
	{
		super(context, R.style.CustomDialog);
		activity = homeActivity;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Clearing these flags lets the dialog window take focus and input-method input.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		layout = new RelativeLayout(getContext());
		// Sizes are set before buildContent, which places the close icon at width - 70, i.e. x
		// 380.
		width = 450;
		height = 250;
		
		setContentView(layout);
		buildContent();
		
		// Size is applied after setContentView by copying the current window attributes and
		// overriding only width and height, each passed through ScreenScale.scaleSize.
		WindowManager.LayoutParams p = new WindowManager.LayoutParams();
		p.copyFrom(getWindow().getAttributes());
		p.width = ScreenScale.scaleSize(width);
		p.height = ScreenScale.scaleSize(height);
		getWindow().setAttributes(p);
	}
	
	private void buildContent()
	{
		selectedValue = ParamDao.getCurrentGatewayId();
		ImageView bg = new ImageView(getContext());
		bg.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		bg.setScaleType(ImageView.ScaleType.FIT_XY);
		// The background image fills the whole panel.
		ScreenScale.applySize(width, height, bg);
		bg.setBackgroundResource(R.drawable.setting_bg);
		layout.addView(bg);
		
		TextView title = activity.createTextView(activity.getString(R.string.connect_address), new Point(20,70), new Point2(100,30));
		title.setGravity(Gravity.RIGHT);
		title.setTextSize(ScreenScale.textSize);
		layout.addView(title);
		
		addressView = new TextView(getContext());
		RelativeLayout.LayoutParams p = ViewUtil.newWrapRelativeLayoutParams();
		addressView.setLayoutParams(p);
		ScreenScale.applyWidth(220, addressView);
		addressView.setX(ScreenScale.scaleSize(140));
		addressView.setY(ScreenScale.scaleSize(60));
		addressView.setBackgroundResource(R.drawable.spn_bg_default);
		addressView.setTextColor(Color.BLACK);
		addressView.setTextSize(ScreenScale.textSize + ScreenScale.scaledFloat(2));
		addressView.setSingleLine(true);
		addressView.setOnClickListener(addressListener);
		
		List<ConnectionConfig> list = ParamDao.getGateways();
		// The adapter is built once here and reused by every list popup this dialog opens.
		adapter = new SpinnerItemAdapter(this, getContext(), list);
		// The first entry whose id equals the saved gateway id supplies the initial text.
		// With no match the field stays blank while selectedValue keeps the saved id.
		for ( int i = 0; i < list.size(); i++ )
		{
			if ( list.get(i).id == selectedValue )
			{
				addressView.setText(list.get(i).deviceName);
				break;
			}
		}
		layout.addView(addressView);
		
		Button okBtn = new Button(getContext());
		okBtn.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		okBtn.setBackgroundResource(R.drawable.y_btn);
		okBtn.setX(ScreenScale.scaleSize(300));
		okBtn.setY(ScreenScale.scaleSize(150));
		ScreenScale.applySize(70, 48, okBtn);
		okBtn.setGravity(Gravity.CENTER);
		okBtn.setOnClickListener(saveListener);
		layout.addView(okBtn);
		
		// The label has the same point and size as the OK button and is added after it, so it
		// draws on top of the button.
		TextView okLabel = activity.createTextView(activity.getString(R.string.ok), new Point(300, 150), new Point2(70,48));
		okLabel.setGravity(Gravity.CENTER);
		okLabel.setTextSize(ScreenScale.textSize);
		okLabel.setTextColor(Color.BLACK);
		
		layout.addView(okLabel);
		
		// Close icon sits 70 design units left of the right edge and 10 down.
		ImageView close = activity.createImageView(null, new Point(width - 70, 10), new Point2(28,30), true);
		close.setImageResource(R.drawable.icon_close);
		close.setOnClickListener(closeListener);
		layout.addView(close);
	}
	
	/**
	 * Each call builds and shows a new list dialog over the shared adapter; a pick calls
	 * AddressSelectListener with the row index.
	 */
	final void showAddressList()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setAdapter(adapter, new AddressSelectListener(this));
		builder.show();
	}
}
