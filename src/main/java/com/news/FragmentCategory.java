/*
 * Shows the news for one category. setContent stores catId and sends a page request through
 * HandlerNet, which reports back through callback. That callback stops the refresh spinner, hides
 * the loading view and redraws the adapter over the shared Config.lstNewsCat. Scrolling idle near
 * the end asks for the next page, and scroll direction slides a go-to-top button in or out. Each
 * view creation also counts toward the rating prompt inherited from FragmentBase.
 */
package com.news;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welsavex.tintuc24h.R;
import com.news.adapter.AdapterCategory;
import com.news.net.HandlerNet;
import com.news.util.Config;
import com.news.util.SharePreferenceManager;
import com.news.util.Util;
import com.news.view.MyAnimation;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

/**
 * Lists news for catId from Config.lstNewsCat, loading pages through
 * Config.RequestGetNewsByCat requests.
 * Pull-to-refresh reloads page 1.
 */
public class FragmentCategory extends FragmentBase implements
		SwipeRefreshLayout.OnRefreshListener {
	/**
	 * Reports scroll gestures to this fragment through setScrollViewCallbacks, which drives the
	 * action bar and the go-to-top button.
	 */
	ObservableListView listView;
	public SwipeRefreshLayout swip;
	AdapterCategory adapter;
	int oncreateViewed = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created once per fragment and reused when the view is rebuilt. It needs context, so init
		// must run before onCreate.
		adapter = new AdapterCategory(context);
	}

	public void setContent(int catId) {
		this.catId = catId;
		setContentInit(1);
	}

	public void setContent(int catId, int page) {
		this.catId = catId;
		setContentInit(page);
	}

	/**
	 * Each call asks for the given page. The result comes back in
	 * callback(Config.RequestGetNewsByCat).
	 */
	void setContentInit(int page) {
		showLoading(true);
		// The loading view is shown first; the scroll listener checks it so a second request for
		// the same page is not sent.
		new HandlerNet(this).exec(Config.RequestGetNewsByCat, catId, page);
		((MainActivity) context).setTitle(Util.GetCatNameById(catId));
		showToast("Đang tải dữ liệu...");
	}

	/**
	 * Set at the end of onCreateView; the scroll gesture callback reads the go-to-top button
	 * through it.
	 */
	private RelativeLayout view;
	// counts how often the list screen was shown before asking for a rating
	int numBackToMain = -1;

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {
		// The base call toggles the action bar; the button then slides out on UP and back in on
		// DOWN.
		super.onUpOrCancelMotionEvent(scrollState);
		if (scrollState == ScrollState.UP) {
			MyAnimation.slideToRightGone(context,
					view.findViewById(R.id.gototop));
		} else if (scrollState == ScrollState.DOWN) {
			MyAnimation.slideToLeftVisible(context,
					view.findViewById(R.id.gototop));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// This local shadows the field and is copied into it once the button is wired up.
		final RelativeLayout view = (RelativeLayout) inflater.inflate(
				R.layout.fragment_list, container, false);
		this.swip = (SwipeRefreshLayout) view.findViewById(R.id.swiprefresh1);
		this.swip.setOnRefreshListener(this);
		this.swip.setColorSchemeResources(R.color.red, R.color.blue,
				R.color.yellow);

		this.listView = (ObservableListView) view.findViewById(R.id.listView1);
		this.listView.setScrollViewCallbacks(this);
		this.listView.setAdapter(adapter);
		this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// load the next page when scrolling stops near the end
				if ((scrollState == SCROLL_STATE_IDLE)
						&& (listView.getLastVisiblePosition() >= listView.getCount() - 10)
						&& !Config.lstNewsCat.isEmpty()
						&& ((MainActivity) context).dlLoading.getVisibility() != View.VISIBLE) {
					// The next page number comes from the last loaded item, and "near the end" means
					// within 10 rows. Nothing is asked while the list is empty or a page is still
					// loading.
					setContentInit(Config.lstNewsCat
							.get(Config.lstNewsCat.size() - 1).nextpage);
				}
			}

			@Override
			public void onScroll(AbsListView v, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Within the first three rows the go-to-top button slides away, since there is
				// little to jump back over.
				if (firstVisibleItem <= 2) {
					MyAnimation.slideToRightGone(context,
							view.findViewById(R.id.gototop));
				}

			}
		});
		oncreateViewed++;
		// Base header setup; catId must already be set so the category title is right.
		onCreateView();

		final ImageView img_gototop = (ImageView) view
				.findViewById(R.id.gototop);
		// Hidden at first; only a DOWN gesture brings it back.
		img_gototop.setVisibility(View.GONE);
		img_gototop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listView.setSelection(0);
				img_gototop.setVisibility(View.GONE);

			}
		});
		this.view = view;

		int rateStated;
		// If reading the flag throws, the key is removed and the state treated as 1, so no prompt
		// shows this time. The next read falls back to the default 0.
		try {
			rateStated = SharePreferenceManager.getDefaults("setting_rated",
					context, 0);
		} catch (Exception e) {
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(context);
			preferences.edit().remove("setting_rated").commit();
			rateStated = 1;
		}
		// Starting at -1, the first creation makes it 0, so the prompt appears on the fourth
		// creation. After it resets to 0, the prompt comes again three creations later.
		numBackToMain++;
		if (rateStated == 0 && numBackToMain == 3) {
			showDialogRate();
			numBackToMain = 0;
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onRefresh() {
		setContent(this.catId);
	}

	@Override
	public void callback(int typeRequest) {
		super.callback(typeRequest);
		switch (typeRequest) {
		case Config.RequestGetNewsByCat:
			if (this.swip != null)
				this.swip.setRefreshing(false);
			showLoading(false);
			adapter.notifyDataSetChanged();
			showToast("Tải dữ liệu thành công .");
			if (listView != null) {
				int sizeList = Config.lstNewsCat.size();
				// The last item pointing to page 2 means page 1 was just loaded. So only a fresh
				// load or refresh jumps to the top and records the screen view; later pages keep
				// the scroll position.
				if ((sizeList > 0)
						&& (Config.lstNewsCat.get(sizeList - 1).nextpage == 2)) {
					listView.setSelection(0);
					try {
						trackScreenName(Util.GetCatNameById(catId));
					} catch (Exception e) {
					}
				}
			}
			break;
		}

	}

}
