package com.lanrato.riversdk.core.webveiew;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * A WebView that runs page script, opens links inside itself and shows loading progress on the
 * given bar, which hides once the page is loaded.
 */
public class SDKWebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public SDKWebView(Activity activity, final ProgressBar progressBar) {
        super(activity);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Calls method(args) in the page; args is the argument list as script source.
     */
    public void invokeJSMethod(String method, String args) {
        evaluateJavascript(method + "(" + args + ")", null);
    }
}
