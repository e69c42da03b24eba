/*
 * Builds the five ice hockey pages on demand. Positions 0, 2, 3 and 4 become LiveWebFragments
 * showing HTML files under the icehockey asset folder, and position 1 becomes a CustomizedListView
 * fed by the shared remote XML list. Every fragment receives its settings through setArguments
 * before the pager attaches it, so the fragment can read them back later in its own lifecycle.
 */
package com.bralavia.sports.icehockey;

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
	 * Cases 0 and 4 open the same live1.html asset under different playhaven_tag values.
	 * playhaven_show is empty for cases 0 and 1 and "show" for the others, and an index with no
	 * case yields null.
	 */
	@Override
	public Fragment getItem(int index) {

		Fragment fragment = null;
		switch (index) {
		case 0:
			Bundle bundle0 = new Bundle();
			bundle0.putString("link", "file:///android_asset/icehockey/live1.html");
			bundle0.putString("playhaven_tag", "icehockey_live1");
			bundle0.putString("playhaven_show", "");
			fragment = new LiveWebFragment();
			fragment.setArguments(bundle0);
			break;
		case 1:
			Bundle bundle1 = new Bundle();
			bundle1.putString("link",
					"https://content.example/feeds/AllSports.xml");
			bundle1.putString("playhaven_tag", "icehockey_livestream");
			bundle1.putString("playhaven_show", "");
			fragment = new CustomizedListView();
			fragment.setArguments(bundle1);
			break;
		case 2:
			Bundle bundle2 = new Bundle();
			bundle2.putString("link", "file:///android_asset/icehockey/News.html");
			bundle2.putString("playhaven_tag", "icehockey_upcoming");
			bundle2.putString("playhaven_show", "show");
			fragment = new LiveWebFragment();
			fragment.setArguments(bundle2);
			break;
		case 3:
			Bundle bundle3 = new Bundle();
			bundle3.putString("link", "file:///android_asset/icehockey/live2.html");
			bundle3.putString("playhaven_tag", "icehockey_results");
			bundle3.putString("playhaven_show", "show");
			fragment = new LiveWebFragment();
			fragment.setArguments(bundle3);
			break;
		case 4:
			Bundle bundle4 = new Bundle();
			bundle4.putString("link", "file:///android_asset/icehockey/live1.html");
			bundle4.putString("playhaven_tag", "icehockey_schedule");
			bundle4.putString("playhaven_show", "show");
			fragment = new LiveWebFragment();
			fragment.setArguments(bundle4);
			break;

		}

		return fragment;
	}

	/**
	 * Keep this in step with the cases in getItem, since the pager asks only for positions below
	 * this count.
	 */
	@Override
	public int getCount() {
		return 5;
	}

}
