package com.bralavia.sports.football;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Web tab of every sport: shows the bundled page named by the "link" argument.
 */
public class LiveWebFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		WebView webView = new WebView(getActivity());
		// The fragment needs arguments with "link" set; without any, getArguments() is null and
		// this throws.
		webView.loadUrl(getArguments().getString("link"));
		return webView;
	}
}
