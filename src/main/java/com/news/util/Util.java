/*
 * Static helpers for category names and view heights.
 */
package com.news.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class Util {

	public static String GetCatNameById(int catId) {
		return Config.lstCat.get(catId);
	}

	/**
	 * Sets the view's height for a 16:heightRatio picture that is widthPercent of the screen wide.
	 */
	public static void changeHeightView(View view, float widthPercent,
			int heightRatio, Context context) {
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// For example, a 1080 px screen with widthPercent 0.5 and heightRatio 9 gives 303.75,
		// which is cut to 303. The view must already have layout params.
		params.height = (int) (screenWidth * widthPercent * heightRatio / 16);
		view.setLayoutParams(params);
	}
}
