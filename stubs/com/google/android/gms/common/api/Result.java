// Stand-in for Google Play services common.api (not available here): a call result with its status.
package com.google.android.gms.common.api;

public interface Result {
	Status getStatus();
}
