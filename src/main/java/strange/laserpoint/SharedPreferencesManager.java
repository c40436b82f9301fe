/*
 * Stores the circle's color, size and speed as ints in the app's default shared preferences, with
 * one static getter and setter per key.
 */
package strange.laserpoint;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.Log;

public class SharedPreferencesManager {

    static final String COLOR_KEY = "COLOR_KEY";
    static final String SIZE_KEY = "SIZE_KEY";
    static final String SPEED_KEY = "SPEED_KEY";

    /**
     * Defaults to red when no color has been saved; the value is read once for the log and once
     * for the result.
     */
    public static int getColor(Context context){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        Log.i("COLOR", String.valueOf(sp.getInt(COLOR_KEY, Color.RED)));
        return sp.getInt(COLOR_KEY, Color.RED);
    }

    public static void setColor(Context context, int color){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // apply writes to disk in the background, but a later get in the same process already sees
        // the new value.
        sp.edit().putInt(COLOR_KEY, color).apply();
    }

    /**
     * Size and speed both default to step 2 until the options screen saves a value.
     */
    public static int getSize(Context context){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getInt(SIZE_KEY, 2);
    }

    public static void setSize(Context context, int value){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putInt(SIZE_KEY, value).apply();
    }

    public static void setSpeed(Context context, int value){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putInt(SPEED_KEY, value).apply();
    }

    public static int getSpeed(Context context){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getInt(SPEED_KEY, 2);
    }

}
