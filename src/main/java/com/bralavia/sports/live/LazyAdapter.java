/*
 * Rows come from the list passed to the constructor, held as given rather than copied, so count
 * and content follow it; getView fills a reused or newly inflated list_row with one map's title,
 * link and type under the keys Activity2 defines.
 */
package com.bralavia.sports.live;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralavia.sports.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One list_row per channel map. The title shows; link and type ride along hidden for the click
 * handlers to read back.
 */
public class LazyAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<HashMap<String, String>> data;

	public LazyAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
		activity = a;
		data = d;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		// The id is just the position, so it does not stay with a channel if the list is
		// reordered.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (vi == null) {
			// The row is inflated against the parent for its layout params but not attached,
			// because the ListView adds it itself.
			vi = activity.getLayoutInflater().inflate(R.layout.list_row, parent, false);
		}
		HashMap<String, String> channel = data.get(position);
		((TextView) vi.findViewById(R.id.title)).setText(channel.get(Activity2.KEY_TITLE));
		((TextView) vi.findViewById(R.id.link)).setText(channel.get(Activity2.KEY_LINK));
		((TextView) vi.findViewById(R.id.type)).setText(channel.get(Activity2.KEY_TYPE));
		return vi;
	}
}
