// Stand-in for AdsMogo's interstitial (an ad service, not rebuilt): once its listener is set it loads
// one placeholder, which showInterstitialAD shows full screen with a close button.
package com.adsmogo.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * Ignores its app id and refresh flag, and setting the listener marks one placeholder as loaded
 * without fetching anything, unlike the AdsMogo SDK, which requests a real interstitial for that
 * app id.
 */
public class AdsMogoInterstitial {
	private final Activity activity;
	private AdsMogoInterstitialListener listener;
	private boolean loaded;

	public AdsMogoInterstitial(Activity activity, String appId, boolean manualRefresh) {
		this.activity = activity;
	}

	public void setAdsMogoInterstitialListener(AdsMogoInterstitialListener interstitialListener) {
		listener = interstitialListener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onInterstitialStartReady("placeholder");
				loaded = true;
				listener.onInterstitialSucceed("placeholder");
			}
		});
	}

	public boolean getInterstitialAdStart() {
		return loaded;
	}

	public void showInterstitialAD() {
		loaded = false;
		final Dialog ad = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		FrameLayout screen = new FrameLayout(activity);
		screen.setBackgroundColor(0xFF1565C0);
		Button close = new Button(activity);
		close.setText("关闭");
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ad.dismiss();
				listener.onInterstitialCloseAd();
			}
		});
		screen.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		ad.setCancelable(false);
		ad.setContentView(screen);
		ad.show();
	}
}
