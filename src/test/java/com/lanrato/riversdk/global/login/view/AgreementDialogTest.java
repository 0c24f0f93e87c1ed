/*
 * Robolectric tests of AgreementDialog cover its tips text, the terms button opening the terms
 * page in a separate dialog, the accept and close buttons, and the tips under a Chinese locale.
 * Each dialog gets a RecordingCallback that notes whether the dialog was still showing when
 * called. That lets the tests check that confirm and cancel both arrive after dismissal.
 */
package com.lanrato.riversdk.global.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanrato.riversdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AgreementDialogTest {

    /**
     * setup() takes the activity through its lifecycle to resumed, so dialogs attached to it can
     * show.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void termsOpenThePageAcceptConfirmsAndCloseCancels() {
        RecordingCallback callback = new RecordingCallback();
        AgreementDialog dialog = new AgreementDialog(activity, callback);
        // Set before any click, because RecordingCallback reads the dialog's showing state on each
        // event.
        callback.dialog = dialog;
        dialog.show();
        assertEquals("Welcome to River. Please read and accept the Terms of Service and the Privacy Policy to continue.",
                ((TextView) dialog.findViewById(R.id.tv_agreements_tips)).getText().toString());

        dialog.findViewById(R.id.btn_terms).performClick();
        // The terms page is a new dialog from WebViewLauncher, not a view inside the agreement
        // dialog.
        Dialog page = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, page);
        // android.R.id.content holds the FrameLayout that WebViewLauncher built. Its first child
        // is the web view and its second is the progress bar.
        ViewGroup pageLayout = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // Expected to be the RiverSDK.TermsUrl value as loaded by SdkContext.
        assertEquals("http://localhost:8080/terms.html", shadowOf((WebView) pageLayout.getChildAt(0)).getLastLoadedUrl());
        // Back must neither close the agreement dialog nor fire either callback.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertTrue(callback.events.isEmpty());

        // Accept on the first dialog. Its callback is checked at the end, alongside the
        // close-button result from a second dialog.
        dialog.findViewById(R.id.btn_accept).performClick();
        RecordingCallback closeCallback = new RecordingCallback();
        AgreementDialog closeDialog = new AgreementDialog(activity, closeCallback);
        closeCallback.dialog = closeDialog;
        closeDialog.show();
        closeDialog.findViewById(R.id.iv_close_btn).performClick();

        assertEquals(Arrays.asList("confirm after dismiss"), callback.events);
        assertEquals(Arrays.asList("cancel after dismiss"), closeCallback.events);
    }

    @Test
    public void tipsInChinaAreThePlainString() {
        Locale locale = Locale.getDefault();
        // The locale is switched before the dialog is built, and the finally block restores it so
        // later tests see the original.
        Locale.setDefault(Locale.CHINA);
        try {
            // A null callback suffices because no button is clicked.
            AgreementDialog dialog = new AgreementDialog(activity, null);
            assertEquals(activity.getString(R.string.g1_sdk_agreements_tips),
                    ((TextView) dialog.findViewById(R.id.tv_agreements_tips)).getText().toString());
        } finally {
            Locale.setDefault(locale);
        }
    }
}
