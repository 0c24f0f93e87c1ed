/*
 * Robolectric test that RefusePrivacyDialog dims the screen behind it to 0.4. It also checks that
 * each of its two buttons calls back while the dialog is still showing and then dismisses it, the
 * reverse order from the other dialogs tested here.
 */
package com.lanrato.riversdk.global.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.WindowManager;

import com.lanrato.riversdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RefusePrivacyDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void dimsBehindAndEachButtonCallsBackBeforeDismissing() {
        RecordingCallback callback = new RecordingCallback();
        // One fresh dialog per button shares one callback, so the event list collects both results
        // in order.
        for (int button : new int[] {R.id.btn_confirm, R.id.btn_cancel}) {
            RefusePrivacyDialog dialog = new RefusePrivacyDialog(activity, callback);
            callback.dialog = dialog;
            dialog.show();
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            // dimAmount only takes effect with FLAG_DIM_BEHIND set, so both are checked.
            assertEquals(0.4f, attributes.dimAmount, 0f);
            assertTrue((attributes.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);

            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(Arrays.asList("confirm while showing", "cancel while showing"), callback.events);
    }
}
