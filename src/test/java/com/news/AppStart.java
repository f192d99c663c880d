/*
 * Uses the shared start-up of AppTestBase, then lists only the rows laid out on screen, since
 * getChildCount counts row views and not adapter items.
 */
package com.news;

import android.widget.ListView;

import org.junit.Test;

/**
 * The start: runs MainActivity on Robolectric against the feed stand-in and prints what the
 * first screen shows. Run it with mvn -B -q test -Dtest=AppStart (see README.md).
 */
public class AppStart extends AppTestBase {

	@Test
	public void start() {
		startApp();
		System.out.println("== " + title() + " ==");
		ListView list = list();
		for (int i = 0; i < list.getChildCount(); i++)
			System.out.println(rowTitle(list, i) + " | " + rowDate(list, i));
	}
}
