package com.allalix.jphero.utils;

import android.content.Context;

public class ViewUtil {

    /**
     * Converts dp to whole pixels, rounding to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds correctly for positive values only. e.g. 3dp at
        // density 1.5 gives 4.5 + 0.5, so 5px.
        return (int) (dpValue * scale + 0.5f);
    }
}
