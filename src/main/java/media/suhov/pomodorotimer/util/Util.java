/*
 * Converts density-independent pixels to screen pixels using the display's density.
 */
package media.suhov.pomodorotimer.util;

import android.content.Context;

public class Util {

    public static float dpToPx(int dp, Context context) {
        // At density 2.0, 8 dp returns 16.0 px, unrounded.
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
