/*
 * Lists saved favorites, each stored as one delimited string in a Set, splitting it into id,
 * title, save day and image URL. Each row shows the title, how many days ago it was saved and an
 * image loaded by Picasso. The row is tagged with a News built from the entry, and a click hands
 * the row to MainActivity.SwitchFragment to open the detail screen. numbClickSelectAll decides the
 * state of each row's delete checkbox as rows are bound.
 */
package com.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsavex.tintuc24h.R;
import com.news.object.News;
import com.news.util.Config;
import com.news.util.Util;
import com.squareup.picasso.Picasso;

import java.util.Set;

class myAdapter extends BaseAdapter {

    /**
     * Holds the entry found by the latest getView call and is overwritten on each bind.
     */
    private String dataItem;
    /**
     * While zero, getView leaves each checkbox, recycled ones included, as it is.
     */
    int numbClickSelectAll = 0;
    Set<String> data;
    FragmentBase fmbase;
    LayoutInflater inflater;

    public myAdapter(FragmentBase fmbase, Set<String> data) {
        this.data = data;
        this.fmbase = fmbase;
        this.inflater = (LayoutInflater) fmbase.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only swaps the set, so the caller must call notifyDataSetChanged for the list to redraw.
     */
    public void ChangeData(Set<String> value) {
        data = value;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // no view to reuse, inflate a new one
            view = inflater.inflate(
                    R.layout.view_item_favo,
                    viewGroup, false);
        }
        // title
        TextView title = (TextView) view.findViewById(R.id.title);

        TextView date = (TextView) view.findViewById(R.id.date);
        // image
        ImageView image = (ImageView) view.findViewById(R.id.image);

        CheckBox chx = (CheckBox) view.findViewById(R.id.chx_del);
        if (numbClickSelectAll != 0) {
            if (numbClickSelectAll % 2 == 0) // an even click count unchecks, an odd one checks
                chx.setChecked(false);
            else
                chx.setChecked(true);
        }

        chx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

        // pick the entry at this position from the set
        int index = 0;
        // A Set has no index, so the loop walks it in iteration order and counts up to position i;
        // rows stay in place only while that order is stable between calls.
        for (String _dataItem : data) {
            if (index == i) {
                dataItem = _dataItem;
            }
            index++;
        }
        // entry fields: id, title, day saved, image url
        String[] thisData = dataItem.split(Config.prefixStr);
        // The tag carries id, title and image URL to SwitchFragment(Config.FM_DETAIL), which reads
        // it back on click.
        view.setTag(
                new News(Integer.parseInt(thisData[0]), thisData[1], thisData[3]));

        title.setText(thisData[1]);

        // The saved day is compared as text with today's day number; otherwise the difference is
        // shown, e.g. current day 120 and saved day 117 give 3.
        if (thisData[2].equals(fmbase.currentDay() + "")) {
            date.setText("Đánh dấu từ : hôm nay");
        } else {
            int daySave = Integer.parseInt(thisData[2]);
            date.setText("Đánh dấu từ : " + (fmbase.currentDay() - daySave) + " trước");
        }

        // try with picasso
        Picasso.with(fmbase.getActivity())
                .load(thisData[3])
                .fit()
                .into(image);

        Util.changeHeightView(image, 0.45f, 9, fmbase.getActivity());

        // A new listener is set on every bind, replacing the one on a recycled row, and it passes
        // the clicked view, whose tag holds that row's current News.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View paramView) {

                MainActivity parent = (MainActivity) fmbase.getActivity();
                parent.SwitchFragment(Config.FM_DETAIL, paramView);
            }
        });

        // return view
        return view;
    }

}
