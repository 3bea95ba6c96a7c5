/*
 * Helpers for the welcome screens. getKey builds a preference key from a class's fully qualified
 * name, so two classes with the same simple name in different packages do not collide. setTypeface
 * loads a font from the app's assets.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class WelcomeUtils {

    /**
     * The key under which a welcome screen class is marked completed.
     */
    public static String getKey(Class<?> welcomeClass) {
        return "welcome_completed." + welcomeClass.getName();
    }

    /**
     * An empty or null path leaves the view's typeface as it is.
     */
    public static void setTypeface(TextView view, String assetPath, Context context) {
        if (assetPath != null && assetPath.length() > 0) {
            // createFromAsset loads the font anew on every call and throws when the path is not
            // found in the assets.
            view.setTypeface(Typeface.createFromAsset(context.getAssets(), assetPath));
        }
    }
}
