/*
 * Loads the article in a WebView and offers a bookmark item in the options menu. setContent must
 * be called before the view is made, since onCreateView builds the URL from news.id and would
 * throw on a null news.
 */
package com.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.welsavex.tintuc24h.R;
import com.news.object.News;
import com.news.util.Config;
import com.news.util.SharePreferenceManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Shows one article from Config.URL_NEWS_DETAIL; the one instance is reused for every article.
 * Its menu saves the article into the "pre_favorite" set that the favorites screen reads.
 */
public class FragmentDetail extends FragmentBase {
	News news;

	public void setContent(News news) {
		this.news = news;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
		// called.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		WebView view = (WebView) inflater.inflate(R.layout.fragment_detail,
				container, false);
		view.loadUrl(Config.URL_NEWS_DETAIL + news.id);
		onCreateView();
		return view;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.detail, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_bookmark) {
			Set<String> lstData = SharePreferenceManager.getDefaults(
					"pre_favorite", context);
			// Null means nothing is saved yet. Entries are whole strings, so bookmarking the same
			// article again adds nothing unless currentDay() or the title makes the string differ.
			if (lstData == null)
				lstData = new HashSet<String>();
			// id, title, day saved and image url, as myAdapter reads them
			lstData.add(news.id + Config.prefixStr + news.title
					+ Config.prefixStr + currentDay() + Config.prefixStr
					+ news.thumb);
			// The whole set is written back, replacing the stored one.
			SharePreferenceManager.setDefaults("pre_favorite", lstData, context);
			showToast("Đã đánh dấu bài viết .");
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
