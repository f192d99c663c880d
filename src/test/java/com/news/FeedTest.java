/*
 * Tests loading through the list screen and FeedServer, and calls the JSON parsers directly. The
 * screen tests use drags and drawer taps, then wait for dlLoading to hide. The parser tests feed
 * hand-written bodies and record which NetCallback method runs.
 */
package com.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import com.news.net.HandlerNet;
import com.news.net.JsonParser;
import com.news.object.NetCallback;
import com.news.object.News;
import com.news.util.Config;
import com.news.util.SharePreferenceManager;
import com.welsavex.tintuc24h.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import feedstub.FeedServer;

public class FeedTest extends AppTestBase {

	@Test
	public void drawerTapLoadsCategory() {
		startApp();
		((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
		ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
		waitFor(() -> drawer.getChildCount() > 2);
		drawer.getChildAt(2).performClick();
		waitLoaded();
		assertEquals("Xã hội", title());
		// This category has fewer articles than PAGE_SIZE, so it loads one short page of 3.
		assertEquals(3, Config.lstNewsCat.size());
		assertEquals("Thành phố mở thêm ba tuyến xe buýt điện", rowTitle(list(), 0));
		int gray = activity.getResources().getColor(R.color.gray);
		// Only the tapped row is gray, and the others have color 0.
		assertEquals(gray, ((ColorDrawable) drawer.getChildAt(2).getBackground()).getColor());
		assertEquals(0, ((ColorDrawable) drawer.getChildAt(0).getBackground()).getColor());
	}

	@Test
	public void scrollingUpLoadsNextPageAndRefreshReloadsFirst() {
		startApp();
		drag(list(), 300, 50);
		// a second stop while page 2 loads asks for nothing more
		drag(list(), 300, 50);
		waitLoaded();
		// The list holds two pages of 5, and FeedServer gives each item of page 2 a nextpage of 3.
		assertEquals(2 * FeedServer.PAGE_SIZE, Config.lstNewsCat.size());
		assertEquals(3, Config.lstNewsCat.get(Config.lstNewsCat.size() - 1).nextpage);

		// Refresh reloads page 1 only, replacing the 10 items with 5, and stops the refresh
		// indicator.
		activity.fragment_cat.onRefresh();
		waitLoaded();
		assertEquals(FeedServer.PAGE_SIZE, Config.lstNewsCat.size());
		assertFalse(activity.fragment_cat.swip.isRefreshing());
	}

	@Test
	public void arrowAndBarFollowTheScroll() {
		startApp();
		View arrow = activity.findViewById(R.id.gototop);
		drag(list(), 300, 50);
		// An upward drag hides the bar and keeps the top arrow GONE, and a downward one shows
		// both. Tapping the arrow jumps to position 0 and hides the arrow.
		assertFalse(activity.getSupportActionBar().isShowing());
		assertEquals(View.GONE, arrow.getVisibility());
		waitLoaded();
		drag(list(), 100, 150);
		assertTrue(activity.getSupportActionBar().isShowing());
		assertEquals(View.VISIBLE, arrow.getVisibility());
		arrow.performClick();
		assertEquals(View.GONE, arrow.getVisibility());
		assertEquals(0, list().getFirstVisiblePosition());
	}

	@Test
	public void homeRequestFillsHomeLists() {
		// No activity is started here, so Config.Instance() is called and the home lists are
		// emptied by hand.
		Config.Instance();
		Config.lstNewsHome.clear();
		final List<Integer> calls = new ArrayList<Integer>();
		new HandlerNet(new NetCallback() {
			public void callback(int requestType) {
			}

			public void callback(int requestType, int catId) {
				calls.add(catId);
			}
		}).exec(Config.RequestGetNewsHome, 0, 0);
		// Waits until the callback with a category id has run twice.
		waitFor(() -> calls.size() == 2);
		assertEquals(FeedServer.PAGE_SIZE, Config.lstNewsHome.get(0).size());
		// Key 0 holds a full page, and keys 1 to 11 each start with an article of that category.
		for (int cat = 1; cat <= 11; cat++)
			assertEquals(cat, Config.lstNewsHome.get(cat).get(0).catid);
	}

	@Test
	public void favoritesListHidesAndShowsBar() {
		startApp();
		Set<String> saved = new HashSet<String>();
		for (int i = 1; i <= 12; i++)
			saved.add(i + Config.prefixStr + "Bài " + i + Config.prefixStr + "2026001" + Config.prefixStr
					+ feed.url + "/thumb/" + i + ".png");
		SharePreferenceManager.setDefaults("pre_favorite", saved, activity);
		shadowOf(activity).clickMenuItem(R.id.action_favorite);
		waitFor(() -> activity.curFragmentId() == Config.FM_FA && list().getChildCount() > 0);
		drag(list(), 300, 50);
		assertFalse(activity.getSupportActionBar().isShowing());
		// A downward drag of 350 px brings the bar back on the favorites screen too.
		drag(list(), 50, 400);
		assertTrue(activity.getSupportActionBar().isShowing());
	}

	/** The parsers' rules: what reaches the lists and the callbacks. */
	@Test
	public void parserRules() {
		Config.Instance();
		final List<String> calls = new ArrayList<String>();
		NetCallback callback = new NetCallback() {
			public void callback(int requestType) {
				calls.add("page");
			}

			public void callback(int requestType, int catId) {
				calls.add("home " + catId);
			}
		};
		Config.lstNewsCat.clear();
		Config.lstNewsCat.add(new News(1, "kept", feed.url + "/thumb/1.png"));
		// An empty page leaves the list as it was but still reports once.
		JsonParser.ParserGetNewsCat("[]", 1, callback, 2);
		assertEquals(1, Config.lstNewsCat.size());
		assertEquals("[page]", calls.toString());

		// Bodies that are not JSON reach no list and no callback.
		JsonParser.ParserGetNewsCat("<html>not found</html>", 1, callback, 2);
		JsonParser.ParserGetNewsHome("<html>not found</html>", 0, callback, 0);
		assertEquals("[page]", calls.toString());

		Config.lstNewsHome.clear();
		// A home object without key 11 adds nothing for that key and calls nothing.
		JsonParser.ParserGetNewsHome("{\"1\":[],\"2\":[],\"3\":[],\"4\":[],\"5\":[],\"6\":[],\"7\":[],"
				+ "\"8\":[],\"9\":[],\"10\":[]}", 0, callback, -1);
		assertEquals("[page]", calls.toString());
		assertFalse(Config.lstNewsHome.containsKey(11));

		JsonParser.ParserGetNewsHome2("<html>not found</html>", 0, callback);
		// The second home parser reports with the item's catid, which is 3.
		JsonParser.ParserGetNewsHome2("[{\"id\":301,\"thumb\":\"t\",\"title\":\"a\",\"source\":\"s\","
				+ "\"nextpage\":2,\"catid\":3}]", 0, callback);
		assertEquals("[page, home 3]", calls.toString());
	}
}
