/*
 * Tests opening, bookmarking and deleting articles through the activity's menu and lists. Saved
 * articles live in the "pre_favorite" string set as id, title, day and thumbnail URL joined by
 * Config.prefixStr. save writes such entries directly, with ids from 1 and one fixed day string,
 * so favorites can be set up without visiting each article.
 */
package com.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.news.util.Config;
import com.news.util.SharePreferenceManager;
import com.welsavex.tintuc24h.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public class ArticleTest extends AppTestBase {

	String shownUrl() {
		// No page renders under Robolectric, so the shown article is read as the WebView's last
		// loaded URL.
		return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	void openFavorites() {
		shadowOf(activity).clickMenuItem(R.id.action_favorite);
		// Either a screen change or a toast ends the wait, since the case with nothing saved may
		// show only the toast.
		waitFor(() -> activity.curFragmentId() != Config.FM_CAT || ShadowToast.getLatestToast() != null);
	}

	Set<String> saved() {
		return SharePreferenceManager.getDefaults("pre_favorite", activity);
	}

	void save(String... titles) {
		Set<String> set = new HashSet<String>();
		for (int i = 0; i < titles.length; i++)
			set.add((i + 1) + Config.prefixStr + titles[i] + Config.prefixStr + "1970000" + Config.prefixStr
					+ feed.url + "/thumb/" + (i + 1) + ".png");
		SharePreferenceManager.setDefaults("pre_favorite", set, activity);
	}

	@Test
	public void rowTapOpensDetailAndBackReturns() {
		startApp();
		openRow(1);
		assertEquals("Chi tiết tin", title());
		// Row 1 is article 102 in the feed data, so the detail URL ends in that id.
		assertEquals(Config.URL_NEWS_DETAIL + 102, shownUrl());
		activity.onBackPressed();
		waitFor(() -> activity.curFragmentId() == Config.FM_CAT);
		assertEquals("Tin nóng", title());
	}

	@Test
	public void bookmarkShowsInFavoritesAndOpens() {
		startApp();
		openRow(1);
		shadowOf(activity).clickMenuItem(R.id.action_bookmark);
		assertEquals("Đã đánh dấu bài viết .", ShadowToast.getTextOfLatestToast());
		assertEquals(1, saved().size());
		openFavorites();
		ListView list = list();
		waitFor(() -> list.getChildCount() == 1);
		assertEquals("Bầu cử sớm được ấn định vào mùa xuân", rowTitle(list, 0));
		// This is the date line for an article saved the same day.
		assertEquals("Đánh dấu từ : hôm nay", rowDate(list, 0));
		list.getChildAt(0).performClick();
		waitFor(() -> activity.curFragmentId() == Config.FM_DETAIL);
		assertEquals(Config.URL_NEWS_DETAIL + 102, shownUrl());
	}

	@Test
	public void favoritesWithNothingSavedGoesBack() {
		startApp();
		openFavorites();
		assertEquals("Chưa có bài viết nào được bạn đánh dấu .", ShadowToast.getTextOfLatestToast());
		waitFor(() -> activity.curFragmentId() == Config.FM_CAT);
		assertEquals(0, activity.ft.getBackStackEntryCount());
	}

	/** More saved articles than rows on the screen, scrolled; each delete takes the checked row. */
	@Test
	public void deleteRemovesCheckedRows() {
		startApp();
		// Twelve entries are more than one screen holds, so the list must scroll and reuse row
		// views.
		save("Một", "Hai", "Ba", "Bốn", "Năm", "Sáu", "Bảy", "Tám", "Chín", "Mười", "Mười một", "Mười hai");
		openFavorites();
		ListView list = list();
		waitFor(() -> list.getChildCount() > 1);
		drag(list, 300, 50);
		// left is the expected count after each delete: 11, then 10.
		for (int left = 11; left >= 10; left--) {
			waitFor(() -> list.getChildCount() > 1);
			((CheckBox) list.getChildAt(1).findViewById(R.id.chx_del)).setChecked(true);
			String checked = rowTitle(list, 1);
			shadowOf(activity).clickMenuItem(R.id.action_del);
			assertEquals(left, saved().size());
			// The separator after the title keeps a title such as "Mười" from matching inside
			// longer ones such as "Mười một".
			assertFalse(saved().toString().contains(checked + Config.prefixStr));
		}

		shadowOf(activity).clickMenuItem(R.id.action_selectall);
		// Runs the select-all update before the delete reads the checked rows.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(activity).clickMenuItem(R.id.action_del);
		assertTrue(saved().isEmpty());
		assertEquals(0, list.getAdapter().getCount());
	}

	/** The age of a saved article in days, also when the day of the year gains a digit. */
	@Test
	public void savedArticleShowsItsAgeInDays() {
		Calendar day = Calendar.getInstance();
		day.set(2027, Calendar.JANUARY, 1, 12, 0, 0);
		day.set(Calendar.DAY_OF_YEAR, 100); // zero-based day 99
		SystemClock.setCurrentTimeMillis(day.getTimeInMillis());
		startApp();
		openRow(0);
		shadowOf(activity).clickMenuItem(R.id.action_bookmark);
		// The article is bookmarked on day 100 and listed on day 101, so the expected age is one
		// day.
		day.add(Calendar.DAY_OF_YEAR, 1);
		SystemClock.setCurrentTimeMillis(day.getTimeInMillis());
		activity.onBackPressed();
		openFavorites();
		ListView list = list();
		waitFor(() -> list.getChildCount() == 1);
		assertEquals("Đánh dấu từ : 1 trước", rowDate(list, 0));
	}
}
