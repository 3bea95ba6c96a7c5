/*
 * Stores one boolean per key in a private preferences file. setCompleted writes true, and
 * isCompleted reads false for any key never written. apply writes to disk in the background, but
 * reads in the same process see the new value at once.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which welcome screens were completed.
 */
public class WelcomePreferences {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("welcome_screen", Context.MODE_PRIVATE);
    }

    public static boolean isCompleted(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void setCompleted(Context context, String key) {
        prefs(context).edit().putBoolean(key, true).apply();
    }
}
