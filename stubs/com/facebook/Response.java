// Stand-in for the Facebook SDK 3.x (not available here): a graph response; here always an error one, with no data.
package com.facebook;

import java.net.HttpURLConnection;

public class Response {
	private final HttpURLConnection connection;

	/**
	 * Unlike the SDK's, holds no error or graph object.
	 */
	Response(HttpURLConnection connection) {
		this.connection = connection;
	}

	/** The connection the request was made on (never connected here). */
	public HttpURLConnection getConnection() {
		return connection;
	}
}
