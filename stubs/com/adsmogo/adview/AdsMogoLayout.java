// Stand-in for AdsMogo's banner view (an ad service, not rebuilt): once its listener is set it asks
// for an ad and receives a placeholder banner, one solid shape 320 dp wide, centred at the top.
package com.adsmogo.adview;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.adsmogo.controller.listener.AdsMogoListener;

public class AdsMogoLayout extends FrameLayout {
	private final String appId;

	public AdsMogoLayout(Activity activity, String appId) {
		super(activity);
		this.appId = appId;
	}

	public void setAdsMogoListener(final AdsMogoListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onRequestAd(appId);
				float density = getResources().getDisplayMetrics().density;
				View banner = new View(getContext());
				banner.setBackgroundColor(0xFF2E7D32);
				addView(banner, new LayoutParams((int) (320 * density), (int) (50 * density),
						Gravity.CENTER_HORIZONTAL | Gravity.TOP));
				listener.onReceiveAd(AdsMogoLayout.this, "placeholder");
			}
		});
	}
}
