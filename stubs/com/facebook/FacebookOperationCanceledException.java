// Stand-in for the Facebook SDK 3.x (not available here): the error a dialog closed by the user reports.
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {
	public FacebookOperationCanceledException() {
		super("Operation canceled");
	}
}
