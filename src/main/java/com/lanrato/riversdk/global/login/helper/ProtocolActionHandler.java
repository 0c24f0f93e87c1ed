/*
 * Opens the configured terms or privacy page in a full-screen web dialog over the given activity.
 * The URLs come from the SDK settings.
 */
package com.lanrato.riversdk.global.login.helper;

import android.app.Activity;

import com.lanrato.riversdk.global.webview.util.WebUrlConfig;
import com.lanrato.riversdk.global.webview.util.WebViewLauncher;

public class ProtocolActionHandler {

    public void showProtocol(Activity activity) {
        WebViewLauncher.openWebView(activity, WebUrlConfig.getTermsUrl());
    }

    public void showPrivacy(Activity activity) {
        WebViewLauncher.openWebView(activity, WebUrlConfig.getPrivacyUrl());
    }
}
