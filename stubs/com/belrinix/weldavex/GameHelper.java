// Stand-in for Google's BaseGameUtils GameHelper (not available here): nobody is signed in and every sign-in attempt fails.
package com.belrinix.weldavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
	private final Activity activity;
	private GameHelperListener listener;
	private SignInFailureReason signInError;

	/**
	 * clientsToUse is ignored here; the real helper builds its Play services clients from it.
	 */
	public GameHelper(Activity activity, int clientsToUse) {
		this.activity = activity;
	}

	public void enableDebugLog(boolean enabled) {
	}

	public void setup(GameHelperListener listener) {
		this.listener = listener;
	}

	/** The automatic sign-in on start fails. */
	public void onStart(Activity act) {
		listener.onSignInFailed();
	}

	public void onStop() {
	}

	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
	}

	/** No client: it is only used once signed in. */
	public GoogleApiClient getApiClient() {
		return null;
	}

	public boolean isSignedIn() {
		return false;
	}

	public void beginUserInitiatedSignIn() {
		signInError = new SignInFailureReason();
		// Fails at once without showing any sign-in screen, unlike the real helper, which starts
		// the Play Games sign-in flow.
		listener.onSignInFailed();
	}

	public void signOut() {
	}

	public Dialog makeSimpleDialog(String text) {
		return new AlertDialog.Builder(activity).setMessage(text).setNeutralButton(android.R.string.ok, null).create();
	}

	public Dialog makeSimpleDialog(String title, String text) {
		return new AlertDialog.Builder(activity).setTitle(title).setMessage(text).setNeutralButton(android.R.string.ok, null).create();
	}

	public String getInvitationId() {
		return null;
	}

	public void reconnectClient() {
	}

	public boolean hasSignInError() {
		return signInError != null;
	}

	public SignInFailureReason getSignInError() {
		return signInError;
	}

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	/** Why the last user-initiated sign-in failed. */
	public static class SignInFailureReason {
	}
}
