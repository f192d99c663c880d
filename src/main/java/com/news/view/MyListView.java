/*
 * Hides MainActivity's action bar once the list has scrolled at least the bar's height and shows
 * it again when the list is back at the top. The check runs only when the scroll state changes,
 * not on each scroll step, and uses an estimated offset because a ListView moves its rows instead
 * of its own scroll position. The context must be a MainActivity.
 */
package com.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.news.MainActivity;

public class MyListView extends ListView {

	Context context;

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public MyListView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	void init() {
		setOnScrollListener(new OnScrollListener() {

			private int mLastFirstVisibleItem;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				// A scroll between zero and the bar height changes nothing, so the bar keeps its
				// state.
				if (scrolledY() >= ((MainActivity) context).mAcionbarHeight()
						&& ((MainActivity) context).mActionbarShow()) {
					((MainActivity) context)
							.toggleActionBar(android.view.View.GONE);
				} else if (scrolledY() == 0
						&& !((MainActivity) context).mActionbarShow()) {
					((MainActivity) context)
							.toggleActionBar(android.view.View.VISIBLE);
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
	}

	// A ListView moves its rows and keeps its own getScrollY() at 0, so the scroll is measured
	// from the first visible row.
	int scrolledY() {
		android.view.View first = getChildAt(0);
		// Treats every row as the height of the first visible one: position 3, height 100, top -40
		// gives 3*100+40 = 340. An empty list gives 0.
		return first == null ? 0 : getFirstVisiblePosition() * first.getHeight() - first.getTop();
	}
}
