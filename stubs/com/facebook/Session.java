// Stand-in for the Facebook SDK 3.x (not available here): a login session that opens at once, with no account behind it.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

public class Session {
	/** The active session; UiLifecycleHelper.onCreate creates one when there is none. */
	static Session activeSession;
	private SessionState state = SessionState.CREATED;

	public static Session getActiveSession() {
		return activeSession;
	}

	/** Opens a new session, makes it active and reports OPENED to the callback. */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = new Session();
		session.state = SessionState.OPENED;
		activeSession = session;
		// Calls back before returning, with no login UI shown whatever allowLoginUI says; the SDK
		// opens the session asynchronously.
		callback.call(session, session.state, null);
		return session;
	}

	/** No login activity is ever started, so no result belongs to the session. */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public boolean isOpened() {
		return state == SessionState.OPENED;
	}

	public SessionState getState() {
		return state;
	}

	public void closeAndClearTokenInformation() {
		state = SessionState.CLOSED;
	}

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}
}
