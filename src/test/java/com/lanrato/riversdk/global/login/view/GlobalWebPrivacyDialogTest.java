/*
 * Robolectric tests of GlobalWebPrivacyDialog, which hosts the web privacy page in its own layout.
 * They check the loaded URL and that accept asks the page for its next protocol by script instead
 * of closing. They also check that the page finishing the flow through the sdkCtrl bridge confirms
 * once, after dismissal, that decline cancels before dismissal, and that the RiverSDK.HideSDKLogo
 * setting hides the icon.
 */
package com.lanrato.riversdk.global.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.lanrato.riversdk.R;
import com.lanrato.riversdk.core.model.SdkContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GlobalWebPrivacyDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private GlobalWebPrivacyDialog showDialog(RecordingCallback callback) {
        GlobalWebPrivacyDialog dialog = new GlobalWebPrivacyDialog(activity, callback);
        // Assigned before show so any callback fired can read the dialog's state.
        callback.dialog = dialog;
        dialog.show();
        return dialog;
    }

    private static ShadowWebView webViewOf(GlobalWebPrivacyDialog dialog) {
        // The web view is the first child of fl_content_view.
        return shadowOf((WebView) ((ViewGroup) dialog.findViewById(R.id.fl_content_view)).getChildAt(0));
    }

    @Test
    public void acceptAsksForTheNextProtocolAndThePageFinishConfirmsOnce() throws Exception {
        RecordingCallback callback = new RecordingCallback();
        GlobalWebPrivacyDialog dialog = showDialog(callback);
        ShadowWebView webView = webViewOf(dialog);
        // The RiverSDK.WebPrivacyUrl value from the shared settings.
        assertEquals("http://localhost:8080/web_privacy.html", webView.getLastLoadedUrl());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_sdk_icon).getVisibility());

        dialog.findViewById(R.id.btn_accept).performClick();
        // The unescaped script is callJavascriptMethod("showNextProtocol",""), the method(args)
        // shape that SDKWebView.invokeJSMethod builds.
        assertEquals("callJavascriptMethod(\"showNextProtocol\",\"\")", webView.getLastEvaluatedJavascript());
        // Accept alone must not close the dialog, because the page decides when the flow ends.
        assertTrue(dialog.isShowing());

        // Fetched the way page script reaches it, by the name it was registered under.
        Object sdkCtrl = webView.getJavascriptInterface("sdkCtrl");
        Method finish = sdkCtrl.getClass().getMethod("viewProtocolFinish", String.class);
        // On current Android, page script can only call methods marked with @JavascriptInterface,
        // so the annotation is checked too.
        assertTrue(finish.isAnnotationPresent(JavascriptInterface.class));
        // Lets reflection call the method even if the bridge class itself is not public.
        finish.setAccessible(true);
        finish.invoke(sdkCtrl, "{}");
        // The second call checks that a repeated finish from the page does not confirm again.
        finish.invoke(sdkCtrl, "{}");
        assertEquals(Collections.singletonList("confirm after dismiss"), callback.events);
    }

    @Test
    public void declineCancelsThenDismisses() {
        RecordingCallback callback = new RecordingCallback();
        GlobalWebPrivacyDialog dialog = showDialog(callback);
        dialog.findViewById(R.id.btn_decline).performClick();
        // Unlike accept, decline reports cancel while the dialog is still up and only then closes
        // it.
        assertEquals(Arrays.asList("cancel while showing"), callback.events);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void hideLogoSettingHidesTheIcon() {
        SdkContext.SDKConfig config = SdkContext.getInstance().getSDKConfig();
        // Changes the shared singleton settings. The finally block resets the key so other tests
        // in the same process are unaffected.
        config.setProperty("RiverSDK.HideSDKLogo", "true");
        try {
            GlobalWebPrivacyDialog dialog = showDialog(new RecordingCallback());
            assertEquals(View.GONE, dialog.findViewById(R.id.iv_sdk_icon).getVisibility());
        } finally {
            config.setProperty("RiverSDK.HideSDKLogo", "false");
        }
    }
}
