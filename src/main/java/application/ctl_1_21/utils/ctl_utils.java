/*
 * Static JSON helper that wraps a String-keyed map in a JSONObject through org.json's map
 * constructor.
 */
package application.ctl_1_21.utils;

import java.util.HashMap;

import org.json.JSONObject;

public class ctl_utils {

    /**
     * The map as a JSONObject; a nested map becomes a nested object and null becomes JSON null.
     */
    public static JSONObject createJSON(HashMap<String, Object> oMap){
        return new JSONObject(oMap);
    }
}
