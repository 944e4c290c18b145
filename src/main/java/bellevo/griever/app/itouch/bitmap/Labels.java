/*
 * Turns category and action codes into localized strings through Context.getString, and turns
 * device type codes into fixed abbreviations. Any code without a case returns an empty string.
 */
package bellevo.griever.app.itouch.bitmap;

import android.content.Context;

import bellevo.griever.app.itouch.R;

public class Labels {

	/**
	 * Uses the same 0 to 5 category numbering as IconResources.categoryIconState, so one code
	 * selects both the label and the icon.
	 */
	public static String getCategoryName(Context context, int category) {
		switch (category) {
		case 0:
			return context.getString(R.string.home_app);
		case 1:
			return context.getString(R.string.scenario);
		case 2:
			return context.getString(R.string.light);
		case 3:
			return context.getString(R.string.curtain);
		case 4:
			return context.getString(R.string.power);
		case 5:
			return context.getString(R.string.place);
		}
		return "";
	}

	/**
	 * Categories 1, 2 and 4 share one label. Unknown categories give an empty string.
	 */
	public static String getActionName(Context context, int category) {
		switch (category) {
		case 0:
			return context.getString(R.string.set);
		case 1:
			return context.getString(R.string.point);
		case 2:
			return context.getString(R.string.point);
		case 3:
			return context.getString(R.string.group);
		case 4:
			return context.getString(R.string.point);
		}
		return "";
	}

	/**
	 * Returns literal strings rather than resource lookups, so these seven names (codes 0 to 6)
	 * are the same in every locale.
	 */
	public static String getDeviceName(Context context, int deviceType) {
		switch (deviceType) {
		case 0:
			return "TV";
		case 1:
			return "DVD";
		case 2:
			return "AMP";
		case 3:
			return "CD";
		case 4:
			return "STB";
		case 5:
			return "CATV";
		case 6:
			return "AC";
		}
		return "";
	}
}
