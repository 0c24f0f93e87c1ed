/*
 * Shows a dialog with two buttons over a dimmed background that cannot be cancelled by back press
 * or outside touch. Each button reports to the caller's ConfirmCallback, cancel through onCancel
 * and confirm through onConfirm, and then dismisses the dialog.
 */
package com.lanrato.riversdk.global.login.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.lanrato.riversdk.common.utils.ResourceUtils;
import com.lanrato.riversdk.core.callback.ConfirmCallback;
import com.lanrato.riversdk.core.monitor.RiverDataMonitor;
import com.lanrato.riversdk.core.view.BaseDialog;

public class RefusePrivacyDialog extends BaseDialog implements View.OnClickListener {

    public static final String TAG = RefusePrivacyDialog.class.getSimpleName();

    private Button cancelButton;

    private Button confirmButton;

    private Activity activity;

    private ConfirmCallback callback;

    public RefusePrivacyDialog(Activity activity, ConfirmCallback callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
        initView();

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // Sets the window's dim to 0.4 on a scale where 0 is no dimming and 1 is fully dark.
        // FLAG_DIM_BEHIND makes the window apply it to the content behind the dialog.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.dimAmount = 0.4f;
        getWindow().setAttributes(layoutParams);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void initView() {
        View view = LayoutInflater.from(getContext())
                .inflate(ResourceUtils.getLayoutId(getContext(), "g1_sdk_refuse_privacy_layout"), null);
        cancelButton = view.findViewById(ResourceUtils.getResourceId(getContext(), "btn_cancel"));
        confirmButton = view.findViewById(ResourceUtils.getResourceId(getContext(), "btn_confirm"));
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        setContentView(view);
    }

    @Override
    public void onClick(View view) {
        RiverDataMonitor.getInstance().trackViewClick(this, view);
        if (view.equals(cancelButton)) {
            // The callback runs before dismiss, unlike in AgreementDialog, so the dialog is still
            // showing while onCancel or onConfirm executes.
            if (callback != null) {
                callback.onCancel();
            }
            dismiss();
        } else if (view.equals(confirmButton)) {
            if (callback != null) {
                callback.onConfirm();
            }
            dismiss();
        }

    }

}
