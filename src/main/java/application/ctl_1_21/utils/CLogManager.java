/*
 * Sends messages to logcat at debug level under the given tag, through one shared instance.
 */
package application.ctl_1_21.utils;

import android.util.Log;

public class CLogManager {

    private static final CLogManager instance = new CLogManager();

    public static CLogManager getInstance(){
        return instance;
    }

    public void showLog(String szTag, String szMessage){
        Log.d(szTag, szMessage);
    }
}
