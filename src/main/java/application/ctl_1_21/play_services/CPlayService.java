/*
 * Keeps the signed-in player's display name, read once in init(), and hands the locally stored
 * save to a callback.
 */
package application.ctl_1_21.play_services;

import android.app.Activity;
import android.content.Context;

import application.ctl_1_21.CDataManager;
import application.ctl_1_21.utils.ICustomEventListener;

import com.google.android.gms.games.GamesSignInClient;

public class CPlayService {

    private static final CPlayService instance = new CPlayService();

    String szUserName = "";

    public static CPlayService getInstance(){
        return instance;
    }

    public void init(Activity activity, Context context){
        String szPlayer = new GamesSignInClient(activity).getSignedInPlayerName();
        // When no player is signed in, the name is "" rather than null, so getUserName() never
        // returns null.
        szUserName = szPlayer != null ? szPlayer : "";
    }

    public String getUserName(){
        return szUserName;
    }

    public void getSavedGame(ICustomEventListener oListener){
        // The listener is called at once, on the caller's thread, with null when no game was
        // saved.
        oListener.call(CDataManager.getInstance().getSavedGame());
    }
}
