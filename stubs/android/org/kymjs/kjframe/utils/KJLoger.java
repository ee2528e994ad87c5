/*
 * Stand-in for the KJFrame library (org.kymjs.kjframe), which no registry serves: debug logging.
 * Only the members that the project calls.
 */
package org.kymjs.kjframe.utils;

import android.util.Log;

public class KJLoger {

    public static void debug(String msg) {
        Log.d("debug", msg);
    }
}
