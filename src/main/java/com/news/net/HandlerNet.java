package com.news.net;

import com.news.object.NetCallback;
import com.news.util.Config;

public class HandlerNet {
	NetCallback callback;

	public HandlerNet(NetCallback callback) {
		this.callback = callback;
	}

	/**
	 * Home requests start two tasks, hot news and the home list. Any other type loads one page of
	 * a category, where catId Config.TIN_NONG selects the hot feed.
	 */
	public void exec(int typeRequest, int catId, int offset) {
		String uri = "";

		// request bai viet hot tuong ung voi cac category
		if (typeRequest == Config.RequestGetNewsHome) {
			uri = String.format(Config.URL_NEWS_HOT, 5, 1);
			RequesTask task = new RequesTask(typeRequest, callback,
					Config.RequestGetNewsHome);
			task.execute(uri);

			// request danh sach tin tuc
			uri = Config.URl_NEWS_HOME;
			// -1 marks this task as the home-list request, apart from the hot-news one.
			task = new RequesTask(typeRequest, callback, -1);
			task.execute(uri);

		} else {
			if (catId == Config.TIN_NONG) {
				uri = String.format(Config.URL_NEWS_HOT, offset);
			} else {
				uri = String.format(Config.URL_NEWS_FOR_CAT, catId, offset);
			}

			if (!uri.equals("")) {

				RequesTask task = new RequesTask(typeRequest, callback, catId,
						offset);
				task.execute(uri);
			}
		}
	}
}
