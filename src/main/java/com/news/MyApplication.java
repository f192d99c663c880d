/*
 * Makes a Google Analytics Tracker for a TrackerName on its first request, passing the constant's
 * name to newTracker, and returns that same tracker afterwards.
 */
package com.news;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * Keeps one analytics tracker per name, made on first use.
 */
public class MyApplication extends Application {

	public enum TrackerName {
		APP_TRACKER
	}

	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	/**
	 * Synchronized so that concurrent first calls make only one tracker per name.
	 */
	public synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			mTrackers.put(trackerId, GoogleAnalytics.getInstance(this)
					.newTracker(trackerId.name()));
		}
		return mTrackers.get(trackerId);
	}
}
