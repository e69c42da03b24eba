/*
 * Starts MainActivity with and without the "sport" extra and checks which tab adapter the pager
 * gets and what the first football tabs hold. Every test runs with no network, so the feed tab
 * fetches nothing.
 */
package com.bralavia.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bralavia.sports.football.LiveWebFragment;
import com.bralavia.sports.live.CustomizedListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void offline() {
		// The feed tab then fetches nothing from the feed hosts.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	@Test
	public void showsFootballTabsWithoutSport() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertTrue(pager.getAdapter() instanceof com.bralavia.sports.football.TabsPagerAdapter);

		Fragment tab0 = tab(activity, 0);
		assertTrue(tab0 instanceof LiveWebFragment);
		// The support library wraps each fragment's view in a frame.
		WebView page = (WebView) ((ViewGroup) tab0.getView()).getChildAt(0);
		assertEquals("file:///android_asset/football/live.html", shadowOf(page).getLastLoadedUrl());
		assertTrue(tab(activity, 1) instanceof CustomizedListView);
	}

	@Test
	public void menuStartsTheChosenSport() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// The menu item's id entry name, here tennis, becomes the "sport" extra of a new
		// MainActivity intent.
		shadowOf(activity).clickMenuItem(R.id.tennis);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

		// The started intent only names the screen; building a screen from it is what gives the
		// tennis adapter.
		MainActivity tennis = Robolectric.buildActivity(MainActivity.class, started).setup().get();
		ViewPager pager = (ViewPager) tennis.findViewById(R.id.pager);
		assertTrue(pager.getAdapter() instanceof com.bralavia.sports.tennis.TabsPagerAdapter);
	}

	/** The fragment that the pager shows at that position. */
	static Fragment tab(MainActivity activity, int position) {
		// FragmentPagerAdapter tags each fragment "android:switcher:" plus the pager id and
		// position, and null comes back for a tab the pager has not created.
		return activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
	}
}
