/*
 * Stand-in for the Google Mobile Ads banner, which is not served here. It is a plain empty view
 * that the layout inflates; loadAd shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows nothing; the real AdView loads an ad.
	 */
	public void loadAd(AdRequest request) {
		// no ad network here: the banner stays empty
	}
}
