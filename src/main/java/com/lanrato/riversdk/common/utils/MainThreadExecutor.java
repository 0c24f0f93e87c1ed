/*
 * One shared instance starts a fresh thread for each background task and posts UI tasks to the
 * main looper's queue.
 */
package com.lanrato.riversdk.common.utils;

import android.os.Handler;
import android.os.Looper;

public class MainThreadExecutor {

    private static final MainThreadExecutor INSTANCE = new MainThreadExecutor();

    public static MainThreadExecutor getInstance() {
        return INSTANCE;
    }

    public void runInBackground(Runnable runnable) {
        new Thread(runnable).start();
    }

    public void runOnUiThread(Runnable runnable) {
        // Posts even when already on the main thread, so the task runs later rather than inline.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
