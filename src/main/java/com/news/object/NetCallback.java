/*
 * Lets the parsers report finished requests, with or without a category id.
 */
package com.news.object;

public interface NetCallback {
	public void callback(int requestType);

	public void callback(int requestType, int catId);
}
