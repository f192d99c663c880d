package com.news.util;

import com.news.object.News;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class Config {

	// cac loai request
	public final static int RequestGetNewsHome = 0;
	public final static int RequestGetNewsByCat = 1;

	// cac loai fragment
	public final static int FM_MAIN = 2;
	public final static int FM_CAT = 3;
	public final static int FM_DETAIL = 4;
	public final static int FM_FA = 5;


	// url notify
	public final static String URL_NOTIFICATION = "http://play.newsfeed.example/mtools/api/register_notify?package=%s&os=android&token=%s";

	// the loai tin tuc 
	public final static int TIN_TG = 1;
	public final static int TIN_XH = 2;
	public final static int TIN_VH = 3;
	public final static int TIN_KT = 4;
	public final static int TIN_KHCN = 5;
	public final static int TIN_TT = 6;
	public final static int TIN_GTRI = 7;
	public final static int TIN_PL = 8;
	public final static int TIN_GD = 9;
	public final static int TIN_SK = 10;
	public final static int TIN_ND = 11;
	public final static int TIN_NONG = 0;

	public final static int BTN_CLOSE = 1;
	public final static int BTN_RATE = 2;

	public final static String prefixStr = "!@!";

	public static boolean ISPUSH;
	public static boolean ISLOADING_IMAGE = false;


	// danh sach cac category
	public static Map<Integer, String> lstCat;

	// tin tuc theo category
	public static Map<Integer, List<News>> lstNewsHome = new Hashtable<Integer, List<News>>();

	// danh sach tin tuc de hien thi theo catId
	public static List<News> lstNewsCat = new ArrayList<News>();

	// duong dan lay tin trang chu
	public static String URl_NEWS_HOME = "http://play.newsfeed.example/appapi/api/home_data?limit=5";
	// duong dan lay tin tuc theo category
	public static String URL_NEWS_FOR_CAT = "http://portal.newssource.example/feed/get_arc_by_catid?catid=%s&page=%s";

	// duong dan lay noi dung chi tiet bai viet
	public static String URL_NEWS_DETAIL = "http://portal.newssource.example/feed/get_noi_dung_tin?arcid=";

	public static String URL_NEWS_HOT = "http://portal.newssource.example/feed/get_popular_arc?page=%s";

	/**
	 * Each call replaces lstCat with a fresh map of all 12 categories, ids 0 to 11.
	 */
	public static void Instance() {

		// init
		lstCat = new Hashtable<Integer, String>();
		lstCat.put(0, "Tin nóng");
		lstCat.put(1, "Thế giới");
		lstCat.put(2, "Xã hội");
		lstCat.put(3, "Văn hóa");
		lstCat.put(4, "Kinh tế");
		lstCat.put(5, "Khoa học - công nghệ");
		lstCat.put(6, "Thể thao");
		lstCat.put(7, "Giải trí");
		lstCat.put(8, "Pháp luật");
		lstCat.put(9, "Giáo dục");
		lstCat.put(10, "Sức khỏe");
		lstCat.put(11, "Nhà đất");
	}
}
