/*
 * Reads and writes single typed values in the app's default SharedPreferences. Each key is given
 * as a string resource id, which context.getString turns into the stored key. The getters return
 * defaultValue when the key is absent. They throw ClassCastException when the key holds another
 * type.
 */
package app.util;

import android.content.Context;
import android.preference.PreferenceManager;

public class PrefUtil {

	/**
	 * Each call fetches the default preferences afresh. Nothing is cached, so a value written by a
	 * put method is visible on the next read.
	 */
	public static float getFloatPref(Context context, int prefKeyResId, float defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getFloat(context.getString(prefKeyResId), defaultValue);
	}
	
	public static int getIntPref(Context context, int prefKeyResId, int defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(context.getString(prefKeyResId), defaultValue);
	}

	public static String getStringPref(Context context, int prefKeyResId, String defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(prefKeyResId), defaultValue);
	}

	public static boolean getBooleanPref(Context context, int prefKeyResId, boolean defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(prefKeyResId), defaultValue);
	}
	
	/**
	 * commit() writes to storage synchronously and blocks the calling thread until it finishes.
	 * Its boolean success result is discarded by every put method here.
	 */
	public static void putFloatPref(Context context, int prefKeyResId, float value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat(context.getString(prefKeyResId), value).commit();
	}
	
	public static void putIntPref(Context context, int prefKeyResId, int value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(context.getString(prefKeyResId), value).commit();
	}
	
	public static void putStringPref(Context context, int prefKeyResId, String value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getString(prefKeyResId), value).commit();
	}
	
	public static void putBooleanPref(Context context, int prefKeyResId, boolean value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(prefKeyResId), value).commit();
	}
}
