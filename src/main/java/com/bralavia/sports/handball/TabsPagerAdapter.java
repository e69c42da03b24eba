/*
 * Maps five handball page positions to fragments. Bundled HTML pages reuse the football
 * LiveWebFragment, and the shared remote XML feed uses CustomizedListView. Each fragment is handed
 * a Bundle with "link", "playhaven_tag" and "playhaven_show", and the list fragment reads "link"
 * when its view is created. getCount returns 5, matching cases 0 to 4.
 */
package com.bralavia.sports.handball;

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
	 * Positions 0 and 4 load the same live1.html asset and differ only in their tag and show
	 * values. Positions 0 and 1 pass an empty playhaven_show, while the rest pass "show". Indices
	 * outside 0 to 4 return null.
	 */
	@Override
	public Fragment getItem(int index) {

		Fragment fragment = null;
		switch (index) {
		case 0:
			Bundle bundle0 = new Bundle();
			bundle0.putString("link", "file:///android_asset/handball/live1.html");
			bundle0.putString("playhaven_tag", "handball_live1");
			bundle0.putString("playhaven_show", "");
			fragment = new LiveWebFragment();
			fragment.setArguments(bundle0);
			break;
		case 1:
			Bundle bundle1 = new Bundle();
			bundle1.putString("link",
					"https://content.example/feeds/AllSports.xml");
			bundle1.putString("playhaven_tag", "handball_livestream");
			bundle1.putString("playhaven_show", "");
			fragment = new CustomizedListView();
			fragment.setArguments(bundle1);
			break;
		case 2:
			Bundle bundle2 = new Bundle();
			bundle2.putString("link", "file:///android_asset/handball/News.html");
			bundle2.putString("playhaven_tag", "handball_upcoming");
			bundle2.putString("playhaven_show", "show");
			fragment = new LiveWebFragment();
			fragment.setArguments(bundle2);
			break;
		case 3:
			Bundle bundle3 = new Bundle();
			bundle3.putString("link", "file:///android_asset/handball/live2.html");
			bundle3.putString("playhaven_tag", "handball_results");
			bundle3.putString("playhaven_show", "show");
			fragment = new LiveWebFragment();
			fragment.setArguments(bundle3);
			break;
		case 4:
			Bundle bundle4 = new Bundle();
			bundle4.putString("link", "file:///android_asset/handball/live1.html");
			bundle4.putString("playhaven_tag", "handball_schedule");
			bundle4.putString("playhaven_show", "show");
			fragment = new LiveWebFragment();
			fragment.setArguments(bundle4);
			break;

		}

		return fragment;
	}

	@Override
	public int getCount() {
		return 5;
	}

}
