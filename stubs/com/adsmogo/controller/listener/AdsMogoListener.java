// Stand-in for AdsMogo's banner listener (an ad service, not rebuilt): the callbacks AdsMogoLayout calls.
package com.adsmogo.controller.listener;

import android.view.ViewGroup;

public interface AdsMogoListener {
	void onRequestAd(String adName);

	void onReceiveAd(ViewGroup adView, String adName);
}
