package com.lanrato.riversdk.core.monitor;

import android.view.View;

import com.lanrato.riversdk.common.log.LogHelper;

/**
 * Stand-in for the SDK's event tracker: its data server can't be had here, so each event is
 * written to the log with what it was given.
 */
public class RiverDataMonitor {
    public static final String TAG = "RiverDataMonitor";

    private static final RiverDataMonitor INSTANCE = new RiverDataMonitor();

    public static RiverDataMonitor getInstance() {
        return INSTANCE;
    }

    public void trackShowPrivacy() {
        LogHelper.i(TAG, "show_privacy");
    }

    public void trackViewClick(Object page, View view) {
        LogHelper.i(TAG, "view_click page = " + page.getClass().getSimpleName() + ", view = " + view.getId());
    }

    public void trackEvent(String name, String action, String data) {
        LogHelper.i(TAG, "event name = " + name + ", action = " + action + ", data = " + data);
    }
}
