// Stand-in for the Facebook SDK 3.x (not available here): the session states the stand-in Session goes through.
package com.facebook;

public enum SessionState {
	/**
	 * Only three states here; the SDK's enum has more, such as OPENING.
	 */
	CREATED, OPENED, CLOSED
}
