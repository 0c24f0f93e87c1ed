/*
 * Robolectric tests of WelcomeDialog check the greeting text and the top-centred window. They
 * check that the timed close dismisses the dialog and runs the finish action, and that nothing
 * shows for an empty message or a finishing activity. They also check how
 * RiverSDK.WelcomeDialogAlpha sets the window dim.
 */
package com.lanrato.riversdk.global.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.lanrato.riversdk.R;
import com.lanrato.riversdk.core.model.SdkContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void showsTheGreetingThenSlidesOutAndFinishes() throws InterruptedException {
        final boolean[] finished = new boolean[1];
        // The lambda runs once the dialog has gone, and the one-element array lets it set a flag
        // from inside.
        WelcomeDialog dialog = new WelcomeDialog(activity, () -> finished[0] = true);
        // Shortens how long the greeting stays up so the loop below ends quickly.
        dialog.setTime(10);
        dialog.show("player1");
        assertTrue(dialog.isShowing());
        assertEquals("Welcome back, player1", ((TextView) dialog.findViewById(R.id.tv_welcome)).getText().toString());
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, dialog.getWindow().getAttributes().gravity);

        // Polls up to 200 times, 10 ms apart, about 2 seconds in all. Each pass runs what the main
        // looper has queued, which drives the dialog's delayed close.
        for (int i = 0; i < 200 && !finished[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(finished[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showsNothingForAnEmptyMessageOrAFinishingActivity() {
        WelcomeDialog dialog = new WelcomeDialog(activity);
        dialog.show("");
        assertFalse(dialog.isShowing());
        // The retry with a real name shows that a finishing activity also blocks showing.
        activity.finish();
        dialog.show("player1");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dimSettingAppliesOnlyANumberFromZeroToOne() {
        // Baseline dim from a dialog built without the test's override.
        float styleDim = new WelcomeDialog(activity).getWindow().getAttributes().dimAmount;
        // 0.25 lies within 0 to 1 and is applied. 1.5 is out of range and "dark" is not a number,
        // so both leave the style's dim.
        assertEquals(0.25f, dimWith("0.25"), 0f);
        assertEquals(styleDim, dimWith("1.5"), 0f);
        assertEquals(styleDim, dimWith("dark"), 0f);
    }

    private float dimWith(String alpha) {
        SdkContext.SDKConfig config = SdkContext.getInstance().getSDKConfig();
        // Set before construction, because the dim is read when the dialog is built.
        config.setProperty("RiverSDK.WelcomeDialogAlpha", alpha);
        try {
            return new WelcomeDialog(activity).getWindow().getAttributes().dimAmount;
        } finally {
            // Resetting in finally keeps the shared settings from leaking into other tests.
            config.setProperty("RiverSDK.WelcomeDialogAlpha", "");
        }
    }
}
