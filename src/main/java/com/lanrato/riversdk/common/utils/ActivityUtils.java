/*
 * Guards UI work against a gone activity. An activity counts as alive only when it is non-null,
 * not finishing and not destroyed.
 */
package com.lanrato.riversdk.common.utils;

import android.app.Activity;
import android.app.Dialog;

public class ActivityUtils {

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static void dismissDialog(Dialog dialog) {
        // Dismissing only a showing dialog makes repeat calls and null harmless.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
