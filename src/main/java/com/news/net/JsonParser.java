/*
 * Turns JSON responses into News lists, stores them in Config's static collections and then
 * notifies a NetCallback. Home data goes into Config.lstNewsHome keyed by category id; category
 * pages go into Config.lstNewsCat. ParserGetNewsHome2 queues each response in a static queue and
 * drains it, calling back once per non-empty response. A JSONException is caught and printed, and
 * then no callback is made for that call.
 */
package com.news.net;

import com.news.object.NetCallback;
import com.news.object.News;
import com.news.util.Config;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

	/**
	 * Shared across calls. Home responses wait here until they are parsed.
	 */
	static Queue<String> pendingResponses = new LinkedList<String>();

	/**
	 * catId Config.TIN_NONG expects an array stored under its first item's catid. Otherwise it
	 * expects an object with one array per category id as a string key.
	 */
	public static void ParserGetNewsHome(String strJson, int typeRequest,
			NetCallback callback, int catId) {
		// On a JSONException part way through, lists already put into Config.lstNewsHome stay
		// there.
		try {
			JSONArray data;
			JSONObject obj;
			List<News> list = new ArrayList<News>();

			if (catId == Config.TIN_NONG) {

				data = new JSONArray(strJson);

				for (int i = 0; i < data.length(); i++) {
					obj = data.getJSONObject(i);
					News catNew = new News();
					catNew.id = obj.getInt("id");
					catNew.thumb = obj.getString("thumb");
					catNew.title = obj.getString("title");
					catNew.source = obj.getString("source");
					// Only the array formats read nextpage; the per-category object branch leaves
					// it unset.
					catNew.nextpage = obj.getInt("nextpage");
					catNew.catid = obj.getInt("catid");
					list.add(catNew);
				}

				// An empty array stores nothing, and every item is filed under the first item's
				// catid.
				if (list.size() > 0) {
					Config.lstNewsHome.put(list.get(0).catid, list);
				}
			} else {
				JSONObject jsonObj = new JSONObject(strJson);
				JSONArray jsonArr = null;

				// Needs Config.Instance() to have filled lstCat first; the hot category is skipped
				// because it comes from the array format.
				for (int catid : Config.lstCat.keySet()) {
					if (catid == Config.TIN_NONG)
						continue;

					// A missing key throws, which stops the remaining categories and skips the
					// callback.
					jsonArr = jsonObj.getJSONArray(catid + "");

					for (int i = 0; i < jsonArr.length(); i++) {

						obj = jsonArr.getJSONObject(i);
						News catNew = new News();
						catNew.id = obj.getInt("id");
						catNew.thumb = obj.getString("thumb");
						catNew.title = obj.getString("title");
						catNew.source = obj.getString("source");
						catNew.catid = obj.getInt("catid");
						list.add(catNew);
					}

					Config.lstNewsHome.put(catid, list);
					// A fresh list per category keeps each stored list separate.
					list = new ArrayList<News>();
				}

			}

			// Passes the catId the caller gave, not one read from the data.
			callback.callback(typeRequest, catId);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public static void ParserGetNewsHome2(String strJson, int typeRequest,
			NetCallback callback) {
		try {

			// A response leaves the queue before it is parsed, so one that fails to parse is
			// dropped and does not hold up the later ones.
			pendingResponses.add(strJson);

			Iterator<String> it = pendingResponses.iterator();

			while (it.hasNext()) {
				JSONArray data;
				JSONObject obj;
				List<News> list = new ArrayList<News>();

				String response = it.next();
				pendingResponses.remove();
				data = new JSONArray(response);

				for (int i = 0; i < data.length(); i++) {
					obj = data.getJSONObject(i);
					News catNew = new News();
					catNew.id = obj.getInt("id");
					catNew.thumb = obj.getString("thumb");
					catNew.title = obj.getString("title");
					catNew.source = obj.getString("source");
					catNew.nextpage = obj.getInt("nextpage");
					catNew.catid = obj.getInt("catid");
					list.add(catNew);
				}

				if (list.size() > 0) {
					Config.lstNewsHome.put(list.get(0).catid, list);
					// Reports the category of the response just parsed, so one call can notify
					// several times.
					callback.callback(typeRequest, list.get(0).catid);
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public static void ParserGetNewsCat(String strJson, int typeRequest,
			NetCallback callback, int page) {
		// Page 1 replaces the list, while later pages append; for example, page 2's items follow
		// page 1's.
		if (page == 1)
			Config.lstNewsCat.clear();
		try {
			JSONArray data;
			JSONObject obj;

			data = new JSONArray(strJson);

			for (int i = 0; i < data.length(); i++) {
				obj = data.getJSONObject(i);
				News catNew = new News();
				catNew.id = obj.getInt("id");
				catNew.thumb = obj.getString("thumb");
				catNew.title = obj.getString("title");
				catNew.source = obj.getString("source");
				catNew.nextpage = obj.getInt("nextpage");
				catNew.catid = obj.getInt("catid");
				Config.lstNewsCat.add(catNew);
			}

			// Uses the single-argument callback, since the category is implied by the request.
			callback.callback(typeRequest);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
