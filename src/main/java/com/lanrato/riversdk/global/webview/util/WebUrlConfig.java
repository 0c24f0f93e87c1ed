/*
 * Reads page URLs by key from the shared SDK settings. A key absent from the settings yields null.
 */
package com.lanrato.riversdk.global.webview.util;

import com.lanrato.riversdk.core.model.SdkContext;

public class WebUrlConfig {

    private static String getUrl(String key) {
        return SdkContext.getInstance().getSDKConfig().getStringData(key);
    }

    public static String getTermsUrl() {
        return getUrl("RiverSDK.TermsUrl");
    }

    public static String getPrivacyUrl() {
        return getUrl("RiverSDK.PrivacyUrl");
    }

    public static String getWebPrivacyUrl() {
        return getUrl("RiverSDK.WebPrivacyUrl");
    }
}
