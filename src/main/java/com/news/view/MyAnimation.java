/*
 * Pairs a slide animation with a visibility change, and does nothing when the view is already in
 * the wanted state.
 */
package com.news.view;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.welsavex.tintuc24h.R;

public class MyAnimation {

	/**
	 * Slides a shown view out to the right and leaves it GONE; a hidden view is left alone.
	 */
	public static void slideToRightGone(Context context, View view) {
		// INVISIBLE also counts as not shown, so such a view keeps its state and plays nothing.
		if (view.getVisibility() != View.VISIBLE)
			return;
		view.startAnimation(AnimationUtils.loadAnimation(context,
				R.anim.slide_out_right));
		view.setVisibility(View.GONE);
	}

	/**
	 * Shows a hidden view sliding in from the right; a shown view is left alone.
	 */
	public static void slideToLeftVisible(Context context, View view) {
		// Both INVISIBLE and GONE views are shown and slide in.
		if (view.getVisibility() == View.VISIBLE)
			return;
		view.setVisibility(View.VISIBLE);
		view.startAnimation(AnimationUtils.loadAnimation(context,
				R.anim.slide_in_right));
	}
}
