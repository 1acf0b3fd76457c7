/*
 * Stand-in for the Play Games sign-in service, which is not served here: no player is ever
 * signed in.
 */
package com.google.android.gms.games;

import android.app.Activity;

public class GamesSignInClient {

    public GamesSignInClient(Activity activity) {
    }

    /** The signed-in player's display name, or null when no player is signed in. */
    public String getSignedInPlayerName() {
        // Always null here, even for a signed-in player.
        return null;
    }
}
