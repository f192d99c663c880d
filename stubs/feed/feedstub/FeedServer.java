/*
 * Stand-in for the news feed servers named in com.news.util.Config, which can't be reached here.
 * A small HTTP server on a loopback port, started by the tests and by the start, that serves the
 * articles of stubs/feed/articles.tsv (id, catid, title, source) the way the app asks for them:
 * category pages, the hot list, the home object, article pages and one placeholder thumbnail.
 */
package feedstub;

import com.news.util.Config;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedServer {
	public static final int PAGE_SIZE = 5;

	private final List<String[]> articles = new ArrayList<String[]>();
	private final byte[] thumb;
	public final String url;

	public FeedServer() throws IOException {
		for (String line : Files.readAllLines(Paths.get("stubs/feed/articles.tsv"), StandardCharsets.UTF_8))
			if (!line.isEmpty())
				articles.add(line.split("\t"));
		thumb = Files.readAllBytes(Paths.get("stubs/feed/thumb.png"));
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** Points Config's four feed URLs at this server; Config's own defaults are left in the code. */
	public void pointConfig() {
		Config.URl_NEWS_HOME = url + "/appapi/api/home_data?limit=5";
		Config.URL_NEWS_FOR_CAT = url + "/feed/get_arc_by_catid?catid=%s&page=%s";
		Config.URL_NEWS_HOT = url + "/feed/get_popular_arc?page=%s";
		Config.URL_NEWS_DETAIL = url + "/feed/get_noi_dung_tin?arcid=";
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		String[] article = find(query.get("arcid"));
		if (path.equals("/feed/get_arc_by_catid")) {
			send(exchange, 200, "application/json", page(query.get("catid"), query));
		} else if (path.equals("/feed/get_popular_arc")) {
			send(exchange, 200, "application/json", page(null, query));
		} else if (path.equals("/appapi/api/home_data")) {
			send(exchange, 200, "application/json", home(Integer.parseInt(query.get("limit"))));
		} else if (path.equals("/feed/get_noi_dung_tin") && article != null) {
			send(exchange, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + article[2]
					+ "</title></head><body><h1>" + article[2] + "</h1><p>" + article[3] + "</p></body></html>")
					.getBytes(StandardCharsets.UTF_8));
		} else if (path.startsWith("/thumb/")) {
			send(exchange, 200, "image/png", thumb);
		} else {
			send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	/** One page of a category's articles, or of all of them as the hot list (catid 0). */
	private byte[] page(String catId, Map<String, String> query) {
		int page = Integer.parseInt(query.get("page"));
		List<String> items = new ArrayList<String>();
		for (String[] a : articles)
			if (catId == null || a[1].equals(catId))
				items.add(item(a, catId == null ? "0" : catId, ",\"nextpage\":" + (page + 1)));
		int from = Math.min(items.size(), (page - 1) * PAGE_SIZE);
		int to = Math.min(items.size(), from + PAGE_SIZE);
		return ("[" + String.join(",", items.subList(from, to)) + "]").getBytes(StandardCharsets.UTF_8);
	}

	/** One array per category id, the first limit articles of each. */
	private byte[] home(int limit) {
		Map<String, List<String>> byCat = new HashMap<String, List<String>>();
		for (String[] a : articles) {
			List<String> items = byCat.computeIfAbsent(a[1], k -> new ArrayList<String>());
			if (items.size() < limit)
				items.add(item(a, a[1], ""));
		}
		List<String> entries = new ArrayList<String>();
		for (Map.Entry<String, List<String>> e : byCat.entrySet())
			entries.add(quote(e.getKey()) + ":[" + String.join(",", e.getValue()) + "]");
		return ("{" + String.join(",", entries) + "}").getBytes(StandardCharsets.UTF_8);
	}

	private String item(String[] a, String catId, String more) {
		return "{\"id\":" + a[0] + ",\"catid\":" + catId + ",\"title\":" + quote(a[2]) + ",\"source\":"
				+ quote(a[3]) + ",\"thumb\":" + quote(url + "/thumb/" + a[0] + ".png") + more + "}";
	}

	private String[] find(String id) {
		for (String[] a : articles)
			if (a[0].equals(id))
				return a;
		return null;
	}

	private static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		if (raw != null)
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		return query;
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
