/*
 * Robolectric base for the app tests. Before each test, the one FeedServer, made on first use, is
 * pointed at through Config. The static category list is also emptied, so counts start from the
 * app's own load. Tests then start MainActivity, run the main looper until a screen condition
 * holds, send touch drags, and read the list rows and the action bar.
 */
package com.news;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.news.util.Config;
import com.welsavex.tintuc24h.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.function.BooleanSupplier;

import feedstub.FeedServer;

/** Starts MainActivity against the feed stand-in, as the app starts on a device. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	static FeedServer feed;
	MainActivity activity;

	@Before
	public void pointAtFeed() throws Exception {
		if (feed == null)
			feed = new FeedServer();
		feed.pointConfig();
		Config.lstNewsCat.clear();
	}

	MainActivity startApp() {
		// a finger on the screen, as on a phone: lists keep no selected row
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitLoaded();
		return activity;
	}

	void waitLoaded() {
		// dlLoading turns GONE when a load has finished.
		waitFor(() -> activity.dlLoading.getVisibility() == View.GONE);
	}

	static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Each pass advances Robolectric's main looper by 20 ms to run posted work, then
			// sleeps so that other threads, such as the HTTP fetch, get real time. The 10 s
			// deadline is measured in wall time.
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
			if (done.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				fail("timed out");
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** A finger drag over the view, held still at the end so that the list does not fling. */
	static void drag(View view, float fromY, float toY) {
		long down = SystemClock.uptimeMillis();
		// From 300 to 50, the ten moves step 25 px every 50 ms: 275, 250, and so on down to 50.
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 10; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50 * i, MotionEvent.ACTION_MOVE, 100,
					fromY + (toY - fromY) * i / 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_MOVE, 100, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	void openRow(int row) {
		// row is a child index among the laid-out rows, not an adapter position.
		list().getChildAt(row).performClick();
		waitFor(() -> activity.curFragmentId() == Config.FM_DETAIL);
	}

	void backToList() {
		activity.onBackPressed();
		waitFor(() -> activity.curFragmentId() == Config.FM_CAT);
	}

	ListView list() {
		return (ListView) activity.findViewById(R.id.listView1);
	}

	static String rowTitle(ListView list, int i) {
		return ((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString();
	}

	static String rowDate(ListView list, int i) {
		return ((TextView) list.getChildAt(i).findViewById(R.id.date)).getText().toString();
	}

	String title() {
		return activity.getSupportActionBar().getTitle().toString();
	}
}
