// Stand-in for Google Play games services (not available here): the leaderboards API.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

/**
 * Declares only three calls, while Google's Leaderboards interface also offers others, such as
 * loadTopScores.
 */
public interface Leaderboards {
	Intent getLeaderboardIntent(GoogleApiClient apiClient, String leaderboardId);

	void submitScore(GoogleApiClient apiClient, String leaderboardId, long score);

	PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient apiClient, String leaderboardId, int span, int leaderboardCollection);

	interface LoadPlayerScoreResult extends Result {
		LeaderboardScore getScore();
	}
}
