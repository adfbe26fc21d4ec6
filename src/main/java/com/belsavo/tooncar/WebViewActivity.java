/*
 * Shows a single WebView, built in code and filling the activity, and loads into it the string
 * from the starting intent's "url" extra.
 */
package com.belsavo.tooncar;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

// 网页：显示 StartWebView 传来的 url
public class WebViewActivity extends Activity {
	WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mWebView = new WebView(this);
		setContentView(mWebView);
		mWebView.loadUrl(getIntent().getStringExtra("url"));
	}
}
