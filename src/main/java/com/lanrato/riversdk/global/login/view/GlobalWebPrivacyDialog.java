/*
 * Shows a full-screen dialog that cannot be cancelled, hosting an SDKWebView that loads the web
 * privacy page above decline and accept buttons. Decline reports onCancel and closes at once.
 * Accept does not close anything: it asks the page to run callJavascriptMethod with
 * showNextProtocol. The dialog is dismissed and onConfirm is reported only when the page calls
 * viewProtocolFinish through the "sdkCtrl" JavaScript bridge. The finished flag is shared between
 * the dialog and its inner bridge class and stops a repeated bridge call from confirming twice.
 */
package com.lanrato.riversdk.global.login.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lanrato.riversdk.common.log.LogHelper;
import com.lanrato.riversdk.common.utils.ResourceUtils;
import com.lanrato.riversdk.common.utils.StringUtils;
import com.lanrato.riversdk.core.callback.ConfirmCallback;
import com.lanrato.riversdk.core.model.SdkContext;
import com.lanrato.riversdk.core.monitor.RiverDataMonitor;
import com.lanrato.riversdk.core.view.BaseDialog;
import com.lanrato.riversdk.core.webveiew.SDKWebView;
import com.lanrato.riversdk.core.webveiew.model.SDKJSMethod;
import com.lanrato.riversdk.global.webview.util.WebUrlConfig;
import com.lanrato.riversdk.global.webview.model.GlobalJSMethod;

/**
 * 隐私政策接入WebView时使用
 */
public class GlobalWebPrivacyDialog extends BaseDialog implements View.OnClickListener {
	public static final String TAG = "GlobalWebPrivacyDialog";
	/**
	 * Page to load. When it is null or empty, loadPage stores WebUrlConfig.getWebPrivacyUrl() here
	 * and loads that.
	 */
	private String webUrl;
	private Activity activity;
	private ConfirmCallback callback;
	/**
	 * Set to true by the bridge the first time viewProtocolFinish is handled, so later calls from
	 * the page are ignored.
	 */
	private boolean finished = false;
	private FrameLayout contentView;
	private Button acceptButton;
	private Button declineButton;
	private SDKWebView webView;
	private ProgressBar progressBar;
	private ImageView iconView;

	public GlobalWebPrivacyDialog(Activity activity, ConfirmCallback callback) {
		super(activity, ResourceUtils.getStyleId(activity, "g1_dialog_style"));
		this.activity = activity;
		this.callback = callback;
		setupViews();
		fullScreen();
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}

	private void setupViews() {
		RiverDataMonitor.getInstance().trackShowPrivacy();
		View view = LayoutInflater.from(getContext()).inflate(ResourceUtils.getLayoutId(getContext(), "g1_sdk_webview_privacy_layout"), null);
		declineButton = view.findViewById(ResourceUtils.getResourceId(getContext(), "btn_decline"));
		acceptButton = view.findViewById(ResourceUtils.getResourceId(getContext(), "btn_accept"));
		declineButton.setText(ResourceUtils.getString(getContext(), "g1_sdk_dialog_decline_btn_text"));
		acceptButton.setText(ResourceUtils.getString(getContext(), "g1_sdk_dialog_accept_btn_text"));
		declineButton.setOnClickListener(this);
		acceptButton.setOnClickListener(this);

		contentView = view.findViewById(ResourceUtils.getResourceId(getContext(), "fl_content_view"));
		progressBar = view.findViewById(ResourceUtils.getResourceId(getContext(), "pb_progress"));
		iconView = view.findViewById(ResourceUtils.getResourceId(getContext(), "iv_sdk_icon"));

		// This call must come after progressBar is looked up, because the web view is constructed
		// with it. It must also come before addView, which needs webView to be non-null.
		setupWebView();
		// The logo is hidden only when the SDK config sets RiverSDK.HideSDKLogo to true. The
		// default of false keeps it visible.
		boolean hideLogo = SdkContext.getInstance().getSDKConfig().getBoolData("RiverSDK.HideSDKLogo", false);
		iconView.setVisibility(hideLogo ? View.GONE : View.VISIBLE);
		contentView.addView(webView);


		setContentView(view);
		loadPage();
	}

	private void setupWebView() {
		webView = new SDKWebView(activity, progressBar);
		SDKJSMethod jsMethod = new PrivacyJSMethod();
		jsMethod.setActivity(activity);
		jsMethod.setWebView(webView);
		// The page reaches the bridge object under the name sdkCtrl. Only its methods marked
		// @JavascriptInterface, such as viewProtocolFinish, can be called from script.
		webView.addJavascriptInterface(jsMethod, "sdkCtrl");
	}

	private void loadPage() {
		if (StringUtils.isEmpty(webUrl)) {
			webUrl = WebUrlConfig.getWebPrivacyUrl();
		}

		webView.loadUrl(webUrl);
	}

	@Override
	public void onClick(View view) {
		RiverDataMonitor.getInstance().trackViewClick(this, view);
		if (view.equals(declineButton)) {
			finished = false;
			if (callback != null) {
				callback.onCancel();
			}
			dismiss();

		} else if (view.equals(acceptButton)) {
			// The argument string is two quoted JavaScript string literals: the method name
			// showNextProtocol, then an empty string. invokeJSMethod passes it to
			// callJavascriptMethod in the page.
			StringBuilder sb = new StringBuilder();
			sb.append("\"").append(PrivacyJSMethod.SHOWNEXTPROTOCOL).append("\"");
			sb.append(",");
			sb.append("\"").append("\"");
			this.webView.invokeJSMethod(PrivacyJSMethod.JS_METHOD, sb.toString());

		}

	}

	/**
	 * This is an inner class, not a static one, so it reads and writes the enclosing dialog's
	 * finished flag and calls its callback and dismiss.
	 */
	private class PrivacyJSMethod extends GlobalJSMethod {
		private static final String TAG = "PrivacyJSMethod";
		public static final String JS_METHOD = "callJavascriptMethod";
		public static final String SHOWNEXTPROTOCOL = "showNextProtocol";

		@JavascriptInterface
		public void viewProtocolFinish(String params) {
			if (!finished) {
				finished = true;
				LogHelper.i(TAG, "viewProtocolFinish params = " + params);
				dismiss();
				if (callback != null) {
					callback.onConfirm();
				}
			}
		}

	}
}
