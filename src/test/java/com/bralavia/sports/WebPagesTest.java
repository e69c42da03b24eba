/*
 * Checks that every web tab of the four sports points at an asset file that exists and that
 * tennis's tab 2 loads its news page. It also checks that the two web screens show their "link":
 * Activity4 loads it directly, and Activity3 loads the text it fetched with the link as base URL.
 */
package com.bralavia.sports;

import static com.bralavia.sports.FeedServer.url;
import static com.bralavia.sports.FeedServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bralavia.sports.football.LiveWebFragment;
import com.bralavia.sports.live.Activity3;
import com.bralavia.sports.live.Activity4;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

	private static final String ASSETS = "file:///android_asset/";

	@Test
	public void webTabsLoadBundledPages() throws Exception {
		FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
		// The adapters share the host's fragment manager only to be built; getItem makes fresh
		// fragments, and only the tennis tab is ever added.
		FragmentPagerAdapter[] sports = {
				new com.bralavia.sports.football.TabsPagerAdapter(host.getSupportFragmentManager()),
				new com.bralavia.sports.handball.TabsPagerAdapter(host.getSupportFragmentManager()),
				new com.bralavia.sports.icehockey.TabsPagerAdapter(host.getSupportFragmentManager()),
				new com.bralavia.sports.tennis.TabsPagerAdapter(host.getSupportFragmentManager()) };
		for (FragmentPagerAdapter tabs : sports) {
			for (int tab = 0; tab < tabs.getCount(); tab++) {
				Fragment fragment = tabs.getItem(tab);
				if (fragment instanceof LiveWebFragment) {
					String link = fragment.getArguments().getString("link");
					assertTrue(link.startsWith(ASSETS));
					// AssetManager.open throws when no such asset exists, which fails the test;
					// the stream is closed unread.
					host.getAssets().open(link.substring(ASSETS.length())).close();
				}
			}
		}

		Fragment news = sports[3].getItem(2);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		WebView page = (WebView) ((ViewGroup) news.getView()).getChildAt(0);
		assertEquals(ASSETS + "tennis/News.html", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void webScreensShowTheirLink() throws Exception {
		String link = url("page.html");
		Intent intent = new Intent().putExtra("link", link);
		Activity4 web = Robolectric.buildActivity(Activity4.class, intent).setup().get();
		// Activity4 loads in onCreate, so its address is there without waiting.
		assertEquals(link, shadowOf(content(web)).getLastLoadedUrl());

		Activity3 data = Robolectric.buildActivity(Activity3.class, intent).setup().get();
		ShadowWebView page = shadowOf(content(data));
		// Activity3 fetches on an AsyncTask, so the looper runs until the result has been loaded.
		waitUntil(() -> page.getLastLoadDataWithBaseURL() != null);
		assertEquals(link, page.getLastLoadDataWithBaseURL().baseUrl);
		// getXmlFromUrl rebuilds the body line by line with "\n" after each line, so this holds
		// when page.html uses "\n" endings and ends with one.
		assertEquals(new String(Files.readAllBytes(Paths.get("stubs/feeds/page.html")), "UTF-8"),
				page.getLastLoadDataWithBaseURL().data);
		assertEquals("text/html", page.getLastLoadDataWithBaseURL().mimeType);
	}

	private static WebView content(Activity activity) {
		// The WebView passed to setContentView is the first child of the content frame.
		return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}
}
