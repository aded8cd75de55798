/*
 * Each call reads the context's current DisplayMetrics again, with nothing cached. AdManager turns
 * these values into the dp and px sizes it puts into ad slots.
 */
package com.jallaro.topic.book.ad;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes for ad slots, read from the context's DisplayMetrics.
 */
public final class UIUtils {

    private UIUtils() {
    }

    /**
     * Dividing by density turns pixels into dp. For example, 1080 px at density 3.0 gives 360 dp.
     */
    public static float getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels / metrics.density;
    }

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen height in px. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float px2dip(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
