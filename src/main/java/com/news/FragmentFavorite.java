/*
 * Shows the articles stored in the "pre_favorite" string set. setContent reads the set and binds a
 * myAdapter, or shows a toast and pops the back stack when nothing is stored. The options menu
 * works with the adapter: select-all bumps a counter whose odd values mean every row is checked.
 * Delete removes the checked entries from the stored set, saves it and rebinds the adapter.
 * onCreateView must find listView before calling setContent.
 */
package com.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.welsavex.tintuc24h.R;
import com.news.util.SharePreferenceManager;

import java.util.Set;

public class FragmentFavorite extends FragmentBase {

	ListView listView;
	myAdapter adapter;

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing first drops items other fragments put in the menu, so only the favorites
		// actions show.
		menu.clear();
		inflater.inflate(R.menu.favorite, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_selectall:
			// Each tap adds one, so taps alternate between select-all and none, as the odd check
			// in the delete loop shows.
			adapter.numbClickSelectAll++;
			adapter.notifyDataSetChanged();
			break;
		case R.id.action_del:
			try {
				Set<String> lstData = SharePreferenceManager.getDefaults("pre_favorite",
						context);
				// Item i is paired with element i of the adapter's own set, in the order it lists
				// them. A row off the screen counts as checked when "select all" checks the rows.
				// Any exception skips the save.
				String[] dataArr = adapter.data.toArray(new String[adapter.data.size()]);
				for (int i = 0; i < dataArr.length; i++) {
					// The child index is the adapter position minus the first visible position;
					// rows off the screen give null here.
					View row = listView.getChildAt(i - listView.getFirstVisiblePosition());
					CheckBox chx = row == null ? null : (CheckBox) row
							.findViewById(R.id.chx_del);
					if (chx != null ? chx.isChecked() : adapter.numbClickSelectAll % 2 == 1) {
						lstData.remove(dataArr[i]);
					}
				}
				SharePreferenceManager.setDefaults("pre_favorite", lstData,
						context);
				// The adapter gets the saved set so the list matches storage.
				adapter.ChangeData(lstData);
				adapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this the fragment's onCreateOptionsMenu is never called.
		setHasOptionsMenu(true);
	}

	public void setContent() {
		Set<String> lstData = SharePreferenceManager.getDefaults("pre_favorite", context);
		// A null set means nothing was ever saved.
		if (lstData != null) {
			adapter = new myAdapter(this, lstData);
			listView.setAdapter(adapter);
		} else {
			showToast("Chưa có bài viết nào được bạn đánh dấu .");
			ft.popBackStack();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		RelativeLayout view = (RelativeLayout) inflater.inflate(
				R.layout.fragment_favorite, container, false);
		listView = (ListView) view.findViewById(R.id.listView1);
		setContent();
		onCreateView();
		try {
			trackScreenName("Tin đánh dấu");
		} catch (Exception e) {
		}
		return view;
	}

}
