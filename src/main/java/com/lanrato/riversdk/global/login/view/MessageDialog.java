/*
 * Builds a reusable message dialog that is set up with chained setters for the title, text or
 * custom-view content, logo visibility, cancelability and up to two buttons. Each setter returns
 * this and ignores empty input, so a caller sets only what it needs before show().
 * setClickListener stores a ConfirmCallback and decides which buttons and separators are visible.
 * onClick dismisses the dialog, then forwards to onConfirm or onCancel. Taps on the title are
 * counted, and every sixth tap calls ReportHelper.report.
 */
package com.lanrato.riversdk.global.login.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrato.riversdk.common.log.LogHelper;
import com.lanrato.riversdk.common.utils.ResourceUtils;
import com.lanrato.riversdk.common.utils.StringUtils;
import com.lanrato.riversdk.core.callback.ConfirmCallback;
import com.lanrato.riversdk.core.monitor.RiverDataMonitor;
import com.lanrato.riversdk.core.util.ReportHelper;
import com.lanrato.riversdk.core.view.BaseDialog;

public class MessageDialog extends BaseDialog implements View.OnClickListener {
    public static final String TAG = "MFDialog";

    private Activity activity;

    /**
     * Only the two-argument constructor sets this field, and it must be assigned before setupViews
     * so that applyFullScreen reads the intended value.
     */
    private boolean fullScreen = false;
    private TextView titleView;
    private ImageView logoView;
    private FrameLayout contentContainer;
    private TextView contentText;
    private TextView confirmButton;
    private TextView cancelButton;
    private LinearLayout buttonLayout;
    private View horizontalSplit;
    private View verticalSplit;

    private ConfirmCallback callback;

    /**
     * Counts taps on the title. It goes back to zero each time it reaches 6, so the report fires
     * on the 6th, 12th and later multiples.
     */
    private int clickCount = 0;

    /**
     * Uses BaseDialog's default style and never goes full screen.
     */
    public MessageDialog(Activity activity) {
        super(activity);

        this.activity = activity;
        setupViews(activity);
    }

    public MessageDialog(Activity activity, boolean fullScreen) {
        super(activity, ResourceUtils.getStyleId(activity, "g1_dialog_style"));
        this.activity = activity;
        this.fullScreen = fullScreen;

        setupViews(activity);
    }

    private void setupViews(Activity activity) {
        // Only outside touches are disabled here. The back key still cancels unless
        // setCanceled(false) or setCancelable(false) is called later.
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(activity).inflate(ResourceUtils.getLayoutId(activity, "g1_sdk_mf_dialog"), null);
        setContentView(view);
        titleView = view.findViewById(ResourceUtils.getResourceId(activity, "tv_title"));
        // The title stays hidden until setTitle receives non-empty text, so it can only take taps
        // once a title has been set.
        titleView.setVisibility(View.GONE);
        titleView.setOnClickListener(this);
        contentContainer = view.findViewById(ResourceUtils.getResourceId(activity, "fl_content"));
        contentText = view.findViewById(ResourceUtils.getResourceId(activity, "tv_content"));
        confirmButton = view.findViewById(ResourceUtils.getResourceId(activity, "tv_confirm"));
        cancelButton = view.findViewById(ResourceUtils.getResourceId(activity, "tv_cancel"));
        buttonLayout = view.findViewById(ResourceUtils.getResourceId(activity, "ll_btn"));
        verticalSplit = view.findViewById(ResourceUtils.getResourceId(activity, "vertical_split"));
        horizontalSplit = view.findViewById(ResourceUtils.getResourceId(activity, "horizontal_split"));
        logoView = view.findViewById(ResourceUtils.getResourceId(activity, "iv_logo"));


        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        applyFullScreen(activity);
    }

    private void applyFullScreen(Activity activity) {
        if (fullScreen) {
            fullScreen();
        }
    }

    /**
     * Sets both outside-touch and back-key cancelling. Passing true also undoes the outside-touch
     * block from setupViews.
     */
    public MessageDialog setCanceled(boolean flag) {
        this.setCanceledOnTouchOutside(flag);
        this.setCancelable(flag);

        return this;
    }

    /**
     * Passing true hides the logo and false shows it. If the layout has no logo view, nothing
     * changes.
     */
    public MessageDialog setHideLogo(boolean flag) {
        if (logoView != null) {
            if (!flag) {
                logoView.setVisibility(View.VISIBLE);
            } else {
                logoView.setVisibility(View.GONE);
            }
        }

        return this;
    }

    public MessageDialog setTitle(String title) {
        // A null or empty title leaves the current title as it is, so this method cannot hide a
        // title that is already showing.
        if (!StringUtils.isEmpty(title) && titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        return this;
    }

    public MessageDialog setContent(String content) {

        // Null or empty content is ignored, and the container and text keep their current
        // visibility and text.
        if (!StringUtils.isEmpty(content)) {
            if (contentContainer != null) {
                contentContainer.setVisibility(View.VISIBLE);
            }

            if (contentText != null) {
                contentText.setVisibility(View.VISIBLE);
                contentText.setText(content);
            }
        }

        return this;
    }

    /**
     * Any lookup failure is logged and leaves content null, which setContent(String) ignores. A
     * bad resource id therefore gives a dialog with no text instead of an exception.
     */
    public MessageDialog setContent(int contentTextId) {
        LogHelper.d(TAG, "setContent resId = " + contentTextId);
        String content = null;
        try {
            content = activity.getString(contentTextId);
        } catch (Exception e) {
            LogHelper.w(TAG, "setContent error = " + e.getMessage());
        }

        return setContent(content);
    }

    /**
     * A custom view takes the place of the text: the text is hidden and the view is added to the
     * container. Because addView appends, a second call adds a second view next to the first.
     */
    public MessageDialog setContent(View view) {
        if (view != null && contentText != null && contentContainer != null) {
            contentContainer.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.GONE);
            contentContainer.addView(view);
        }

        return this;
    }

    /**
     * An empty label hides its button. For example, confirm "OK" with cancel null shows only the
     * confirm button. updateSplitVisibility then shows the horizontal split and the button row and
     * hides the vertical split.
     */
    public MessageDialog setClickListener(String confirm, String cancel, ConfirmCallback callback) {
        this.callback = callback;

        boolean needConfirm = false;
        boolean needCancel = false;

        if (StringUtils.isNotEmpty(confirm)) {
            needConfirm = true;
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(confirm);
        } else {
            confirmButton.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(cancel)) {
            needCancel = true;
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(cancel);
        } else {
            cancelButton.setVisibility(View.GONE);
        }

        updateSplitVisibility(needConfirm, needCancel);

        return this;
    }

    public MessageDialog setClickListener(int confirmResId, int cancelResId, ConfirmCallback callback) {

        String confirm = null;
        String cancel = null;

        LogHelper.d(TAG, "setClickListener confirmTextResId = " + confirmResId);
        LogHelper.d(TAG, "setClickListener cancelTextResId = " + cancelResId);

        // -1 means no button. A failed lookup also leaves the label null, and the String overload
        // then hides that button.
        if (confirmResId != -1) {
            try {
                confirm = activity.getString(confirmResId);
            } catch (Exception e) {
                LogHelper.w(TAG, "setClickListener confirmTextResId error = " + e.getMessage());
            }
        }

        if (cancelResId != -1) {
            try {
                cancel = activity.getString(cancelResId);
            } catch (Exception e) {
                LogHelper.w(TAG, "setClickListener cancelTextResId error = " + e.getMessage());
            }
        }

        return setClickListener(confirm, cancel, callback);
    }

    private void updateSplitVisibility(boolean needConfirm, boolean needCancel) {
        // If either split view is missing, the whole method is skipped and buttonLayout keeps its
        // current visibility too.
        if (horizontalSplit != null && verticalSplit != null) {
            // The button row and horizontal split appear when at least one button is shown. The
            // vertical split appears only when both are.
            if (needConfirm || needCancel) {
                horizontalSplit.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.VISIBLE);
            } else {
                horizontalSplit.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.GONE);
            }

            if (needConfirm && needCancel) {
                verticalSplit.setVisibility(View.VISIBLE);
            } else {
                verticalSplit.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        RiverDataMonitor.getInstance().trackViewClick(this, view);
        if (view.equals(confirmButton)) {
            // The dialog is dismissed before the callback, so the callback runs with the dialog
            // already closed.
            dismiss();
            if (callback != null) {
                callback.onConfirm();
            }

        } else if (view.equals(cancelButton)) {
            dismiss();
            if (callback != null) {
                callback.onCancel();
            }
        } else if (view.equals(titleView)) {
            LogHelper.i(TAG, "TITLE");
            clickCount++;

            if (clickCount == 6) {
                // Reached on every sixth title tap. The counter is then reset so the count starts
                // again.
                ReportHelper.report(activity, "5");
                clickCount = 0;
            }
        }

    }

}
