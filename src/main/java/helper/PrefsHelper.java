/*
 * Thin wrappers over SharedPreferences in private mode; getInt returns defaultValue for a missing
 * key.
 */
package helper;

import android.content.Context;

/**
 * Reads and writes ints in a named SharedPreferences file. The drawing progress lives in
 * "drawapp": key = drawing index as a string, value = steps done.
 */
public class PrefsHelper {

    public static int getInt(Context context, String prefsName, String key, int defaultValue) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void setInt(Context context, String prefsName, String key, int value) {
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // getInt right after sees the new value.
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
