/*
 * Shows a prompt that the user cannot cancel and records a privacy-display event when it is built.
 * Accept and close dismiss the dialog and report onConfirm or onCancel to the caller's
 * ConfirmCallback. The terms and privacy buttons log a tracking event and open the matching page
 * in a web view, leaving the dialog open. Every view is looked up by resource name at runtime
 * through ResourceUtils, so the inflated layout must define each named id.
 */
package com.lanrato.riversdk.global.login.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrato.riversdk.common.utils.ResourceUtils;
import com.lanrato.riversdk.core.callback.ConfirmCallback;
import com.lanrato.riversdk.core.monitor.RiverDataMonitor;
import com.lanrato.riversdk.core.view.BaseDialog;
import com.lanrato.riversdk.global.util.RegionChecker;
import com.lanrato.riversdk.global.webview.util.WebUrlConfig;
import com.lanrato.riversdk.global.webview.util.WebViewLauncher;

public class AgreementDialog extends BaseDialog implements View.OnClickListener {

    public static final String TAG = AgreementDialog.class.getSimpleName();

    private ImageView closeButton;

    private TextView agreementTipsView;

    private TextView acceptButton;

    private TextView termsButton;

    private TextView privacyButton;

    private Activity activity;

    private ConfirmCallback callback;

    private boolean closed = false;

    public AgreementDialog(Activity activity, ConfirmCallback callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
        // The views are built before the cancel flags are set, so back presses and outside touches
        // are disabled and only the accept and close buttons can end the dialog.
        initView();

        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private void initView() {
        // The show event is recorded at construction, not when show() is called, so a dialog that
        // is built but never shown still records it.
        RiverDataMonitor.getInstance().trackShowPrivacy();
        View view = LayoutInflater.from(getContext())
                .inflate(ResourceUtils.getLayoutId(getContext(), "g1_sdk_privacy_layout"), null);
        closeButton = view.findViewById(ResourceUtils.getResourceId(getContext(), "iv_close_btn"));
        agreementTipsView = view.findViewById(ResourceUtils.getResourceId(getContext(), "tv_agreements_tips"));
        acceptButton = view.findViewById(ResourceUtils.getResourceId(getContext(), "btn_accept"));
        termsButton = view.findViewById(ResourceUtils.getResourceId(getContext(), "btn_terms"));
        privacyButton = view.findViewById(ResourceUtils.getResourceId(getContext(), "btn_privacy"));

        // The four clickable views share this dialog as their listener, and onClick tells them
        // apart by comparing each view against the stored fields.
        closeButton.setOnClickListener(this);
        acceptButton.setOnClickListener(this);
        termsButton.setOnClickListener(this);
        privacyButton.setOnClickListener(this);

        setContentView(view);

        String gameName = ResourceUtils.getString(getContext(), "g1_sdk_brand");
        // The brand string is formatted into the tips text here. When RegionChecker.isChina() is
        // true, the next line fetches the tips string again with no format argument and replaces
        // the branded version.
        String content = ResourceUtils.getString(this.getContext(), "g1_sdk_agreements_tips", gameName);
        if (RegionChecker.isChina()) {
            content = ResourceUtils.getString(this.getContext(), "g1_sdk_agreements_tips");
        }

        agreementTipsView.setText(content);

    }

    @Override
    public void onClick(View view) {
        RiverDataMonitor.getInstance().trackViewClick(this, view);

        if (view.equals(acceptButton)) {
            // The dialog is dismissed before the callback runs, so code in onConfirm finds it
            // already closed.
            dismiss();
            if (callback != null) {
                callback.onConfirm();
            }
        } else if (view.equals(closeButton)) {
            closed = false;
            dismiss();
            if (callback != null) {
                callback.onCancel();
            }
        } else if (view.equals(termsButton)) {
            RiverDataMonitor.getInstance().trackEvent("custom_click_service_btn", "custom_click_service_btn", "");
            // This branch does not dismiss, so the dialog is still waiting for accept or close
            // when the user comes back from the page.
            WebViewLauncher.openWebView(activity, WebUrlConfig.getTermsUrl());
        } else if (view.equals(privacyButton)) {
            RiverDataMonitor.getInstance().trackEvent("custom_click_privacy_btn", "custom_click_privacy_btn", "");
            WebViewLauncher.openWebView(activity, WebUrlConfig.getPrivacyUrl());
        }

    }

}
