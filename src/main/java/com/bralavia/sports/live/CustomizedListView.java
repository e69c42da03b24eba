/*
 * Fragment form of the feed list: it takes the feed address from its "link" argument, loads and
 * parses the XML in loadListView, and binds the rows to the ListView through a LazyAdapter.
 * onCreateView first checks for an active connection; when offline it only shows a toast, so no
 * task runs and no click listener is set. A row tap reads the row's type and link text and routes
 * them to a launcher. Types "1" and "2" both go to the external video player helper.
 */
package com.bralavia.sports.live;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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

public class CustomizedListView extends Fragment {
	// All static variables
	static final String KEY_CHANNEL = "channel";
	static final String KEY_ID = "id";
	static final String KEY_TITLE = "title";
	static final String KEY_CATEGORY = "category";
	static final String KEY_TYPE = "type";
	static final String KEY_LINK = "link";
	static final String KEY_THUMBS = "thumbnail";
	String URL = "";
	ListView list;
	InterstitialAd interstitial;
	LazyAdapter adapter;
	ArrayList<HashMap<String, String>> listdata = new ArrayList<HashMap<String, String>>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.channel_list, container,
				false);

		// The interstitial is loaded here so that launchMXPlayer can show it later, when a row is
		// tapped.
		AdRequest adRequest = new AdRequest.Builder().build();
		AdView adView = (AdView) rootView.findViewById(R.id.adView);
		adView.loadAd(adRequest);
		interstitial = new InterstitialAd(getActivity());
		interstitial.setAdUnitId(getString(R.string.admob_Fullpage));
		interstitial.loadAd(adRequest);

		// getArguments must be non-null here; TabsPagerAdapter supplies a Bundle with "link" for
		// each CustomizedListView it creates.
		Bundle args = getArguments();
		String link = args.getString("link");

		setURL(link);
		boolean onlineStatus = determineConnectivity(getActivity()
				.getApplicationContext());

		if (!onlineStatus) {
			Toast.makeText(getActivity(), "No Internet Connection",
					Toast.LENGTH_SHORT).show();
		} else {

			// execute runs before list is assigned below, which works because onPostExecute is
			// delivered on the main thread only after onCreateView returns.
			new loadListView().execute();
			if (getActivity() != null) {
				list = (ListView) rootView.findViewById(R.id.list);
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// getting values from selected ListItem
						TextView link = (TextView) view
								.findViewById(R.id.link);
						TextView type = (TextView) view
								.findViewById(R.id.type);
						String stype = type.getText().toString();
						String slink = link.getText().toString();

						// Any type other than "1", "2", "3", "5" or "6" falls through to a plain
						// ACTION_VIEW of the link.
						if (stype.equals("1")) {
							launchMXPlayer(slink);
						} else if (stype.equals("2")) {
							launchMXPlayer(slink);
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
		}
		return rootView;
	}

	/**
	 * Returns false when there is no active network (getActiveNetworkInfo gives null) or when that
	 * network is not in the CONNECTED state, for example while it is still connecting.
	 */
	public static boolean determineConnectivity(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();

		return ni != null && ni.getState() == NetworkInfo.State.CONNECTED;
	}

	/**
	 * Stores the address that doInBackground fetches; it has to be set before the task executes,
	 * as onCreateView does.
	 */
	public void setURL(String uRL) {
		this.URL = uRL;
	}

	public class loadListView extends AsyncTask<Integer, String, String> {
		private final ProgressDialog dialog = new ProgressDialog(getActivity());

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(Integer... args) {

			// Replaced on every run, so onPostExecute builds a new adapter around the new list
			// rather than relying on notifyDataSetChanged alone.
			listdata = new ArrayList<HashMap<String, String>>();

			XMLParser parser = new XMLParser();
			String xml = parser.getXmlFromUrl(URL); // getting XML from URL
			Document doc = parser.getDomElement(xml); // getting DOM element

			// One map per channel element, keyed by the six KEY_ constants; LazyAdapter receives
			// the whole list.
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
			// The old adapter still holds the previous list, so it is the new LazyAdapter passed
			// to setAdapter that shows the fresh rows.
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			adapter = new LazyAdapter(getActivity(), listdata);
			list.setAdapter(adapter);

		}

	}

	private void launchVLC(String url) {
		try {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setComponent(new ComponentName("org.videolan.vlc.betav7neon",
					"org.videolan.vlc.betav7neon.gui.video.VideoPlayerActivity"));
			i.setData(Uri.parse(url));
			startActivity(i);
		} catch (ActivityNotFoundException anfe) {
			Uri uri = Uri
					.parse("http://play.google.com/store/apps/details?id=org.videolan.vlc.betav7neon");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}

	private void launchVideoStream(String url) {
	}

	/**
	 * Fallback for unrecognised types: lets the system pick any app that can view the URI.
	 */
	private void launchURL(String url) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	/**
	 * Opens the activity version of this list on the link, passed under the "link" extra that
	 * Activity2 reads in onCreate.
	 */
	private void launchActivityListView(String url) {
		Intent myIntent = new Intent(getActivity().getApplicationContext(),
				Activity2.class);
		myIntent.putExtra("link", url);
		startActivity(myIntent);
	}

	private void launchWebActivity(String url) {
		Intent myIntent = new Intent(getActivity().getApplicationContext(),
				Activity4.class);
		myIntent.putExtra("link", url);
		startActivity(myIntent);
	}


	/**
	 * Same pattern as launchWebActivity, but the link is handed to Activity3.
	 */
	private void launchWebDataActivity(String url) {
		Intent myIntent = new Intent(getActivity().getApplicationContext(),
				Activity3.class);
		myIntent.putExtra("link", url);
		startActivity(myIntent);

	}

	/**
	 * Shows the interstitial first if it has finished loading, then sends the link to one specific
	 * player package through setPackage. If that package is not installed, startActivity throws
	 * ActivityNotFoundException and the catch opens its store page.
	 */
	private void launchMXPlayer(String url) {
		try {
			if (interstitial.isLoaded()) {
				interstitial.show();
			}
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.setPackage("com.mxtech.videoplayer.ad");
			intent.putExtra("end_by", "user");
			// NO_HISTORY keeps the player out of the back stack once the user leaves it, NEW_TASK
			// starts it in its own task, and CLEAR_TOP clears activities above an existing
			// instance of it.
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);

		} catch (ActivityNotFoundException anfe) {
			Uri uri = Uri
					.parse("http://play.google.com/store/apps/details?id=com.mxtech.videoplayer.ad");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}
}
