// Stand-in for Google Play games services (not available here): the API entry points, never reached since nobody signs in.
package com.google.android.gms.games;

import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {
	/** Null: the callers run only when signed in, which never happens here. */
	public static final Players Players = null;
	public static final Leaderboards Leaderboards = null;

	private Games() {
	}
}
