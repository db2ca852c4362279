/*
 * Integer settings in the subtitle preferences file: get returns 0 for a missing key, and putInt
 * does the same as put.
 */
package helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The subtitle settings: size, colours and the chosen colour entries.
 */
public class PrefsStore {

    private final SharedPreferences prefs;

    public PrefsStore(Context context) {
        prefs = context.getSharedPreferences("subtitle", Context.MODE_PRIVATE);
    }

    public int get(String key) {
        return prefs.getInt(key, 0);
    }

    public void put(String key, int value) {
        // apply writes in the background, but reads in this process see the new value at once.
        prefs.edit().putInt(key, value).apply();
    }

    public void putInt(String key, int value) {
        put(key, value);
    }
}
