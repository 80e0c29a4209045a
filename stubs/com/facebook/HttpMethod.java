// Stand-in for the Facebook SDK 3.x (not available here): the request method the code uses.
package com.facebook;

public enum HttpMethod {
	/**
	 * Only GET here; the SDK also has POST and DELETE.
	 */
	GET
}
