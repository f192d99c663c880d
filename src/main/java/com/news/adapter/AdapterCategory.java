/*
 * Shows the shared Config.lstNewsCat in a list, giving position 0 a large layout and every other
 * position a normal layout. Each row is bound from the News at its position: the title, the source
 * in the date field, and a Picasso thumbnail only while Config.ISLOADING_IMAGE is set. Tapping a
 * row tags it with its News and asks the hosting MainActivity to switch to FM_DETAIL, so the
 * context must be a MainActivity. The list itself is filled elsewhere, for example by
 * JsonParser.ParserGetNewsCat.
 */
package com.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsavex.tintuc24h.R;
import com.news.MainActivity;
import com.news.object.News;
import com.news.util.Config;
import com.squareup.picasso.Picasso;

public class AdapterCategory extends BaseAdapter implements View.OnClickListener {

	Context context;

	final int TYPE1 = 0;
	final int TYPE2 = 1;

	final int TYPE_COUNT = 2;

	public AdapterCategory(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return Config.lstNewsCat.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position itself, not the News; callers must index Config.lstNewsCat
		// themselves.
		return arg0;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int pos) {
		// Two view types make the list recycle a big row only into position 0 and a normal row
		// only into the others.
		if (pos == 0)
			return TYPE1;
		else
			return TYPE2;

	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		View row = convertView;
		int typeRow = getItemViewType(pos);

		if (convertView == null) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			if (typeRow == TYPE1)
				// first item in list
				row = inflater.inflate(R.layout.view_item_mini_big, parent,
						false);
			else
				// item in list
				row = inflater.inflate(R.layout.view_mini_item_normal, parent,
						false);
		}
		// Runs for recycled rows too, so every field is rebound here rather than only on
		// inflation.
		viewRow(row, pos, typeRow);
		return row;
	}

	private void viewRow(View row, int pos, int typeRow) {
		final News news = Config.lstNewsCat.get(pos);

		TextView title = (TextView) row.findViewById(R.id.title);
		ImageView image = (ImageView) row.findViewById(R.id.image);
		TextView date = (TextView) row.findViewById(R.id.date);

		title.setText(news.title);
		date.setText(news.source);

		if (Config.ISLOADING_IMAGE)
			Picasso.with(context).load(news.thumb).fit().into(image);

		// A new listener is set on each bind, so the captured News always matches the row's
		// current position.
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag carries the tapped News to MainActivity along with the view.
				v.setTag(news);
				((MainActivity) context).SwitchFragment(Config.FM_DETAIL, v);
			}
		});

	}

	@Override
	public void onClick(View v) {
	}

}
