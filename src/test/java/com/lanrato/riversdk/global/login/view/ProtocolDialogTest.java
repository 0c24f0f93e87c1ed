/*
 * Robolectric tests of ProtocolDialog check that showDialog shows a dialog with the agreement
 * title and, when asked, no logo. The privacy button must open the privacy page on top while the
 * protocol dialog stays, and agree must dismiss before confirming. Nothing may show for a
 * finishing activity.
 */
package com.lanrato.riversdk.global.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanrato.riversdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ProtocolDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void privacyOpensThePageAndAgreeDismissesThenConfirms() {
        RecordingCallback callback = new RecordingCallback();
        new ProtocolDialog(activity, callback).setHideLogo(true).showDialog();
        // The shown dialog is read back from Robolectric's latest-dialog record.
        Dialog dialog = ShadowDialog.getLatestDialog();
        callback.dialog = dialog;
        assertEquals("User Agreement", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_logo).getVisibility());

        dialog.findViewById(R.id.btn_privacy).performClick();
        Dialog page = ShadowDialog.getLatestDialog();
        ViewGroup pageLayout = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // The RiverSDK.PrivacyUrl value, opened in a separate WebViewLauncher dialog.
        assertEquals("http://localhost:8080/privacy.html", shadowOf((WebView) pageLayout.getChildAt(0)).getLastLoadedUrl());
        assertTrue(dialog.isShowing());

        // tv_confirm acts as the agree button.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(Collections.singletonList("confirm after dismiss"), callback.events);
    }

    @Test
    public void nothingShowsOnceTheActivityIsFinishing() {
        // With the activity finishing, showDialog must show nothing, so the latest-dialog record
        // stays null.
        activity.finish();
        new ProtocolDialog(activity, null).showDialog();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
