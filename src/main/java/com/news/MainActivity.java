/*
 * Runs the app's single screen: onCreate wires the toolbar, the navigation drawer with its adapter
 * and bottom links, a banner ad, and the fragment manager, then shows the category fragment as the
 * base screen. Navigation goes through SwitchFragment, which swaps fragments in the container and
 * tags each one with its Config type number. curFragmentId reads that tag back so the home button,
 * the drawer and SwitchFragment know which screen is showing. The fragment manager and both reused
 * fragments are set only in onCreate, so every other method assumes onCreate has already run. Back
 * presses pop the back stack, and only on the base screen do two presses in a row exit.
 */
package com.news;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.welsavex.tintuc24h.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.news.object.News;
import com.news.util.Config;
import com.news.util.SharePreferenceManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    public ActionBar actionBar;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    /**
     * Support fragment manager, set in onCreate; every transaction and back-stack check here goes
     * through it.
     */
    public FragmentManager ft;
    /**
     * Created once in onCreate and reused by every category switch, while the favorites screen
     * gets a new instance each time.
     */
    public FragmentCategory fragment_cat;
    public FragmentDetail fragment_detail;

    public RelativeLayout dlLoading;


    /**
     * Supplies the tag of the first fragment added in onCreate.
     */
    int current_fragment = -1;
    /**
     * Counts back presses made while the back stack is empty, and goes back to 0 whenever a press
     * pops an entry.
     */
    int countBackPress = 0;
    String mtitle = "";
    String regId = "";


    @Override
    public void onBackPressed() {
        // With an empty stack the base category screen is showing: the first press shows a toast
        // and maybe the rate dialog, and the second finishes through super. With entries, one is
        // popped and the counter resets, so leaving later again needs two presses.
        int count = ft.getBackStackEntryCount();
        if (count == 0) {
            countBackPress += 1;
            if (countBackPress == 1) {
                ShowToastMessage("Nhấn thêm 1 lần nữa để thoát", Toast.LENGTH_LONG);

                // show dialog rate
                try {
                    // The stored value defaults to 0, so the rate prompt shows on each first press
                    // until a nonzero value is saved; an exception here is swallowed, so the toast
                    // still counts as the first press.
                    int rateStated = SharePreferenceManager.getDefaults("setting_rated", context, 0);
                    if (rateStated == 0) {
                        fragment_cat.showDialogRate();
                    }
                } catch (Exception ex) {
                }
            } else if (countBackPress == 2) {
                super.onBackPressed();
            }
        } else {
            ft.popBackStack();
            countBackPress = 0;
        }
        // The visible fragment may have changed, so the options menu is rebuilt.
        invalidateOptionsMenu();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    void doHide() {
    }

    @Override
    protected void onResume() {
        doHide();
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            doHide();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_t);
        Config.Instance();
        doHide();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        // Shows the home button, which onOptionsItemSelected treats as either opening the drawer
        // or going back.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // gắn content
        container = (FrameLayout) findViewById(R.id.container);

        // gan nav
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.left_drawer);

        // set up the drawer's list view with items
        adapterMenu = new LeftMenuDrawerAdapter(this);
        mDrawerList.setAdapter(adapterMenu);

        // gan su kien cho navigatin bottom item
        findViewById(R.id.drawer_lienhe).setOnClickListener(this);
        findViewById(R.id.drawer_rate).setOnClickListener(this);
        findViewById(R.id.drawer_moreapp).setOnClickListener(this);

        // Opening or closing the drawer rebuilds the options menu.
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(int arg0) {
            }

            @Override
            public void onDrawerSlide(View arg0, float arg1) {
            }

            @Override
            public void onDrawerOpened(View arg0) {
                MainActivity.this.supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View arg0) {
                MainActivity.this.supportInvalidateOptionsMenu();
            }
        });

        dlLoading = (RelativeLayout) findViewById(R.id.loading);

        // bat dau dung fragment
        current_fragment = Config.FM_CAT;
        // SwitchFragment, curFragmentId and onBackPressed all use these fields, so none of them
        // may be called before this point.
        ft = getSupportFragmentManager();
        fragment_cat = new FragmentCategory();
        fragment_cat.init(this, ft);
        fragment_detail = new FragmentDetail();
        fragment_detail.init(this, ft);
        // Added without addToBackStack, so this fragment is the base and a back stack count of 0
        // means it is showing; its tag is FM_CAT as a string, which curFragmentId parses back.
        ft.beginTransaction().add(R.id.container, fragment_cat, current_fragment + "").commit();
        // The first category loaded is Config.TIN_NONG.
        fragment_cat.setContent(Config.TIN_NONG);
        toggleActionBar(View.VISIBLE);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        init();
    }

    void init() {

        // find state load image in main menu preferace
        Config.ISLOADING_IMAGE = SharePreferenceManager.getDefaults("setting_loadimage", this, true);
    }


    /**
     * Hashes the device's ANDROID_ID with md5 and upper-cases it, giving 32 uppercase hex
     * characters.
     */
    String findAdmobIdTest() {
        String android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        return md5(android_id).toUpperCase();
    }

    /**
     * Turns the 16 digest bytes into lowercase hex, two characters per byte; it returns the empty
     * string only if the platform has no MD5 digest.
     */
    public static final String md5(final String s) {
        final String MD5 = "MD5";
        String result = "";
        try {
            // Create MD5 Hash
            MessageDigest digest;
            digest = java.security.MessageDigest.getInstance(MD5);
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF maps negative bytes to 0..255, e.g. byte -1 gives "ff", while
                // byte 10 gives "a", which the loop pads to "0a".
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
        }
        return result;

    }


    LeftMenuDrawerAdapter adapterMenu;
    FrameLayout container;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home://back button
                // On the category screen, the home button opens the drawer; on any other
                // screen it goes back one step.
                if (curFragmentId() == Config.FM_CAT) {
                    mDrawerLayout.openDrawer(Gravity.START);
                } else {
                    ft.popBackStack();
                }
                break;
            case R.id.action_favorite:
                // A null view is fine here because the FM_FA case never reads the view.
                SwitchFragment(Config.FM_FA, null);
                break;
            case R.id.action_settings:
                fragment_cat.showDialogSetting();
                break;
            case R.id.action_info:
                fragment_cat.showDialogMs2("Thông tin ứng dụng", "- Tin Tức 360 - là ứng dụng tổng hợp tất cả các tin tức từ tất cả các trang tin nổi tiếng trong nước và nước ngoài. \n- Version app: 1.0.1 \n- Đánh giá ứng dụng cho chúng tôi biết cảm nhận của bạn ?. \n- Cảm ơn bạn đã sử dụng ứng dụng Tin Tức 360 của chúng tôi !", Config.BTN_RATE);
                break;
            default:
                break;
        }
        return false;
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status bar dimension by name; the result stays 0 when the
        // resource id is not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public int mAcionbarHeight() {
        return actionBar.getHeight();
    }

    public boolean mActionbarShow() {
        return actionBar.isShowing();
    }

    public void toggleActionBar(int view) {
        // Only View.GONE and View.VISIBLE act; any other value, such as View.INVISIBLE, changes
        // nothing, and each branch acts only if the bar is not already in that state.
        if (view == View.GONE) {
            if (actionBar.isShowing()) {
                actionBar.hide();
            }
        } else if (view == View.VISIBLE) {
            if (!actionBar.isShowing()) {
                actionBar.show();
            }
        }
    }

    public void setTitle(String value) {
        actionBar.setTitle(value);
    }

    public void ShowToastMessage(String ms, int duration) {
        Toast.makeText(this, ms, duration).show();
    }

    /**
     * typeFragment is Config.FM_CAT for a category, FM_DETAIL for an article or FM_FA for the
     * favorites. The value also becomes the fragment tag. Any other value only closes the drawer.
     */
    public void SwitchFragment(int typeFragment, View view) {
        // Closing first means every path, including the early returns and unknown types, leaves
        // the drawer closed.
        mDrawerLayout.closeDrawers();
        // if the requested fragment is already shown, stop here
        int currentTag = curFragmentId();
        Fragment fm = null;
        int catId = 0;
        News news = null;

        switch (typeFragment) {
            case Config.FM_CAT:
                // The view's tag must hold the category number as text, e.g. "5" gives catId 5; if
                // a category is already showing, only its content changes and no transaction is
                // added, so the back stack does not grow.
                catId = Integer.parseInt(view.getTag().toString());
                if (currentTag == typeFragment) {
                    fragment_cat.setContent(catId);
                    return;
                }
                fm = fragment_cat;
                // The shared category list is emptied before a new category loads when arriving
                // from another screen.
                Config.lstNewsCat.clear();
                fragment_cat.setContent(catId);
                break;
            case Config.FM_DETAIL:
                // The view's tag must be a News; the detail fragment is replaced and pushed even
                // if it is already showing, so each opened article adds one back stack entry.
                news = (News) view.getTag();
                fm = fragment_detail;
                fragment_detail.setContent(news);
                break;
            case Config.FM_FA:
                // When favorites is already showing nothing happens; otherwise a fresh fragment is
                // built and given the activity and manager.
                if (currentTag != typeFragment) {
                    fm = new FragmentFavorite();
                    ((FragmentFavorite) fm).init(this, ft);
                } else {
                    return;
                }
                break;
            default:
                break;
        }

        if (fm != null) {
            // The tag is the type number as text, so curFragmentId can parse it; the pushed entry
            // is what a later back press or home press pops.
            ft.beginTransaction()
                    .replace(R.id.container, fm, typeFragment + "")
                    .addToBackStack(null).commit();
            invalidateOptionsMenu();
        }
    }

    public int curFragmentId() {
        // Every fragment placed in the container must carry a numeric tag; both the add in
        // onCreate and the replace in SwitchFragment do, and any other tag would throw on parsing.
        String tag = ft.findFragmentById(R.id.container).getTag();
        return Integer.parseInt(tag);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.drawer_lienhe:

            case R.id.drawer_rate:
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens this app's store page, built from its own package name.
                intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
                break;
            case R.id.drawer_moreapp:
                final Intent intentMoreApp = new Intent(Intent.ACTION_VIEW);
                intentMoreApp.setData(Uri.parse("market://search?q=pub:SampleNewsStudio"));
                startActivity(intentMoreApp);
                break;
            default:
                break;
        }

    }

}
