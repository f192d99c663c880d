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

/**
 * Shows the saved articles stored in the "pre_favorite" string set.
 */
public class FragmentFavorite extends FragmentBase {

	ListView listView;
	myAdapter adapter;

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();
		inflater.inflate(R.menu.favorite, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_selectall:
			adapter.numbClickSelectAll++;
			adapter.notifyDataSetChanged();
			break;
		case R.id.action_del:
			try {
				Set<String> lstData;
				lstData = SharePreferenceManager.getDefaults("pre_favorite",
						context);
				// Row i is paired with element i of this array. The adapter must list items in the
				// same order, and every row must be a laid-out child. Any exception skips the
				// save.
				String[] dataArr = lstData.toArray(new String[lstData.size()]);
				for (int i = 0; i < dataArr.length; i++) {
					CheckBox chx = (CheckBox) listView.getChildAt(i)
							.findViewById(R.id.chx_del);
					if (chx != null && chx.isChecked()) {
						lstData.remove(dataArr[i]);
					}
				}
				SharePreferenceManager.setDefaults("pre_favorite", lstData,
						context);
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
		setHasOptionsMenu(true);
	}

	/**
	 * When nothing has been saved yet the set is null, so the fragment shows a message and pops
	 * itself. This relies on ft from init().
	 */
	public void setContent() {
		Set<String> lstData;
		lstData = SharePreferenceManager.getDefaults("pre_favorite", context);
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
