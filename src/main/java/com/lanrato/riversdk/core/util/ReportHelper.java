/*
 * Logs a report event whose action is the given type and whose data is the activity's simple class
 * name.
 */
package com.lanrato.riversdk.core.util;

import android.app.Activity;

import com.lanrato.riversdk.core.monitor.RiverDataMonitor;

public class ReportHelper {

    public static void report(Activity activity, String type) {
        RiverDataMonitor.getInstance().trackEvent("report", type, activity.getClass().getSimpleName());
    }
}
