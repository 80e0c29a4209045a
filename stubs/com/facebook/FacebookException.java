// Stand-in for the Facebook SDK 3.x (not available here): the SDK's unchecked error.
package com.facebook;

public class FacebookException extends RuntimeException {
	public FacebookException(String message) {
		super(message);
	}
}
