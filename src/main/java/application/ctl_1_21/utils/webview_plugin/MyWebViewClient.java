/*
 * Web view client that answers requests from the asset loader and keeps only the asset domain
 * inside the web view, passing every other link to the activity.
 */
package application.ctl_1_21.utils.webview_plugin;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.webkit.WebViewAssetLoader;

import application.ctl_1_21.CTLMainActivity;

/** Serves assets/ and res/ to the web view; links that leave their domain open outside the app. */
public class MyWebViewClient extends WebViewClient {

    CTLMainActivity _oActivity;
    WebViewAssetLoader _oAssetLoader;

    public MyWebViewClient(CTLMainActivity activity, WebViewAssetLoader assetLoader){
        _oActivity = activity;
        _oAssetLoader = assetLoader;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request){
        // A null result, for a URL the loader has no handler for, lets the web view fetch it
        // normally.
        return _oAssetLoader.shouldInterceptRequest(request.getUrl());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request){
        if(WebViewAssetLoader.DEFAULT_DOMAIN.equals(request.getUrl().getHost())) return false;
        _oActivity.openExternalURL(request.getUrl().toString());
        // Returning true cancels the load in the web view after the URL is handed out.
        return true;
    }
}
