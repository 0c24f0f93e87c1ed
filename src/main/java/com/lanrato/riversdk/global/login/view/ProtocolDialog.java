/*
 * Wraps a full-screen MessageDialog that shows a protocol title, a custom view holding protocol
 * and privacy buttons, and agree and disagree buttons. The class extends ConfirmCallback and
 * passes itself to MessageDialog as its callback. Agree and disagree therefore arrive at onConfirm
 * and onCancel here, which call dismissDialog and then forward to the caller's callback. The
 * protocol and privacy buttons open their content through ProtocolActionHandler and leave the
 * dialog open.
 */
package com.lanrato.riversdk.global.login.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lanrato.riversdk.common.utils.ActivityUtils;
import com.lanrato.riversdk.common.utils.ResourceUtils;
import com.lanrato.riversdk.core.callback.ConfirmCallback;
import com.lanrato.riversdk.core.monitor.RiverDataMonitor;
import com.lanrato.riversdk.global.login.helper.ProtocolActionHandler;

public class ProtocolDialog extends ConfirmCallback implements View.OnClickListener {

	public static final String TAG = "ProtocolDialog";

	private MessageDialog dialog;
	private Button protocolButton;
	private Button privacyButton;
	private Activity activity;
	private ConfirmCallback callback;
    private ProtocolActionHandler protocolHandler;

	public ProtocolDialog(Activity activity, ConfirmCallback callback) {
		this.activity = activity;
		this.callback = callback;
        protocolHandler = new ProtocolActionHandler();
		initViews(activity);
	}

	private void initViews(Activity activity) {
        // The show event is tracked when the object is built, whether or not showDialog is ever
        // called.
        RiverDataMonitor.getInstance().trackEvent("custom_privacy_dialog_clicked", "show", "{}");
		View view = LayoutInflater.from(activity).inflate(ResourceUtils.getLayoutId(activity, "g1_sdk_protocol_layout"), null);
		protocolButton = view.findViewById(ResourceUtils.getResourceId(activity, "btn_protocol"));
		privacyButton = view.findViewById(ResourceUtils.getResourceId(activity, "btn_privacy"));
		protocolButton.setOnClickListener(this);
		privacyButton.setOnClickListener(this);

		String title = activity.getString(ResourceUtils.getStringId(activity, "g1_sdk_protocol_title"));
		String agreeText = activity.getString(ResourceUtils.getStringId(activity, "g1_sdk_agree_protocol"));
		String disagreeText = activity.getString(ResourceUtils.getStringId(activity, "g1_sdk_disagree_protocol"));


		dialog = new MessageDialog(activity, true);


		// setCanceled(true) allows cancelling, but the two calls after the chain override both
		// flags. The dialog ends up closable only through its agree and disagree buttons.
		dialog.setTitle(title)
				.setCanceled(true)
				.setContent(view)
				.setClickListener(agreeText, disagreeText, this);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
	}

	public ProtocolDialog setHideLogo(boolean flag) {
		if (dialog != null) {
			dialog.setHideLogo(flag);
		}

		return this;
	}

	public void showDialog() {
		// Does nothing if the activity is not alive or the dialog was not created.
		if (ActivityUtils.isActivityAlive(activity) && dialog != null) {
			dialog.show();
		}
	}

	public void dismissDialog() {
		if (ActivityUtils.isActivityAlive(activity) && dialog != null) {
		    ActivityUtils.dismissDialog(dialog);
		}
	}

	@Override
	public void onClick(View v) {
        RiverDataMonitor.getInstance().trackViewClick(this, v);
        if (protocolHandler != null) {
            if (v.equals(protocolButton)) {
                protocolHandler.showProtocol(activity);
            } else if (v.equals(privacyButton)) {
                protocolHandler.showPrivacy(activity);
            }
        }
	}

	@Override
	public void onCancel() {
		dismissDialog();
		if (callback != null) {
			callback.onCancel();
		}
	}

	@Override
	public void onConfirm() {
		dismissDialog();
		if (callback != null) {
			callback.onConfirm();
		}
	}

}
