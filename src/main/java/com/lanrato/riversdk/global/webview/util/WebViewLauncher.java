/*
 * Builds a frame holding a script-enabled web view with a horizontal progress bar over it, places
 * the frame in a full-screen themed dialog, then loads the URL and shows the dialog. The dialog is
 * not returned, so callers cannot close it themselves.
 */
package com.lanrato.riversdk.global.webview.util;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lanrato.riversdk.common.utils.ResourceUtils;
import com.lanrato.riversdk.core.view.BaseDialog;
import com.lanrato.riversdk.core.webveiew.SDKWebView;

/**
 * Shows a page full screen over the activity; back closes it.
 */
public class WebViewLauncher {

    public static void openWebView(Activity activity, String url) {
        FrameLayout layout = new FrameLayout(activity);
        ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        SDKWebView webView = new SDKWebView(activity, progressBar);
        layout.addView(webView);
        // Added second, so the bar draws over the page at the top, and WRAP_CONTENT height keeps
        // it a thin strip.
        layout.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // A style name that isn't found yields 0, and Dialog then uses the context's default
        // dialog theme.
        BaseDialog dialog = new BaseDialog(activity, ResourceUtils.getStyleId(activity, "g1_dialog_style"));
        dialog.setContentView(layout);
        dialog.fullScreen();
        // Loading starts before show. SDKWebView hides the bar once progress reaches 100.
        webView.loadUrl(url);
        dialog.show();
    }
}
