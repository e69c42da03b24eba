/*
 * Shows entries read from an XML feed whose address arrives in the "link" intent extra, and opens
 * a tapped entry in a way chosen by its type field. onCreate starts loadListView, which fetches
 * and parses the feed off the main thread into listdata. Back on the main thread, it binds
 * listdata to the ListView through a LazyAdapter. A row tap reads the type and link text from the
 * row's views and dispatches to a launch helper, one of which opens a nested Activity2 for a
 * sub-feed.
 */
package com.bralavia.sports.live;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralavia.sports.R;
import com.bralavia.sports.listview.XMLParser;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Activity2 extends Activity {
	// All static variables
	static final String KEY_CHANNEL = "channel";
	static final String KEY_ID = "id";
	static final String KEY_TITLE = "title";
	static final String KEY_CATEGORY = "category";
	static final String KEY_TYPE = "type";
	static final String KEY_LINK = "link";
	static final String KEY_THUMBS = "thumbnail";
	/**
	 * This is only a default; onCreate overwrites it with the "link" extra, which is null if the
	 * extra is absent.
	 */
	String URL = "https://content.example/feeds/QariList.xml";
	ListView list;
	InterstitialAd interstitial;
	LazyAdapter adapter;
	ArrayList<HashMap<String, String>> listdata = new ArrayList<HashMap<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout1);
		URL = getIntent().getStringExtra("link");
		// Starting the task before list is assigned works because onPostExecute runs on the main
		// thread, which is still finishing onCreate, so list is set by the time it is used.
		new loadListView().execute();
		list = (ListView) findViewById(R.id.list);

		// *** Admob advert ***
		AdRequest adRequest = new AdRequest.Builder().build();
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(adRequest);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.admob_Fullpage));
		interstitial.loadAd(adRequest);

		if (interstitial.isLoaded()) {
			interstitial.show();
		}

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Each row must contain TextViews with ids link and type. Their text, not
				// listdata, decides what the tap does.
				TextView link = (TextView) view.findViewById(R.id.link);
				TextView type = (TextView) view.findViewById(R.id.type);
				String stype = type.getText().toString();
				String slink = link.getText().toString();
				if (stype.equals("1")) {
					launchVideoStream(slink);
				} else if (stype.equals("2")) {
					launchVLC(slink);
				} else if (stype.equals("3")) {
					launchActivityListView(slink);
				} else if (stype.equals("5")) {
					launchWebActivity(slink);
				} else if (stype.equals("6")) {
					launchWebDataActivity(slink);
				} else {
					launchURL(slink);
				}
			}
		});
	}

	public void setURL(String uRL) {
		this.URL = uRL;
	}

	public class loadListView extends AsyncTask<Integer, String, String> {
		/**
		 * Created when the task object is constructed in onCreate, so it is tied to this activity.
		 * It is shown in onPreExecute and dismissed in onPostExecute.
		 */
		private final ProgressDialog dialog = new ProgressDialog(Activity2.this);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog.setMessage("Data Loading...");
			dialog.show();
		}

		@Override
		protected String doInBackground(Integer... args) {

			// A fresh list per run means any older LazyAdapter still points at the previous list,
			// which is why onPostExecute installs a new adapter.
			listdata = new ArrayList<HashMap<String, String>>();

			XMLParser parser = new XMLParser();
			String xml = parser.getXmlFromUrl(URL); // getting XML from URL
			Document doc = parser.getDomElement(xml); // getting DOM element

			// Each channel element becomes one map with six keys, so a feed with three channel
			// elements yields three rows, and a feed with none leaves the list empty.
			NodeList channelNodes = doc.getElementsByTagName(KEY_CHANNEL);
			// looping through all channel nodes
			for (int i = 0; i < channelNodes.getLength(); i++) {
				// creating new HashMap
				HashMap<String, String> map = new HashMap<String, String>();

				Element e = (Element) channelNodes.item(i);
				// adding each child node to HashMap key => value
				map.put(KEY_ID, parser.getValue(e, KEY_ID));
				map.put(KEY_TITLE, parser.getValue(e, KEY_TITLE));
				map.put(KEY_CATEGORY, parser.getValue(e, KEY_CATEGORY));
				map.put(KEY_TYPE, parser.getValue(e, KEY_TYPE));
				map.put(KEY_LINK, parser.getValue(e, KEY_LINK));
				map.put(KEY_THUMBS, parser.getValue(e, KEY_THUMBS));

				// adding HashList to ArrayList
				listdata.add(map);
			}

			return null;
		}

		@Override
		protected void onPostExecute(String args) {
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}

			adapter = new LazyAdapter(Activity2.this, listdata);
			list.setAdapter(adapter);

			this.dialog.dismiss();
		}

	}

	@Override
	public void onBackPressed() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
		this.finish();
	}

	/**
	 * If no activity matches the explicit component, the catch opens the store page for that
	 * package instead.
	 */
	private void launchVLC(String url) {
		try {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setComponent(new ComponentName("org.videolan.vlc.betav7neon",
					"org.videolan.vlc.betav7neon.gui.video.VideoPlayerActivity"));
			i.setData(Uri.parse(url));
			startActivity(i);
		} catch (ActivityNotFoundException anfe) {
			Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=org.videolan.vlc.betav7neon");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}

	private void launchVideoStream(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(url), "video/*");
		startActivity(intent);
	}

	private void launchURL(String url) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	/**
	 * Passes the link under the same "link" extra that onCreate reads, so the new instance loads
	 * that link as its own feed.
	 */
	private void launchActivityListView(String url) {
		Intent myIntent = new Intent(getApplicationContext(), Activity2.class);
		myIntent.putExtra("link", url);
		startActivity(myIntent);
	}

	private void launchWebActivity(String url) {
		Intent myIntent = new Intent(getApplicationContext(), Activity4.class);
		myIntent.putExtra("link", url);
		startActivity(myIntent);
	}

	private void launchWebDataActivity(String url) {
		Intent myIntent = new Intent(getApplicationContext(), Activity3.class);
		myIntent.putExtra("link", url);
		startActivity(myIntent);
	}
}
