/*
 * Builds the side drawer, one row per entry in Config.lstCat, and uses the row position as the
 * category id for names and switching. The tapped row gets a gray background. Tapping another row
 * asks MainActivity to switch to the category fragment, with the position as the view's tag.
 */
package com.news;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsavex.tintuc24h.R;
import com.news.util.Config;
import com.news.util.Util;

class LeftMenuDrawerAdapter extends BaseAdapter {
	Context context;
	/**
	 * Starts at 0, so the first category is highlighted before any tap.
	 */
	int posClicked = 0;

	public LeftMenuDrawerAdapter(Context context) {
		this.context = context;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return Config.lstCat.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (view == null) {
			view = inflater.inflate(R.layout.view_item_drawer_menu, parent,
					false);
		}
		// Rows are recycled, so the background is set on every call, or an old highlight would
		// stay.
		if (posClicked == position)
			view.setBackgroundColor(context.getResources().getColor(R.color.gray));
		else
			view.setBackgroundColor(Color.TRANSPARENT);
		final TextView tv = (TextView) view.findViewById(R.id.textview);
		tv.setText(Util.GetCatNameById(position));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the category already shown does nothing.
				if(posClicked!=position){
					posClicked = position;
					// The tag carries the chosen position into SwitchFragment.
					v.setTag(position);
					((MainActivity) context).SwitchFragment(Config.FM_CAT, v);
					notifyDataSetChanged();
				}
			}
		});
		return view;
	}
}
