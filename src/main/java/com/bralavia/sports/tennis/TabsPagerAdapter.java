/*
 * Builds the five pages of a tabbed pager, one fragment per position. For each index, getItem
 * creates a new fragment and passes it a Bundle holding a link, a tag and a show flag. Positions
 * 0, 2, 3 and 4 use LiveWebFragment on bundled asset pages, and position 1 uses CustomizedListView
 * on a remote XML feed.
 */
package com.bralavia.sports.tennis;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bralavia.sports.football.LiveWebFragment;
import com.bralavia.sports.live.CustomizedListView;

public class TabsPagerAdapter extends FragmentPagerAdapter {

	
	public TabsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	/**
	 * FragmentPagerAdapter calls this only when it has no cached fragment for a position, so the
	 * arguments are set before the fragment is attached.
	 */
	@Override
	public Fragment getItem(int index) {

		switch (index) {
		case 0: {
			Bundle bundle = new Bundle();
			bundle.putString("link", "file:///android_asset/tennis/live1.html");
			bundle.putString("playhaven_tag","tennis_live1");
			// Positions 0 and 1 pass an empty show flag, while positions 2 to 4 pass "show".
			bundle.putString("playhaven_show", "");
			Fragment fragment = new LiveWebFragment();
			fragment.setArguments(bundle);
			return fragment;
		}
		case 1: {

			Bundle bundle = new Bundle();
			bundle.putString("link", "https://downloads.example/feeds/AllSports.xml");
			bundle.putString("playhaven_tag","tennis_livestream");
			bundle.putString("playhaven_show", "");
			Fragment fragment1 = new CustomizedListView();
			fragment1.setArguments(bundle);
			
			return fragment1;
		}

		case 2: {

			Bundle bundle = new Bundle();
			bundle.putString("link", "file:///android_asset/tennis/News.html");
			bundle.putString("playhaven_tag","tennis_upcoming");
			bundle.putString("playhaven_show", "show");
			Fragment fragment2 = new LiveWebFragment();
			fragment2.setArguments(bundle);	
			return fragment2;
		}
			
		case 3: {

			Bundle bundle = new Bundle();
			bundle.putString("link", "file:///android_asset/tennis/live2.html");
			bundle.putString("playhaven_tag","tennis_results");
			bundle.putString("playhaven_show", "show");
			Fragment fragment3 = new LiveWebFragment();
			fragment3.setArguments(bundle);
			return fragment3;
		}

		case 4: {

			Bundle bundle = new Bundle();
			// Same asset page as position 0, but under a different tag.
			bundle.putString("link", "file:///android_asset/tennis/live1.html");
			bundle.putString("playhaven_tag","tennis_schedule");
			bundle.putString("playhaven_show", "show");
			Fragment fragment4 = new LiveWebFragment();
			fragment4.setArguments(bundle);
			
			return fragment4;
		}
		}

		// Reached only for an index outside 0 to 4, which getCount keeps the pager from
		// requesting.
		return null;
	}

	@Override
	public int getCount() {
		// get item count - equal to number of tabs
		return 5;
	}
}
