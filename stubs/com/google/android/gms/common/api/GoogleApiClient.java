// Stand-in for Google Play services common.api (not available here): the client type passed to the games APIs.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
