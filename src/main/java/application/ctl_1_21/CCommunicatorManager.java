/*
 * Routes each JSON message from the game page to the activity or to the save store, and sends the
 * app's data back to the page as one "app_data" message. init() must run before any message that
 * reaches _oActivity, because that field stays null until then.
 */
package application.ctl_1_21;

import application.ctl_1_21.utils.CLogManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the game's messages, {"action": ..., "data": ...}, and sends the app's data to the game.
 */
public class CCommunicatorManager {

    private static final CCommunicatorManager instance = new CCommunicatorManager();

    CTLMainActivity _oActivity;

    public static CCommunicatorManager getInstance(){
        return instance;
    }

    public void init(){
        _oActivity = CTLMainActivity.getInstance();
    }

    public void manageMessage(String szMessage){
        try {
            JSONObject oMessage = new JSONObject(szMessage);
            // Text that is not JSON, a missing "action", or a save_game without "data" throws
            // JSONException, either here or inside the case, and ends in the log call below.
            switch (oMessage.getString("action")) {
                case "init": _oActivity.initData(); break;
                case "save_game": CDataManager.getInstance().saveGame(oMessage.getString("data")); break;
                case "close_app": _oActivity.closeApp(); break;
                default: throw new JSONException("unknown action");
            }
        } catch (JSONException e) {
            // Example: {"action":"dance"} is logged as: ignored: {"action":"dance"} (unknown
            // action). Nothing is sent back.
            CLogManager.getInstance().showLog("communicator_log", "ignored: " + szMessage + " (" + e.getMessage() + ")");
        }
    }

    public void sendAppData(JSONObject oData){
        _oActivity.sendMessage("app_data", oData.toString());
    }
}
