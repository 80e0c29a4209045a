// Stand-in for Google Play games services (not available here): a player's leaderboard entry.
package com.google.android.gms.games.leaderboard;

public interface LeaderboardScore {
	long getRank();

	long getRawScore();
}
