/*
 * The object the page's JavaScript calls into. Only @JavascriptInterface methods are reachable,
 * and they run on a web view thread rather than the UI thread before forwarding to the activity.
 */
package application.ctl_1_21.utils.webview_plugin;

import android.webkit.JavascriptInterface;

import application.ctl_1_21.CTLMainActivity;

public class WebAppInterface {

    CTLMainActivity _oActivity;

    public WebAppInterface(CTLMainActivity activity){
        _oActivity = activity;
    }

    @JavascriptInterface
    public void receiveMessage(String szMessage){
        _oActivity.receiveMessage(szMessage);
    }

    @JavascriptInterface
    public String getSystemLanguage(){
        return _oActivity.getSystemLanguage();
    }
}
