/*
 * Shows a single app-wide progress dialog held in a static field. showRquestWait replaces any
 * current dialog, and dissmiss closes it. The title and message are read from string resources on
 * the first show and then cached in static fields for every later call.
 */
package com.allalix.jphero.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.allalix.jphero.R;

public class ProgressDialogUtil {
    static ProgressDialog progressDialog;
    static String sendRequestText;
    static String pleaseWaitText;
    /**
     * Any dialog already showing is dismissed first, so only one is ever held.
     */
    public static void showRquestWait(Context context) {
        initshowRequestWatiStr(context);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // The two false arguments make the dialog non-indeterminate and not cancelable by the
        // user, so only dissmiss or a later show removes it.
        progressDialog = ProgressDialog.show(context, sendRequestText, pleaseWaitText, false, false);
    }

    /**
     * The field keeps its reference after dismissal, so repeated calls dismiss the same dialog
     * again.
     */
    public static void dissmiss() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Each string is loaded only while its field is null, so text read on first use stays for the
     * life of the process.
     */
    private static void initshowRequestWatiStr(Context context) {
        if (sendRequestText == null) {
            sendRequestText = context.getString(R.string.send_request_text);
        }
        if (pleaseWaitText == null) {
            pleaseWaitText = context.getString(R.string.please_wait_text);
        }

    }
}
