/*
 * Reads and writes values in one private SharedPreferences file: an int for the version recorded
 * at app init, plus the music and vibration switches. Each write commits synchronously on the
 * calling thread, and each read falls back to a default when the key was never written.
 */
package com.talvefen.yajing.purifier.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PreferenceUtil2 {
	
	public static final String PREF_NAME = "TALVEFEN-YUNWA";
	
	public static final String KEY_APP_INIT_VERSION = "app_init_version";
	
	public static final String KEY_SHOW = "show";
	
	public static final String KEY_SWITCH_VIBRATION = "switch_vibration" ;
	
	public static final String KEY_SWITCH_MUSIC = "switch_music" ;
	
	public static void setAppInitVersion(Context context, int version) {
		putInt(context, KEY_APP_INIT_VERSION, version);
	}
	
	
	public static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}
	
	public static void putInt(Context context, String key, int value) {
		Editor editor = getPreferences(context).edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	public static void clearPreferences(Context context) {
		Editor editor = getPreferences(context).edit();
		// Removes every key in the file, so afterwards the switches read as off and the init
		// version reads as 0.
		editor.clear().commit();
	}

	public static int getAppInitVersion(Context context) {
		return getInt2(context, KEY_APP_INIT_VERSION);
	} 
	
	public static int getInt2(Context context, String key) {
		// An unset key reads as 0, which is what getAppInitVersion returns before any version has
		// been stored.
		return getPreferences(context).getInt(key, 0);
	}

	
	public static boolean isMusicSwitchOn2(Context context) {
		return getBoolean2(context, KEY_SWITCH_MUSIC);
	}
	
	public static boolean isVibrationSwitchOn2(Context context) {
		return getBoolean2(context, KEY_SWITCH_VIBRATION);
	}
	public static void setMusicSwitch2(Context context, boolean on) {
		putBoolean(context, KEY_SWITCH_MUSIC, on);
	}
	public static void setVibrationSwitch2(Context context, boolean on) {
		putBoolean(context, KEY_SWITCH_VIBRATION, on);
	}
	
	public static boolean getBoolean2(Context context, String key) {
		// An unset key reads as false, so both switches start off until they are set.
		return getPreferences(context).getBoolean(key, false);
	}
	public static void putBoolean(Context context, String key, boolean value) {
		Editor editor = getPreferences(context).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
}
