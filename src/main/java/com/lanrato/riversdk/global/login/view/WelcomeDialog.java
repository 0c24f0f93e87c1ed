/*
 * Shows a full-screen banner anchored at the top that slides in with a welcome-back message, stays
 * for displayTime milliseconds, then slides out. When the slide-out ends it dismisses itself and
 * notifies an optional OnFinishedListener. show(String) starts the slide-in and hands HideTask to
 * a background executor, which sleeps and then posts hide() to the UI thread. Touches on the
 * dialog are forwarded to the host activity, and the back key is ignored.
 */
package com.lanrato.riversdk.global.login.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrato.riversdk.common.utils.ActivityUtils;
import com.lanrato.riversdk.common.utils.MainThreadExecutor;
import com.lanrato.riversdk.common.utils.ResourceUtils;
import com.lanrato.riversdk.common.utils.StringUtils;
import com.lanrato.riversdk.core.model.SdkContext;
import com.lanrato.riversdk.core.view.BaseDialog;

public class WelcomeDialog extends BaseDialog {
	public static final String TAG = "WelcomeDialog";

	private Activity activity;

	private TextView welcomeText;

	private RelativeLayout contentLayout;

	/**
	 * Time on screen in milliseconds, 3000 by default. HideTask reads it when it starts sleeping,
	 * so setTime must be called before show.
	 */
	private int displayTime = 3000;
	
	private HideTask hideTask;

	private OnFinishedListener listener;

	public WelcomeDialog(Activity activity) {
		this(activity, null);
	}

	public WelcomeDialog(Activity activity, OnFinishedListener listener) {
		super(activity, ResourceUtils.getStyleId(activity, "g1_welcome_dialog_style"));
		this.activity = activity;
		this.listener = listener;
		applyDimAmount();
		initViews();

		fullScreen();

		// A single HideTask is created here and submitted again by each show call.
		hideTask = new HideTask();
	}

	private void initViews() {
		View view = LayoutInflater.from(activity).inflate(ResourceUtils.getLayoutId(activity, "g1_sdk_layout_welcome"), null);
		setContentView(view);
		contentLayout = view.findViewById(ResourceUtils.getResourceId(activity, "rl_welcome"));
		welcomeText = view.findViewById(ResourceUtils.getResourceId(activity, "tv_welcome"));
		
		setCanceledOnTouchOutside(false);

		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();

		// The window is pinned to the top centre, and the slide animations move the content layout
		// from that position.
		lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

		window.setAttributes(lp);

	}

	private void applyDimAmount() {
		// Parsed as a float. For example, "0.6" dims the background to 60%. "1.5" is out of range
		// and ignored, and text that is not a number is caught. If the value is unset or empty,
		// the style's dim is kept.
		String alphaStr = SdkContext.getInstance().getSDKConfig().getStringData("RiverSDK.WelcomeDialogAlpha");

		if (!TextUtils.isEmpty(alphaStr)) {
			try{
				float dimAmount = Float.parseFloat(alphaStr);
				if (dimAmount >= 0 && dimAmount <= 1) {
					getWindow().setDimAmount(dimAmount);
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}


	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches reaching the dialog are passed to the activity, and the activity's result is
		// returned as the dialog's own.
		return activity.dispatchTouchEvent(event);
	}

	@Override
	public void onBackPressed() {
	}

	public void show(String message) {
		// Nothing is shown when the message is null or empty or the activity is not alive, and in
		// that case no hide task is started.
		if (!StringUtils.isNotEmpty(message) || !ActivityUtils.isActivityAlive(activity)) {
			return;
		}

		show();

		// The localized welcome-back prefix is joined directly to the message with no separator.
		String text = ResourceUtils.getString(activity, "g1_sdk_welcome_back") + message;
		welcomeText.setText(text);

		if (contentLayout != null) {
			startSlideAnimation(true);
		}
		
		if (hideTask != null) {
			// The task sleeps on a background thread so the UI thread is not blocked during
			// displayTime.
			MainThreadExecutor.getInstance().runInBackground(hideTask);
		}

	}

	/**
	 * 开启动画
	 * 
	 * @param show
	 *            True则为 滑入，false则为滑出
	 * */
	private void startSlideAnimation(final boolean show) {

		TranslateAnimation translation;
		if (!show) {
			// RELATIVE_TO_PARENT with -1 is one parent height above the start. Slide-out goes from
			// 0 to -1, and slide-in (next branch) goes from -1 to 0, each over 500 ms.
			// setFillAfter keeps the layout at its final position.
			translation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, -1);
		} else {
			translation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, -1, TranslateAnimation.RELATIVE_TO_PARENT, 0);
		}
		translation.setFillAfter(true);
		translation.setDuration(500);

		translation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				// Only the slide-out dismisses the dialog and notifies the listener. The slide-in
				// end does nothing.
				if (!show) {
					ActivityUtils.dismissDialog(WelcomeDialog.this);
					if (listener != null) {
						listener.onFinished();
					}
				}
			}
		});
		contentLayout.startAnimation(translation);
	}

	/**
	 * Overrides Dialog.hide so the dialog animates out instead of hiding at once; the dismissal
	 * happens when the animation ends.
	 */
	@Override
	public void hide() {
		if (null != contentLayout) {
			startSlideAnimation(false);
		}
	}

	private class HideTask implements Runnable {

		@Override
		public void run() {
			try {
				// If the sleep is interrupted, the stack trace is printed and the hide is
				// scheduled early.
				Thread.sleep(displayTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			scheduleHide();
		}
		
	}
	
	private void scheduleHide() {
		// The view animation is posted to the UI thread because run() is called on a background
		// thread.
		MainThreadExecutor.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				hide();
			}
		});
	}

	public void setTime(int time) {
		this.displayTime = time;
	}

	public interface OnFinishedListener {
		/**
		 * 在WelcomeDialog消失之后调用
		 */
		void onFinished();
	}
}
