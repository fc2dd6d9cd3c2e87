/*
 * Reads and writes string values in the app's default shared preferences.
 */
package kr.go.talleria.app.birds.ko.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferenceUtil {

    public static String getSharedPreference(Context context, String key, String defValue) {
        // Returns defValue when the key has no stored value.
        return preferences(context).getString(key, defValue);
    }

    public static void putSharedPreference(Context context, String key, String value) {
        // commit writes synchronously, so the next getSharedPreference call sees the new value.
        preferences(context).edit().putString(key, value).commit();
    }

    private static SharedPreferences preferences(Context context) {
        // Using the application context means every caller shares one preference file, whatever
        // Context it passes.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }
}
