// Stand-in for Google Play games services (not available here): the players API.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public interface Players {
	Player getCurrentPlayer(GoogleApiClient apiClient);
}
