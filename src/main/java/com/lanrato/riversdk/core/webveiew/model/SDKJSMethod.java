package com.lanrato.riversdk.core.webveiew.model;

import android.app.Activity;

import com.lanrato.riversdk.core.webveiew.SDKWebView;

/**
 * Base of the objects that a page's script reaches through SDKWebView.addJavascriptInterface.
 */
public class SDKJSMethod {

    protected Activity activity;

    protected SDKWebView webView;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setWebView(SDKWebView webView) {
        this.webView = webView;
    }
}
