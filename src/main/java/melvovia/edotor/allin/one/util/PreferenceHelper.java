/*
 * Stores and reads boolean flags by key, logging each access. Saving uses commit, which writes
 * before returning, so a read right after sees the new value; a missing key reads as false.
 */
package melvovia.edotor.allin.one.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * All flags live in one private file, "MovieMakerPreferences".
 */
public class PreferenceHelper {
    public static void saveBoolean(Context ctx, String key, boolean flag) {
        Log.d("Utils", "Saving:" + key + ":" + flag);

        SharedPreferences.Editor prefsEditor = ctx.getSharedPreferences("MovieMakerPreferences", Context.MODE_PRIVATE).edit();
        prefsEditor.putBoolean(key, flag);
        prefsEditor.commit();
    }

    public static boolean loadBoolean(Context ctx, String key) {
        Log.d("Utils", "Get:" + key);

        SharedPreferences settings = ctx.getSharedPreferences("MovieMakerPreferences", Context.MODE_PRIVATE);
        return settings.getBoolean(key, false);
    }
}
