/*
 * The three-argument constructor leaves source null and nextpage and catid 0, and the empty one
 * leaves every field at its default.
 */
package com.news.object;

/**
 * One article of a feed list, or a saved one (id, title and thumb only).
 */
public class News {
	public int id;
	public String thumb;
	public String title;
	public String source;
	public int nextpage;
	public int catid;

	public News() {
	}

	public News(int id, String title, String thumb) {
		this.id = id;
		this.title = title;
		this.thumb = thumb;
	}
}
