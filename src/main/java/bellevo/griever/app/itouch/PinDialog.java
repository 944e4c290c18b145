/*
 * Shows a 250 by 250 dialog that asks for a four-digit numeric code, with a confirm button and a
 * close icon. onCreate sets the unscaled size, builds the content and then sizes the window
 * through ScreenScale. buildContent loads expectedCode from gateway setting 10 for the activity's
 * current gateway. PinConfirmClickListener handles the confirm button using inputField and
 * expectedCode, and CancelClickListener dismisses the dialog from the close icon. The text and
 * image views come from helper methods on HomeActivity.
 */
package bellevo.griever.app.itouch;

import app.util.ViewUtil;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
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

import bellevo.griever.app.itouch.bitmap.ScreenScale;
import bellevo.griever.app.itouch.database.ParamDao;
import bellevo.griever.app.itouch.model.Point2;

/**
 *配置密码页面
 *
 */
public class PinDialog extends AlertDialog {
	final HomeActivity homeActivity;
	/**
	 * Created in buildContent and read by PinConfirmClickListener.
	 */
	EditText inputField;
	private View.OnClickListener confirmListener = new PinConfirmClickListener(this);
	private View.OnClickListener cancelListener = new CancelClickListener(this);
	private RelativeLayout contentLayout;
	/**
	 * Loaded in buildContent and compared as an int by PinConfirmClickListener, so leading zeros in
	 * the typed code do not matter.
	 */
	int expectedCode;
	// 对话框宽（缩放前尺寸）
	private int width;
	// 对话框高（缩放前尺寸）
	private int height;

	public PinDialog(HomeActivity activity, Context context) {
		super(context, R.style.CustomDialog);
		this.homeActivity = activity;
	}

	private EditText createInputField(Point point, Point2 size, int maxLength) {
		// Accepts numbers only, up to maxLength characters; only the width is scaled, so the
		// height follows the content.
		EditText editView = new EditText(getContext());
		RelativeLayout.LayoutParams params = ViewUtil.newWrapRelativeLayoutParams();
		editView.setGravity(Gravity.CENTER);
		editView.setLayoutParams(params);
		editView.setTextSize(ScreenScale.textSize);
		editView.setBackgroundResource(R.drawable.et_blue);
		editView.setInputType(InputType.TYPE_CLASS_NUMBER);
		InputFilter lengthFilter = new InputFilter.LengthFilter(maxLength);
		editView.setFilters(new InputFilter[]{lengthFilter});
		ScreenScale.applyWidth(size.x,  editView);
		editView.setX(ScreenScale.scaleSize(point.x));
		editView.setY(ScreenScale.scaleSize(point.y));
		return editView;
	}

	private void buildContent() {
		// Loaded again each time the dialog is built, so the code always matches the activity's
		// current gateway.
		expectedCode = ParamDao.getSettingValue(homeActivity.gatewaySid, 10);
		ImageView settingBg = new ImageView(getContext());
		settingBg.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		settingBg.setScaleType(ImageView.ScaleType.FIT_XY);
		ScreenScale.applySize(width, height, settingBg);
		settingBg.setBackgroundResource(R.drawable.setting_bg);
		contentLayout.addView(settingBg);
		TextView tv = homeActivity.createTextView(homeActivity.getString(R.string.device_id), new Point(50, 30), new Point2(150, 30));
		tv.setGravity(Gravity.LEFT);
		tv.setTextSize(ScreenScale.textSize);
		contentLayout.addView(tv);
		// Only shows the accepted range; the four-character filter on the input field is what
		// limits entry.
		TextView rangeText = homeActivity.createTextView("(0000~9999)", new Point(50, 60), new Point2(150, 30));
		rangeText.setGravity(Gravity.LEFT);
		rangeText.setTextSize(ScreenScale.textSize);
		contentLayout.addView(rangeText);
		// A maxLength of 4 matches the 0000 to 9999 range shown above.
		inputField = createInputField(new Point(50, 100), new Point2(120, 30), 4);
		contentLayout.addView(inputField);
		Button btn = new Button(getContext());
		btn.setLayoutParams(ViewUtil.newWrapRelativeLayoutParams());
		btn.setBackgroundResource(R.drawable.y_btn);
		btn.setX(ScreenScale.scaleSize(50));
		btn.setY(ScreenScale.scaleSize(150));
		ScreenScale.applySize(70, 48, btn);
		btn.setGravity(Gravity.CENTER);
		btn.setOnClickListener(confirmListener);
		contentLayout.addView(btn);
		// This label sits over the confirm button at the same point and size, 70 by 48 at (50,
		// 150).
		TextView tv2 = homeActivity.createTextView(homeActivity.getString(R.string.ok), new Point(50, 150), new Point2(70, 48));
		tv2.setGravity(Gravity.CENTER);
		tv2.setTextSize(ScreenScale.textSize);
		tv2.setTextColor(Color.BLACK);
		contentLayout.addView(tv2);
		// With a width of 250, the close icon sits at x 180, near the top-right corner.
		ImageView iconView = homeActivity.createImageView(null, new Point(width - 70, 10), new Point2(28, 30), true);
		iconView.setImageResource(R.drawable.icon_close);
		iconView.setOnClickListener(cancelListener);
		contentLayout.addView(iconView);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM+
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		contentLayout = new RelativeLayout(getContext());
		// Must be set before buildContent, which reads both values.
		this.width = 250;
		this.height = 250;
		setContentView(contentLayout);
		buildContent();
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getWindow().getAttributes());
        // The window is the same 250 units, scaled, so it matches the background image.
        params.width = ScreenScale.scaleSize(width);
        params.height = ScreenScale.scaleSize(height);
        getWindow().setAttributes(params);
	}
}
