/*
 * Each instance carries the request type, callback, category id and page, and is run by calling
 * execute with the feed URL as its only argument. doInBackground reads the whole response as UTF-8
 * text off the main thread. onPostExecute then sends it to the home parser with catId when the
 * type is RequestGetNewsHome, and to the category parser with page for any other type.
 */
package com.news.net;

import android.os.AsyncTask;

import com.news.object.NetCallback;
import com.news.util.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GETs one feed URI in the background and hands the body to JsonParser on the main thread. A
 * request that fails hands nothing on.
 */
public class RequesTask extends AsyncTask<String, Void, String> {
	int typeRequest;
	NetCallback callback;
	int catId;
	int page;

	public RequesTask(int typeRequest, NetCallback callback, int catId) {
		// Requests without a page number ask for page 1.
		this(typeRequest, callback, catId, 1);
	}

	public RequesTask(int typeRequest, NetCallback callback, int catId,
			int page) {
		this.typeRequest = typeRequest;
		this.callback = callback;
		this.catId = catId;
		this.page = page;
	}

	@Override
	protected String doInBackground(String... uri) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(uri[0])
					.openConnection();
			try {
				// HttpURLConnection throws an IOException here for error statuses such as 404, so
				// those requests also end as null.
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1;)
					body.write(buffer, 0, n);
				return body.toString("UTF-8");
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		if (result == null)
			return;
		if (typeRequest == Config.RequestGetNewsHome)
			JsonParser.ParserGetNewsHome(result, typeRequest, callback, catId);
		else
			JsonParser.ParserGetNewsCat(result, typeRequest, callback, page);
	}
}
