/*
 * Base fragment for the news screens, which FragmentCategory and FragmentFavorite extend. It holds
 * the host context, fragment manager and category id. init must set them before any helper that
 * uses context runs, because those helpers cast context to MainActivity. The helpers cover several
 * jobs: header setup, the shared loading indicator, toasts, message, rating and settings dialogs
 * whose choices go to SharePreferenceManager, hiding the action bar on scroll, a numeric day stamp
 * and screen-view tracking. The network and most scroll callbacks are empty here, so a subclass
 * overrides only the ones it needs.
 */
package com.news;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.welsavex.tintuc24h.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.news.object.NetCallback;
import com.news.util.Config;
import com.news.util.SharePreferenceManager;
import com.news.util.Util;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

public class FragmentBase extends Fragment implements NetCallback,
		ObservableScrollViewCallbacks {
	/**
	 * Host activity set by init and cast to MainActivity by the header, loading and scroll
	 * helpers, so it must be that activity.
	 */
	public Context context;
	/**
	 * Fragment manager given by init; FragmentFavorite pops its back stack when there is nothing
	 * to show.
	 */
	FragmentManager ft;
	/**
	 * Category shown by this fragment; onCreateView reads it to build the category title, so set
	 * it first.
	 */
	public int catId;

	/**
	 * Must run before the fragment builds its view, since onCreateView, showLoading and showToast
	 * read context.
	 */
	public void init(Context c, FragmentManager fr) {
		this.context = c;
		this.ft = fr;
	}

	/**
	 * Empty on purpose so fragments that make no requests need not implement it; FragmentCategory
	 * overrides it.
	 */
	@Override
	public void callback(int typeRequest) {

	}

	/**
	 * Shared header setup that subclasses call while building their views. The category, detail and
	 * favorites fragments get titles; any other id leaves the title empty.
	 */
	public void onCreateView() {
		// The id comes from the activity's notion of the current screen, not from this instance's
		// class.
		int fragMentId = ((MainActivity) context).curFragmentId();
		// the category list is the top level screen, others navigate back
		if (fragMentId == Config.FM_CAT)
			((MainActivity) context).actionBar
					.setHomeAsUpIndicator(R.drawable.ic_drawer);
		else
			((MainActivity) context).actionBar
					.setHomeAsUpIndicator(R.drawable.ic_action_back);

		String mtitle = "";
		switch (fragMentId) {
		case Config.FM_CAT:
			mtitle = Util.GetCatNameById(catId);
			break;
		case Config.FM_DETAIL:
			mtitle = "Chi tiết tin";
			break;
		case Config.FM_FA:
			mtitle = "Tin đã đánh dấu";
			break;

		}
		((MainActivity) context).setTitle(mtitle);
		((MainActivity) context).toggleActionBar(View.VISIBLE);
	}

	@Override
	public void callback(int typeRequest, int catid) {

	}

	/**
	 * dlLoading is a single view owned by the activity. FragmentCategory reads its visibility to
	 * avoid asking for another page while one is loading.
	 */
	public void showLoading(boolean isLoading) {
		if (isLoading)
			((MainActivity) context).dlLoading.setVisibility(View.VISIBLE);
		else
			((MainActivity) context).dlLoading.setVisibility(View.GONE);
	}

	void showToast(String s) {
		Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
	}

	/**
	 * typeBtn2 picks the positive button: Config.BTN_CLOSE only closes, BTN_RATE opens the store
	 * listing and records the rating. Other values give a button with no action.
	 */
	void showDialogMs2(String title, String ms, final int typeBtn2) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(title).setMessage(ms);
		String btn1Text = "";
		switch (typeBtn2) {
		case Config.BTN_CLOSE:
			btn1Text = "Đóng";
			break;
		case Config.BTN_RATE:
			btn1Text = "Đánh giá";
			break;

		}
		// A positive button is always added; its label stays empty for any typeBtn2 other than
		// close or rate.
		builder.setPositiveButton(btn1Text,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						switch (typeBtn2) {
						case Config.BTN_CLOSE:
							dialog.dismiss();
							break;
						case Config.BTN_RATE:
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri
									.parse("market://details?id="
											+ getActivity().getPackageName()));
							startActivity(intent);
							// Storing 1 makes the rating state non-zero, which stops
							// FragmentCategory from showing the rating prompt again.
							SharePreferenceManager.setDefaults("setting_rated",
									1, context);
							break;

						}
					}
				});
		builder.setNegativeButton(android.R.string.cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * Only "Đóng" writes nothing, so the prompt can come back after more list screens. The rate
	 * button stores 1 and "Không hiện nữa" stores -1.
	 */
	void showDialogRate() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Đánh giá ứng dụng")
				.setMessage(
						"Đánh giá cho chúng tôi biết cảm nhận của bạn về ứng dụng như thế nào ? ");
		builder.setNeutralButton("Đánh giá",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("market://details?id="
								+ getActivity().getPackageName()));
						startActivity(intent);
						SharePreferenceManager.setDefaults("setting_rated", 1,
								context);
					}
				});
		builder.setNegativeButton("Không hiện nữa",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// Any non-zero value blocks the prompt, so -1 turns it off just as rating
						// does.
						SharePreferenceManager.setDefaults("setting_rated", -1,
								context);
						dialog.dismiss();
					}
				});
		builder.setPositiveButton("Đóng",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	void showDialogMs(String title, String ms) {
		new AlertDialog.Builder(getActivity())
				.setTitle(title)
				.setMessage(ms)
				.setCancelable(true)
				.setPositiveButton("Đóng",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).create().show();
	}

	/**
	 * Slot 0 is the image-loading flag and slot 1 the push flag; the dialog edits these in place.
	 */
	boolean[] itemsChecked = new boolean[2];

	void showDialogSetting() {
		final CharSequence[] items = { " Tải ảnh ", " Nhận notification " };
		boolean loadimage = SharePreferenceManager.getDefaults(
				"setting_loadimage", this.context, true);
		boolean push = SharePreferenceManager.getDefaults("setting_push",
				this.context, true);
		// Refilled from preferences on every open, so edits left by a cancelled dialog do not
		// carry over.
		itemsChecked[0] = loadimage;
		itemsChecked[1] = push;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Cài đặt");
		builder.setMultiChoiceItems(items, itemsChecked,
				new DialogInterface.OnMultiChoiceClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which,
							boolean isChecked) {
						// The list has two items, so which is 0 or 1 and any other index lands in
						// slot 1.
						if (which == 0)
							itemsChecked[0] = isChecked;
						else
							itemsChecked[1] = isChecked;
					}
				});
		builder.setPositiveButton("Xong",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// Both flags are saved, but only the image flag is also copied into
						// Config.ISLOADING_IMAGE, so it takes effect without a reload.
						SharePreferenceManager.setDefaults("setting_loadimage",
								itemsChecked[0], context);
						Config.ISLOADING_IMAGE = itemsChecked[0];
						Log.e("", "" + Config.ISLOADING_IMAGE);
						SharePreferenceManager.setDefaults("setting_push",
								itemsChecked[1], context);
					}
				});
		// Cancel writes nothing; the stored preferences keep their old values.
		builder.setNegativeButton("Hủy",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll,
			boolean dragging) {

	}

	@Override
	public void onDownMotionEvent() {
	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {
		ActionBar ab = ((MainActivity) getActivity()).getSupportActionBar();
		// With no support action bar there is nothing to toggle.
		if (ab == null) {
			return;
		}
		// UP hides the bar and DOWN shows it; any other state leaves it as it is, and the
		// isShowing checks skip redundant calls.
		if (scrollState == ScrollState.UP) {
			if (ab.isShowing()) {
				ab.hide();
			}
		} else if (scrollState == ScrollState.DOWN) {
			if (!ab.isShowing()) {
				ab.show();
			}
		}
	}

	/**
	 * Joins the year and the zero-based day of year padded to three digits. For example, year 2015
	 * with yearDay 40 gives 2015040, and yearDay 5 gives 2015005.
	 */
	public int currentDay() {
		Time today = new Time(Time.getCurrentTimezone());
		today.setToNow();
		// Padding to three digits keeps the stamps in day order within a year, e.g. yearDay 99
		// gives 2015099, below 2015100 for yearDay 100.
		String yearDay = String.format("%03d", today.yearDay);
		String year = today.year + "";
		return Integer.parseInt(year + yearDay);
	}

	/**
	 * getActivity() is null once the fragment is detached, which makes this throw; the callers
	 * here wrap it in try/catch.
	 */
	public void trackScreenName(String screenName) {
		// Get tracker.
		Tracker t = ((MyApplication) getActivity().getApplication())
				.getTracker(MyApplication.TrackerName.APP_TRACKER);

		t.setScreenName(screenName);
		// The screen name is set on the tracker first, so the screen-view hit carries it.
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}

}
