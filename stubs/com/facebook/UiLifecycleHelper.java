// Stand-in for the Facebook SDK 3.x (not available here): keeps the active session and delivers share dialog results.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {
	private FacebookDialog.PendingCall pendingCall;

	/**
	 * Ignores callback, so session changes are never reported through it, unlike the SDK's helper.
	 */
	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
	}

	/** Creates the active session when there is none yet. */
	public void onCreate(Bundle savedInstanceState) {
		if (Session.activeSession == null) {
			Session.activeSession = new Session();
		}
	}

	public void onResume() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void trackPendingDialogCall(FacebookDialog.PendingCall pendingCall) {
		this.pendingCall = pendingCall;
	}

	/**
	 * Hands the result of the tracked dialog to callback once: onComplete when resultCode is
	 * RESULT_OK, onError otherwise, with the result intent's extras (or an empty Bundle).
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data, FacebookDialog.Callback callback) {
		FacebookDialog.PendingCall call = pendingCall;
		if (call == null || requestCode != call.getRequestCode()) {
			return;
		}
		pendingCall = null;
		Bundle values = data != null && data.getExtras() != null ? data.getExtras() : new Bundle();
		if (resultCode == Activity.RESULT_OK) {
			callback.onComplete(call, values);
		} else {
			callback.onError(call, new FacebookException("Dialog not completed"), values);
		}
	}
}
