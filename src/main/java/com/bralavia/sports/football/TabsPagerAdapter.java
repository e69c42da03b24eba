/*
 * Supplies the football pages to the pager that owns this adapter, creating a new fragment for
 * each position. Each fragment gets an argument Bundle with a "link" string and two "playhaven"
 * strings. Most positions build a LiveWebFragment aimed at a bundled HTML asset. Position 1 builds
 * a CustomizedListView, which reads "link" as the address of a remote XML feed. getCount sets how
 * many positions the pager asks for, so it and the cases in getItem have to be changed together.
 */
package com.bralavia.sports.football;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bralavia.sports.live.CustomizedListView;

public class TabsPagerAdapter extends FragmentPagerAdapter {

	public TabsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	/**
	 * FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
	 * position yet, so each tab's arguments are fixed when the fragment is created. An index with
	 * no case returns null.
	 */
	@Override
	public Fragment getItem(int index) {

		Fragment fragment = null;
		switch (index) {
		case 0:
			Bundle bundle0 = new Bundle();
			// "link" is the key that LiveWebFragment and CustomizedListView read in onCreateView.
			// Changing it here breaks the tab's content lookup.
			bundle0.putString("link", "file:///android_asset/football/live.html");
			bundle0.putString("playhaven_tag", "football_live1");
			bundle0.putString("playhaven_show", "show");
			fragment = new LiveWebFragment();
			fragment.setArguments(bundle0);
			break;
		case 1:
			Bundle bundle1 = new Bundle();
			bundle1.putString("link",
					"https://content.example/feeds/AllSports.xml");
			bundle1.putString("playhaven_tag", "football_livestream");
			bundle1.putString("playhaven_show", "show");
			// Only this tab gets the list fragment, so its link is a network feed URL rather than
			// an android_asset path.
			fragment = new CustomizedListView();
			fragment.setArguments(bundle1);			
			break;
		case 2:
			Bundle bundle2 = new Bundle();
			bundle2.putString("link", "file:///android_asset/football/live1.html");
			bundle2.putString("playhaven_tag", "football_fixture");
			bundle2.putString("playhaven_show", "show");
			fragment = new LiveWebFragment();
			fragment.setArguments(bundle2);		
			break;
		case 3:
			Bundle bundle3 = new Bundle();
			bundle3.putString("link", "file:///android_asset/football/live2.html");
			bundle3.putString("playhaven_tag", "football_groups");
			bundle3.putString("playhaven_show", "show");
			fragment = new LiveWebFragment();
			fragment.setArguments(bundle3);	
			break;
		case 4:
			Bundle bundle4 = new Bundle();
			bundle4.putString("link", "file:///android_asset/football/News.html");
			bundle4.putString("playhaven_tag", "football_upcoming");
			bundle4.putString("playhaven_show", "show");
			fragment = new LiveWebFragment();
			fragment.setArguments(bundle4);	
			break;
			
		case 5:
			Bundle bundle5 = new Bundle();
			bundle5.putString("link", "file:///android_asset/football/EPtabelstats.html");
			bundle5.putString("playhaven_tag", "football_results");
			bundle5.putString("playhaven_show", "show");
			fragment = new LiveWebFragment();
			fragment.setArguments(bundle5);	
			break;
		case 6:
			Bundle bundle6 = new Bundle();
			bundle6.putString("link", "file:///android_asset/football/Alltabelstats.html");
			bundle6.putString("playhaven_tag", "football_allmatch");
			bundle6.putString("playhaven_show", "show");
			fragment = new LiveWebFragment();
			fragment.setArguments(bundle6);
			break;

		}

		return fragment;
	}

	/**
	 * The pager requests pages only for positions 0 through getCount() - 1, which is 0 through 4
	 * here.
	 */
	@Override
	public int getCount() {
		return 5;
	}

}
