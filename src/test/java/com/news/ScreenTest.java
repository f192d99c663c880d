/*
 * Tests the dialogs and navigation around the list screen: the settings, app info and rating
 * prompts, back at the root, the home button, the drawer footer links, screen tracking, and two
 * MainActivity helpers. Dialogs are found as Robolectric's latest AlertDialog after running the
 * main looper. Opened links are read from the next started activity's data.
 */
package com.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import com.news.util.Config;
import com.news.util.SharePreferenceManager;
import com.welsavex.tintuc24h.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

public class ScreenTest extends AppTestBase {

	SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(activity);
	}

	AlertDialog dialog() {
		// Runs the looper briefly so that a dialog posted by the last action is shown, and gives
		// null when no dialog has been shown.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	void click(int button) {
		dialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	String nextStarted() {
		// Each call takes the next started intent off the queue, so one call checks one link.
		return shadowOf(activity).getNextStartedActivity().getData().toString();
	}

	static final String STORE_PAGE = "market://details?id=com.welsavex.tintuc24h";

	@Test
	public void settingsStoreOnlyOnDone() {
		startApp();
		shadowOf(activity).clickMenuItem(R.id.action_settings);
		ListView choices = dialog().getListView();
		// Both choices start checked, and the tap then unchecks the first.
		assertTrue(choices.isItemChecked(0) && choices.isItemChecked(1));
		choices.performItemClick(null, 0, 0);
		click(DialogInterface.BUTTON_NEGATIVE);
		// Cancel stores nothing and leaves image loading on, while Done stores both choices.
		assertFalse(prefs().contains("setting_loadimage"));
		assertTrue(Config.ISLOADING_IMAGE);

		shadowOf(activity).clickMenuItem(R.id.action_settings);
		dialog().getListView().performItemClick(null, 0, 0);
		click(DialogInterface.BUTTON_POSITIVE);
		assertFalse(prefs().getBoolean("setting_loadimage", true));
		assertTrue(prefs().getBoolean("setting_push", false));
		assertFalse(Config.ISLOADING_IMAGE);
	}

	@Test
	public void infoRateOpensStore() {
		startApp();
		shadowOf(activity).clickMenuItem(R.id.action_info);
		assertEquals("Thông tin ứng dụng", shadowOf(dialog()).getTitle().toString());
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals(STORE_PAGE, nextStarted());
		// Rating from the info dialog stores 1 in setting_rated.
		assertEquals(1, prefs().getInt("setting_rated", 0));
	}

	@Test
	public void ratePromptOnFourthListAndNeverAgain() {
		startApp();
		for (int i = 0; i < 2; i++) {
			openRow(1);
			backToList();
		}
		// The start and two returns to the list bring no prompt, but the third return, which is
		// the fourth showing of the list, does.
		assertEquals(null, dialog());
		openRow(1);
		backToList();
		assertEquals("Đánh giá ứng dụng", shadowOf(dialog()).getTitle().toString());
		AlertDialog prompt = dialog();
		click(DialogInterface.BUTTON_NEGATIVE);
		// The negative button stores -1. After it, three more returns show no new dialog, so the
		// latest dialog is still the same object.
		assertEquals(-1, prefs().getInt("setting_rated", 0));
		for (int i = 0; i < 3; i++) {
			openRow(1);
			backToList();
		}
		assertSame(prompt, dialog());
	}

	/** Back at the root: a toast and the rating prompt, then exit; a pop in between starts again. */
	@Test
	public void backTwiceAtRootExits() {
		startApp();
		activity.onBackPressed();
		assertEquals("Nhấn thêm 1 lần nữa để thoát", ShadowToast.getTextOfLatestToast());
		// The first back at the root shows the toast and the prompt, and the prompt's positive
		// button stores nothing.
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, prefs().getInt("setting_rated", 0));
		openRow(1);
		backToList();
		activity.onBackPressed();
		// After a pop, one back no longer exits, so the count began again.
		assertFalse(activity.isFinishing());
		click(DialogInterface.BUTTON_NEUTRAL);
		assertEquals(STORE_PAGE, nextStarted());
		assertEquals(1, prefs().getInt("setting_rated", 0));
		activity.onBackPressed();
		// A second back with no pop in between finishes the activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void homeOpensDrawerOnListAndGoesBackElsewhere() {
		startApp();
		DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		shadowOf(activity).clickMenuItem(android.R.id.home);
		// Robolectric draws nothing, so the drawer's slide is run by hand
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		drawer.computeScroll();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(drawer.isDrawerOpen(Gravity.START));

		openRow(1);
		// Away from the list, the home button goes back instead of opening the drawer.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		waitFor(() -> activity.curFragmentId() == Config.FM_CAT);
	}

	@Test
	public void drawerFooterOpensStore() {
		startApp();
		activity.findViewById(R.id.drawer_lienhe).performClick();
		assertEquals(STORE_PAGE, nextStarted());
		activity.findViewById(R.id.drawer_rate).performClick();
		assertEquals(STORE_PAGE, nextStarted());
		activity.findViewById(R.id.drawer_moreapp).performClick();
		// The more-apps link opens a store search instead of the app's page.
		assertEquals("market://search?q=pub:SampleNewsStudio", nextStarted());
	}

	@Test
	public void screensAreTracked() {
		startApp();
		SharePreferenceManager.setDefaults("pre_favorite", Collections.singleton("1!@!Một!@!1970000!@!"
				+ feed.url + "/thumb/1.png"), activity);
		shadowOf(activity).clickMenuItem(R.id.action_favorite);
		waitFor(() -> activity.curFragmentId() == Config.FM_FA);
		// Screens are checked by their titles in what was logged under the tag Tracker.
		String hits = ShadowLog.getLogsForTag("Tracker").toString();
		assertTrue(hits, hits.contains("Tin nóng") && hits.contains("Tin đánh dấu"));
	}

	/** md5's hex form, and toggleActionBar's values. */
	@Test
	public void md5AndToggleActionBarRules() {
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", MainActivity.md5(""));
		startApp();
		// INVISIBLE on its own leaves mActionbarShow() true, but after GONE, INVISIBLE makes it
		// false.
		activity.toggleActionBar(View.INVISIBLE);
		assertTrue(activity.mActionbarShow());
		activity.toggleActionBar(View.GONE);
		activity.toggleActionBar(View.INVISIBLE);
		assertFalse(activity.mActionbarShow());
	}
}
