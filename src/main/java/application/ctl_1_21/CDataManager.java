/*
 * Stores and returns one save string under a single key in a private preferences file;
 * init(Context) must run first.
 */
package application.ctl_1_21;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the game's save in the app's SharedPreferences, so that it survives a restart.
 */
public class CDataManager {

    private static final CDataManager instance = new CDataManager();
    private static final String SAVE_KEY = "save_data";

    SharedPreferences _oPrefs;

    public static CDataManager getInstance(){
        return instance;
    }

    public void init(Context context){
        _oPrefs = context.getSharedPreferences("game_data", Context.MODE_PRIVATE);
    }

    public void saveGame(String szData){
        // Each save overwrites the last one. apply() updates memory at once and writes to disk in
        // the background.
        _oPrefs.edit().putString(SAVE_KEY, szData).apply();
    }

    public String getSavedGame(){
        // Returns null when nothing was ever saved.
        return _oPrefs.getString(SAVE_KEY, null);
    }
}
