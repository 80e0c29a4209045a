// Stand-in for the Facebook SDK 3.x (not available here): a share dialog started for a result; the result returns through UiLifecycleHelper.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class FacebookDialog {
	private static final int REQUEST_CODE = 0xface;
	private final Activity activity;
	private final Bundle params;

	private FacebookDialog(Activity activity, Bundle params) {
		this.activity = activity;
		this.params = params;
	}

	public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
		// Always true here; the SDK checks that an installed Facebook app supports the features.
		return true;
	}

	/** Starts the share intent (action "com.facebook.SHARE", the builder's values as extras) for a result. */
	public PendingCall present() {
		PendingCall call = new PendingCall();
		activity.startActivityForResult(new Intent("com.facebook.SHARE").putExtras(params), call.getRequestCode());
		return call;
	}

	/** Result extra "didComplete". */
	public static boolean getNativeDialogDidComplete(Bundle result) {
		return result.getBoolean("didComplete");
	}

	/** Result extra "completionGesture". */
	public static String getNativeDialogCompletionGesture(Bundle result) {
		return result.getString("completionGesture");
	}

	/** Result extra "postId". */
	public static String getNativeDialogPostId(Bundle result) {
		return result.getString("postId");
	}

	public enum ShareDialogFeature {
		SHARE_DIALOG
	}

	public interface Callback {
		void onComplete(PendingCall pendingCall, Bundle data);

		void onError(PendingCall pendingCall, Exception error, Bundle data);
	}

	/** A presented dialog awaiting its activity result. */
	public static class PendingCall {
		public int getRequestCode() {
			return REQUEST_CODE;
		}
	}

	public static class ShareDialogBuilder {
		private final Activity activity;
		private final Bundle params = new Bundle();

		public ShareDialogBuilder(Activity activity) {
			this.activity = activity;
		}

		public ShareDialogBuilder setLink(String link) {
			params.putString("link", link);
			return this;
		}

		public ShareDialogBuilder setDescription(String description) {
			params.putString("description", description);
			return this;
		}

		public ShareDialogBuilder setName(String name) {
			params.putString("name", name);
			return this;
		}

		public ShareDialogBuilder setApplicationName(String applicationName) {
			params.putString("applicationName", applicationName);
			return this;
		}

		public FacebookDialog build() {
			return new FacebookDialog(activity, params);
		}
	}
}
