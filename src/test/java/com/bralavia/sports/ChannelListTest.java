/*
 * Runs the feed tab and Activity2 against feeds that FeedServer serves locally, and checks the
 * parser's empty results. Each list test runs the main looper until an adapter is bound, then taps
 * rows through tap. missingApp comes last in a test because from then on only resolvable intents
 * start, so tapping a player row yields the store page intent instead.
 */
package com.bralavia.sports;

import static com.bralavia.sports.FeedServer.url;
import static com.bralavia.sports.FeedServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.bralavia.sports.listview.XMLParser;
import com.bralavia.sports.live.Activity2;
import com.bralavia.sports.live.Activity3;
import com.bralavia.sports.live.Activity4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Element;

/**
 * The feed tab and the full-screen list, on stubs/feeds/AllSports.xml, whose rows are of types
 * 1, 2, 3, 5, 6 and 4 in that order.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelListTest {

	/**
	 * The page link that the rows of types 4, 5 and 6 carry in the feed.
	 */
	private static final String PAGE = "https://content.example/feeds/page.html";

	@Test
	public void feedTabOfflineLoadsNothing() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the tab shows the toast, and it starts no load, as the unset
		// adapter checked below shows.
		shadowOf(cm).setActiveNetworkInfo(null);
		ListView list = feedTab(url("AllSports.xml"));
		assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
		// Gives a load, had one been started, its full time to bind rows.
		waitUntil(() -> false);
		assertNull(list.getAdapter());
	}

	@Test
	public void feedTabListsRowsThatStartTheirScreens() throws Exception {
		ListView list = feedTab(url("AllSports.xml"));
		waitUntil(() -> list.getAdapter() != null);
		assertEquals(6, list.getAdapter().getCount());

		// In the feed tab the first two rows, types 1 and 2, both start the same player package
		// with end_by set to user.
		for (int row = 0; row < 2; row++) {
			Intent player = tap(list, row);
			assertEquals("com.mxtech.videoplayer.ad", player.getPackage());
			assertEquals("user", player.getStringExtra("end_by"));
		}
		assertRowsOpenScreens(list);

		// Once the player is missing, tapping row 0 starts the store page for it, matched here by
		// its data.
		Intent store = missingApp("com.mxtech.videoplayer.ad");
		assertEquals(store.getData(), tap(list, 0).getData());
		assertEquals(Intent.ACTION_VIEW, store.getAction());
	}

	@Test
	public void fullScreenListLoadsAndStartsRows() throws Exception {
		Activity2 activity = Robolectric.buildActivity(Activity2.class,
				new Intent().putExtra("link", url("AllSports.xml"))).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The progress dialog is already up when setup returns, and it must be dismissed once the
		// rows are bound.
		assertEquals("Data Loading...", shadowOf((ProgressDialog) dialog).getMessage().toString());
		ListView list = (ListView) activity.findViewById(R.id.list);
		waitUntil(() -> list.getAdapter() != null);
		assertEquals(6, list.getAdapter().getCount());
		assertFalse(dialog.isShowing());

		// In this list type 1 is a video view of the stream link, and type 2 starts a component in
		// another player package.
		Intent video = tap(list, 0);
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("video/*", video.getType());
		assertEquals("http://streams.example/football.m3u8", video.getDataString());
		assertEquals("org.videolan.vlc.betav7neon", tap(list, 1).getComponent().getPackageName());
		assertRowsOpenScreens(list);

		Intent store = missingApp("org.videolan.vlc.betav7neon");
		assertEquals(store.getData(), tap(list, 1).getData());

		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void parserGivesEmptyResultsForWhatIsMissing() throws Exception {
		XMLParser parser = new XMLParser();
		// getValue looks only at direct children, so the type nested inside x gives "" while the
		// title is found.
		Element channel = parser.getDomElement(
				"<channel><title>A</title><x><type>1</type></x></channel>").getDocumentElement();
		assertEquals("A", parser.getValue(channel, "title"));
		assertEquals("", parser.getValue(channel, "type"));
		// The server has no such file, so the fetch fails and getXmlFromUrl returns the empty text
		// it had built.
		assertEquals("", parser.getXmlFromUrl(url("Missing.xml")));
		// Unclosed elements fail to parse, and the empty Document handed back has no root element.
		assertNull(parser.getDomElement("<channels><channel>").getDocumentElement());

		// A list whose feed can't be had comes up empty.
		Activity2 activity = Robolectric.buildActivity(Activity2.class,
				new Intent().putExtra("link", url("Missing.xml"))).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.list);
		waitUntil(() -> list.getAdapter() != null);
		// The adapter is still bound, with zero rows, because the failed parse leaves a document
		// with no channels.
		assertEquals(0, list.getAdapter().getCount());
	}

	/** The feed tab as a TabsPagerAdapter builds it, its "link" pointed at the given feed. */
	private static ListView feedTab(String link) {
		FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
		// getItem builds a new tab whose arguments already hold a link; it is overwritten before
		// the add, and executePendingTransactions runs the add at once so the view exists on
		// return.
		Fragment tab = new com.bralavia.sports.handball.TabsPagerAdapter(
				host.getSupportFragmentManager()).getItem(1);
		tab.getArguments().putString("link", link);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		return (ListView) tab.getView().findViewById(R.id.list);
	}

	private static Intent tap(ListView list, int row) {
		// The row view is built here because the list is never laid out, and the click handler
		// receives this view with the row's hidden TextViews.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		// getNextStartedActivity removes the intent it returns, so each tap yields only what that
		// tap started, or null.
		return shadowOf((Activity) list.getContext()).getNextStartedActivity();
	}

	/** Rows of types 3, 5 and 6 open the app's own screens with their link, type 4 views it. */
	private static void assertRowsOpenScreens(ListView list) {
		assertScreen(Activity2.class, "https://content.example/feeds/More.xml", tap(list, 2));
		assertScreen(Activity4.class, PAGE, tap(list, 3));
		assertScreen(Activity3.class, PAGE, tap(list, 4));
		assertEquals(Uri.parse(PAGE), tap(list, 5).getData());
	}

	private static void assertScreen(Class<?> screen, String link, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertEquals(link, intent.getStringExtra("link"));
	}

	/**
	 * From here on only intents that something installed answers start; the app's store page
	 * has a browser, the app itself is missing. Returns the store page intent.
	 */
	private static Intent missingApp(String app) {
		Intent store = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://play.google.com/store/apps/details?id=" + app));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "com.android.browser";
		browser.activityInfo.name = "Browser";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(store, browser);
		// The browser entry lets the store intent resolve; from here Robolectric fails
		// startActivity for any intent nothing resolves, and that failure is what makes the player
		// package count as missing.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		return store;
	}
}
