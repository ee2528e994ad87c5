/*
 * Stand-in for the KJFrame library (org.kymjs.kjframe), which no registry serves: shows a short
 * toast from the running application. Only the members that the project calls.
 */
package org.kymjs.kjframe.ui;

import android.content.Context;
import android.widget.Toast;

public class ViewInject {

    public static void toast(String msg) {
        Context context = currentApplication();
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
