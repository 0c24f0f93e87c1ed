/*
 * Robolectric tests of MessageDialog's fluent setters cover title, content text or view, button
 * labels and listener, and hiding the logo. They also check how the dividers and button row follow
 * which buttons are set, and that repeated title taps send a report event.
 */
package com.lanrato.riversdk.global.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lanrato.riversdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * JUnit makes a new test-class instance per test, so each test gets its own activity and
     * dialog.
     */
    private final MessageDialog dialog = new MessageDialog(activity);

    private String textOf(int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private int visibilityOf(int id) {
        return dialog.findViewById(id).getVisibility();
    }

    @Test
    public void settersFillTheDialogAndConfirmDismissesThenCallsBack() {
        RecordingCallback callback = new RecordingCallback();
        callback.dialog = dialog;
        // The content is a string resource id whose English text is User Agreement.
        dialog.setTitle("Title").setContent(R.string.g1_sdk_protocol_title)
                .setClickListener("OK", "Cancel", callback).setHideLogo(true).show();

        assertEquals("Title", textOf(R.id.tv_title));
        assertEquals("User Agreement", textOf(R.id.tv_content));
        assertEquals("OK", textOf(R.id.tv_confirm));
        assertEquals("Cancel", textOf(R.id.tv_cancel));
        assertEquals(View.GONE, visibilityOf(R.id.iv_logo));

        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        // Confirm dismisses first and only then calls back.
        assertEquals(Collections.singletonList("confirm after dismiss"), callback.events);
    }

    @Test
    public void contentViewReplacesTheText() {
        View custom = new View(activity);
        // A view set after text hides the text view and is placed inside fl_content.
        dialog.setContent("text").setContent(custom);
        assertEquals(View.GONE, visibilityOf(R.id.tv_content));
        assertSame(dialog.findViewById(R.id.fl_content), custom.getParent());
    }

    @Test
    public void dividersAndButtonRowFollowTheButtons() {
        // A label id of -1 leaves that button out. With only cancel shown there is no vertical
        // divider between buttons, while the horizontal divider above the row stays.
        dialog.setClickListener(-1, R.string.g1_sdk_disagree_protocol, null);
        assertEquals(View.GONE, visibilityOf(R.id.tv_confirm));
        assertEquals("Disagree", textOf(R.id.tv_cancel));
        assertEquals(View.VISIBLE, visibilityOf(R.id.horizontal_split));
        assertEquals(View.GONE, visibilityOf(R.id.vertical_split));

        // Once both labels are set, the vertical divider between them returns.
        dialog.setClickListener("OK", "Cancel", null);
        assertEquals(View.VISIBLE, visibilityOf(R.id.vertical_split));

        // With no buttons at all, the whole row and its divider are hidden.
        dialog.setClickListener(-1, -1, null);
        assertEquals(View.GONE, visibilityOf(R.id.ll_btn));
        assertEquals(View.GONE, visibilityOf(R.id.horizontal_split));
    }

    @Test
    public void everySixthTitleTapSendsReportFive() {
        dialog.setTitle("Title");
        View title = dialog.findViewById(R.id.tv_title);
        // Indexed by tap number 1 to 12, so slot 0 is unused.
        int[] reportsAfterTap = new int[13];
        for (int tap = 1; tap <= 12; tap++) {
            title.performClick();
            // Reports are counted from the log after each tap, because RiverDataMonitor only logs
            // them.
            reportsAfterTap[tap] = reports();
        }
        // Taps 1 to 5 send nothing, tap 6 sends the first report and tap 12 the second, so a
        // report goes out on each multiple of six.
        assertEquals(0, reportsAfterTap[5]);
        assertEquals(1, reportsAfterTap[6]);
        assertEquals(1, reportsAfterTap[11]);
        assertEquals(2, reportsAfterTap[12]);
    }

    private static int reports() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("RiverDataMonitor")) {
            // Matches the text that RiverDataMonitor.trackEvent writes for name report and action
            // 5.
            if (item.msg.contains("name = report, action = 5")) {
                count++;
            }
        }
        return count;
    }
}
