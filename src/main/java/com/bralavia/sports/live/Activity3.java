package com.bralavia.sports.live;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.webkit.WebView;

import com.bralavia.sports.listview.XMLParser;

/**
 * Web screen for rows of type "6": fetches the page at the "link" extra itself and shows its
 * text, with the link as base address.
 */
public class Activity3 extends Activity {
	String URL;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		setContentView(webView);
		URL = getIntent().getStringExtra("link");
		// The fetch runs on a background thread, because Android refuses network calls on the UI
		// thread.
		new loadPage().execute();
	}

	/**
	 * Fetches the page off the UI thread, then shows it.
	 */
	public class loadPage extends AsyncTask<Integer, String, String> {

		@Override
		protected String doInBackground(Integer... args) {
			return new XMLParser().getXmlFromUrl(URL);
		}

		@Override
		protected void onPostExecute(String page) {
			// With the link as base URL, relative links in the page resolve against it; a failed
			// fetch shows an empty page.
			webView.loadDataWithBaseURL(URL, page, "text/html", "UTF-8", null);
		}
	}
}
