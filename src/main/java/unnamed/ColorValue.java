/*
 * Holds one color int: the given color when it is non-null, otherwise the fallback.
 */
package unnamed;

import android.graphics.Color;

public class ColorValue {

    private int color = Color.GRAY;

    public ColorValue(Integer color, int defaultColor) {
        this.color = defaultColor;
        if (color != null) {
            this.color = color;
        }
    }

    public int getColor() {
        return color;
    }

}
