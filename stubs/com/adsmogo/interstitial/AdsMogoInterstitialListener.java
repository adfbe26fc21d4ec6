// Stand-in for AdsMogo's interstitial listener (an ad service, not rebuilt); AdsMogoInterstitial calls
// onInterstitialCloseAd() when its placeholder is closed.
package com.adsmogo.interstitial;

import android.view.View;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;

public interface AdsMogoInterstitialListener {
	void onInterstitialClickAd(String adName);

	void onInterstitialRealClickAd(String adName);

	int onInterstitialFailed();

	int onInterstitialSucceed(String adName);

	View onInterstitialGetView();

	void onInterstitialStartReady(String adName);

	boolean onInterstitialCloseAd();

	void onInterstitialReadyed(String adName);

	boolean onInterstitialClickCloseButtonAd();

	void onInterstitialCloseAd(boolean isClosed);

	Class getCustomEvemtPlatformAdapterClass(AdsMogoCustomEventPlatformEnum platform);
}
