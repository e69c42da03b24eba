package com.bralavia.sports.live;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Web screen for rows of type "5": shows the page at the "link" extra.
 */
public class Activity4 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		// Unlike Activity3, here the WebView fetches the page with its own request.
		webView.loadUrl(getIntent().getStringExtra("link"));
	}
}
