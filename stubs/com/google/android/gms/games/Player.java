// Stand-in for Google Play games services (not available here): a signed-in player.
package com.google.android.gms.games;

public interface Player {
	String getDisplayName();
}
