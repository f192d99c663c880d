/*
 * Checks the first screen after start: the hot list title with one full page, the first feed
 * title, the load toast, the ad view and twelve drawer entries.
 */
package com.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.news.util.Config;
import com.welsavex.tintuc24h.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import feedstub.FeedServer;

public class StartTest extends AppTestBase {

	@Test
	public void startShowsHotNewsAndDrawer() {
		startApp();
		assertEquals("Tin nóng", title());
		assertEquals(FeedServer.PAGE_SIZE, Config.lstNewsCat.size());
		assertEquals("Hội nghị thượng đỉnh khép lại với tuyên bố chung", rowTitle(list(), 0));
		assertEquals("Tải dữ liệu thành công .", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
		ImageView thumb = (ImageView) list().getChildAt(0).findViewById(R.id.image);
		// Thumbnails load in the background, so the test waits until the first row's ImageView has
		// a drawable.
		waitFor(() -> thumb.getDrawable() != null);
		ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
		assertEquals(12, drawer.getAdapter().getCount());
	}
}
