/*
 * Adjusts the system bars and the cutout padding around the game's web view; init() must run
 * before either call. The bars are changed through the web view's root view, and the padding
 * through its parent.
 */
package application.ctl_1_21.screen;

import android.app.Activity;
import android.view.DisplayCutout;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class CScreenManager {

    private static final CScreenManager instance = new CScreenManager();

    WebView _oWebView;

    public static CScreenManager getInstance(){
        return instance;
    }

    public void init(Activity activity, WebView webView, FrameLayout bannerContainer){
        _oWebView = webView;
    }

    /** false hides the navigation and status bars (immersive), true shows them. */
    public void showNavBar(boolean bShow){
        // setSystemUiVisibility replaces all flags, so true clears all three. With
        // IMMERSIVE_STICKY, a swipe shows the bars briefly before they hide again.
        _oWebView.getRootView().setSystemUiVisibility(bShow ? View.SYSTEM_UI_FLAG_VISIBLE
                : View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /** Keeps the web view and the banner frame inside the display cutout's safe insets, if any. */
    public void setSafeArea(){
        // from the window: the web view itself is not attached yet when this runs
        DisplayCutout oCutout = _oWebView.getRootView().getRootWindowInsets().getDisplayCutout();
        // the layout's root holds both
        View oRoot = (View) _oWebView.getParent();
        // Example: a safe top inset of 80 px pads the root by 80, moving both children below the
        // cutout. With no cutout, the padding returns to zero, which clears an earlier call's
        // insets.
        if(oCutout != null) oRoot.setPadding(oCutout.getSafeInsetLeft(), oCutout.getSafeInsetTop(),
                oCutout.getSafeInsetRight(), oCutout.getSafeInsetBottom());
        else oRoot.setPadding(0, 0, 0, 0);
    }
}
