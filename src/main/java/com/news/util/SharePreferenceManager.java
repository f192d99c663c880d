/*
 * Overloads by value type over the default SharedPreferences. The getters return the stored int,
 * boolean or string set, or else the given default or null. Each setter writes one key with
 * commit, which returns only after the write is done.
 */
package com.news.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Reads and writes the app's settings in the default shared preferences.
 */
public class SharePreferenceManager {

	static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * SharedPreferences throws ClassCastException here if the key holds a value that is not an
	 * int, and the boolean getter does the same for non-booleans.
	 */
	public static int getDefaults(String key, Context context, int defaultValue) {
		return prefs(context).getInt(key, defaultValue);
	}

	public static boolean getDefaults(String key, Context context,
			boolean defaultValue) {
		return prefs(context).getBoolean(key, defaultValue);
	}

	/**
	 * Gives a copy of the stored set that callers may change and save back, or null when none is
	 * stored.
	 */
	public static Set<String> getDefaults(String key, Context context) {
		Set<String> value = prefs(context).getStringSet(key, null);
		return value == null ? null : new HashSet<String>(value);
	}

	public static void setDefaults(String key, int value, Context context) {
		prefs(context).edit().putInt(key, value).commit();
	}

	public static void setDefaults(String key, boolean value, Context context) {
		prefs(context).edit().putBoolean(key, value).commit();
	}

	public static void setDefaults(String key, Set<String> value,
			Context context) {
		prefs(context).edit().putStringSet(key, value).commit();
	}
}
