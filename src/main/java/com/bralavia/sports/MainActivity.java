package com.bralavia.sports;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Launcher: one sport's five tabs in a pager. The sport comes in the "sport" extra, football
 * when there is none; the options menu starts this screen again with another sport.
 */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		FragmentManager fm = getSupportFragmentManager();
		// A missing extra gives null; calling equals on the literals keeps that from throwing and
		// lets it fall through to football.
		String sport = getIntent().getStringExtra("sport");
		PagerAdapter adapter;
		if ("handball".equals(sport)) {
			adapter = new com.bralavia.sports.handball.TabsPagerAdapter(fm);
		} else if ("icehockey".equals(sport)) {
			adapter = new com.bralavia.sports.icehockey.TabsPagerAdapter(fm);
		} else if ("tennis".equals(sport)) {
			adapter = new com.bralavia.sports.tennis.TabsPagerAdapter(fm);
		} else {
			adapter = new com.bralavia.sports.football.TabsPagerAdapter(fm);
		}
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The item's id name is the sport, as res/menu/main.xml gives it.
		Intent intent = new Intent(this, MainActivity.class);
		// For example, R.id.tennis gives "tennis", which onCreate matches; an item id named
		// anything else opens football.
		intent.putExtra("sport", getResources().getResourceEntryName(item.getItemId()));
		startActivity(intent);
		return true;
	}
}
