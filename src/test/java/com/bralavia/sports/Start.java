/*
 * Runs MainActivity for the sport named by the sport system property and walks its tabs, printing
 * a web tab's loaded address or each channel row of a list tab. https connections to two hosts go
 * to the local FeedServer by path, and any other host fails with an IOException, as if offline.
 */
package com.bralavia.sports;

import static com.bralavia.sports.FeedServer.url;
import static com.bralavia.sports.FeedServer.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here, and prints what each tab of a sport shows:
 * mvn -B test -Dtest=Start -Dsport=tennis (football, handball, icehockey or tennis). The feed
 * hosts that the app names are sent to stubs/feeds, served on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		final URL feeds = new URL(url(""));
		// A factory can be set only once per JVM, so this works in a run of this test alone.
		// Returning null for other protocols leaves their default handlers, which keeps the http
		// connection to the local server working.
		URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
			@Override
			protected URLConnection openConnection(URL u) throws IOException {
				if (!Arrays.asList("content.example", "downloads.example").contains(u.getHost())) {
					throw new IOException("No network here for " + u);
				}
				// getFile is path plus query and starts with "/", so it replaces the base path:
				// /feeds/More.xml on either host becomes that same path on the local server.
				return new URL(feeds, u.getFile()).openConnection();
			}
		});

		Intent intent = new Intent().putExtra("sport", System.getProperty("sport", "football"));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		for (int tab = 0; tab < pager.getAdapter().getCount(); tab++) {
			pager.setCurrentItem(tab);
			// Child 0 is the tab's own view inside the frame that the support library wraps around
			// it.
			View view = ((ViewGroup) MainActivityTest.tab(activity, tab).getView()).getChildAt(0);
			System.out.println("Tab " + tab + ":");
			if (view instanceof WebView) {
				System.out.println("  page " + shadowOf((WebView) view).getLastLoadedUrl());
			} else {
				ListView list = (ListView) view.findViewById(R.id.list);
				waitUntil(() -> list.getAdapter() != null);
				for (int row = 0; row < list.getAdapter().getCount(); row++) {
					HashMap<?, ?> channel = (HashMap<?, ?>) list.getAdapter().getItem(row);
					System.out.println("  " + channel.get("title") + " (type " + channel.get("type")
							+ ") " + channel.get("link"));
				}
			}
		}
	}
}
