// Stand-in for Google Play services common.api (not available here): a result still to come.
package com.google.android.gms.common.api;

public interface PendingResult<R extends Result> {
	void setResultCallback(ResultCallback<? super R> callback);
}
