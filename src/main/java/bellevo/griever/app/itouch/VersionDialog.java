package bellevo.griever.app.itouch;

import app.util.ViewUtil;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bellevo.griever.app.itouch.bitmap.ScreenScale;

public class VersionDialog extends AlertDialog {
	/**
	 * Created in onCreate; initBody adds every child to it, so it must be set before initBody
	 * runs.
	 */
	private LinearLayout contentLayout;
	/**
	 * Source of string resources and of the package manager used for the version lookup.
	 */
	final SettingActivity container;

	public VersionDialog(SettingActivity activity, Context context) {
		super(context, R.style.CustomDialog);
		container = activity;
	}

	private void initBody() {
		TextView t = new TextView(getContext());
		// The title is drawn 4 units larger than ScreenScale.textSize, e.g. 18 when textSize is
		// 14.
		t.setTextSize((ScreenScale.textSize + 4.0F));
		t.setText(container.getString(R.string.version_info));
		t.setTextColor(Color.BLACK);
		this.contentLayout.addView(t);
		LinearLayout l = new LinearLayout(getContext());
		// Horizontal row whose children line up along its bottom edge, holding the launcher icon
		// and app name.
		l.setGravity(Gravity.BOTTOM);
		this.contentLayout.addView(l);
		ImageView v = new ImageView(getContext());
		v.setLayoutParams(ViewUtil.newWrapLinearLayoutParams());
		v.setImageResource(R.drawable.ic_launcher);
		ScreenScale.applySize(78, 78, v);
		l.addView(v);
		TextView myTextView = new TextView(getContext());
		myTextView.setTextSize(ScreenScale.textSize);
		myTextView.setText(container.getString(R.string.app_name));
		myTextView.setTextColor(Color.BLACK);
		l.addView(myTextView);
		myTextView = new TextView(getContext());
		myTextView.setTextSize(ScreenScale.textSize);
		myTextView.setText(container.getString(R.string.product) + " : "
				+ container.getString(R.string.product_msg));
		myTextView.setTextColor(Color.BLACK);
		this.contentLayout.addView(myTextView);
		// Shown if getPackageInfo throws NameNotFoundException; the stack trace is printed and the
		// dialog still opens.
		String sVersionName = "1.0.2";
		PackageInfo pi;
		try {
			pi = container.getPackageManager().getPackageInfo(
					container.getPackageName(), 0);
			sVersionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		myTextView = new TextView(getContext());
		myTextView.setTextSize(ScreenScale.textSize);
		myTextView.setText(container.getString(R.string.version) + " : "
				+ sVersionName);
		myTextView.setTextColor(Color.BLACK);
		this.contentLayout.addView(myTextView);
		myTextView = new TextView(getContext());
		myTextView.setTextSize(ScreenScale.textSize);
		myTextView.setText(container.getString(R.string.copyright) + " : "
				+ container.getString(R.string.copyright_msg));
		myTextView.setTextColor(Color.BLACK);
		this.contentLayout.addView(myTextView);
		myTextView = new TextView(getContext());
		myTextView.setTextSize(ScreenScale.textSize);
		myTextView.setText(container.getString(R.string.suggestion) + " : "
				+ container.getString(R.string.suggestion_msg));
		myTextView.setTextColor(Color.BLACK);
		this.contentLayout.addView(myTextView);
		myTextView = new TextView(getContext());
		myTextView.setTextSize(ScreenScale.textSize);
		myTextView.setText(container.getString(R.string.developer) + " : "
				+ container.getString(R.string.developer_msg));
		myTextView.setTextColor(Color.BLACK);
		this.contentLayout.addView(myTextView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		// let the dialog take focus and the soft keyboard
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		LinearLayout linearLayout = new LinearLayout(getContext());
		this.contentLayout = linearLayout;
		this.contentLayout.setOrientation(LinearLayout.VERTICAL);
		this.contentLayout.setBackgroundColor(Color.WHITE);
		// Padding of 20 is scaled by ScreenScale and applied to all four sides.
		int v = ScreenScale.scaleSize(20);
		this.contentLayout.setPadding(v, v, v, v);
		setContentView(this.contentLayout);
		// Must come after contentLayout is assigned, since initBody adds views to it.
		initBody();
	}
}
