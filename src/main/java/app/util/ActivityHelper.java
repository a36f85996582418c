package app.util;

import android.app.Activity;

/**
 * Shared screen state: the pick mode that the gallery pick and the camera both set, and the call
 * each screen makes right after its layout is set.
 */
public final class ActivityHelper {
    public static int pickMode;

    private ActivityHelper() {
    }

    public static void init(Activity activity) {
    }
}
