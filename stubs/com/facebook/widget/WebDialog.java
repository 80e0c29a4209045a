// Stand-in for the Facebook SDK 3.x (not available here): an empty dialog whose closing reports to its OnCompleteListener once.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

public class WebDialog extends Dialog {
	private OnCompleteListener listener;
	private boolean canceled;

	WebDialog(Context context, OnCompleteListener listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	public void cancel() {
		canceled = true;
		super.cancel();
	}

	/** Runs when the shown dialog closes: a cancel reports the canceled error, a dismiss empty values. */
	@Override
	protected void onStop() {
		super.onStop();
		OnCompleteListener l = listener;
		listener = null;
		if (l != null) {
			if (canceled) {
				l.onComplete(null, new FacebookOperationCanceledException());
			} else {
				l.onComplete(new Bundle(), null);
			}
		}
	}

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	public static class Builder {
		private final Context context;
		private OnCompleteListener listener;

		/**
		 * session, action and parameters are dropped, so the dialog shows no page, unlike the
		 * SDK's, which loads the action's web page.
		 */
		public Builder(Context context, Session session, String action, Bundle parameters) {
			this.context = context;
		}

		public Builder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(context, listener);
		}
	}

	public static class RequestsDialogBuilder extends Builder {
		public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
			super(context, session, "apprequests", parameters);
		}
	}
}
