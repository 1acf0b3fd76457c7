/*
 * Hosts an HTML/JS game in a full-screen WebView and connects it to native managers for data,
 * purchases, screen layout, ads, messaging and play services. onCreate runs the subclass hooks
 * first, then loads the game from the bundled assets, then initialises the managers in a fixed
 * order and starts ad loading. Native-to-game messages go through sendMessage, which evaluates a
 * JavaScript function on the UI thread, and a bridge object is exposed to the page under the name
 * "Android". A static instance field lets other classes reach the current activity.
 */
package application.ctl_1_21;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.webkit.WebViewAssetLoader;

import application.ctl_1_21.ads.CAdsManager;
import application.ctl_1_21.play_services.CPlayService;
import application.ctl_1_21.screen.CScreenManager;
import application.ctl_1_21.utils.CLogManager;
import application.ctl_1_21.utils.ICustomEventListener;
import application.ctl_1_21.utils.ctl_utils;
import application.ctl_1_21.utils.webview_plugin.MyWebViewClient;
import application.ctl_1_21.utils.webview_plugin.WebAppInterface;

import com.braratra.application.BuildConfig;
import com.braratra.application.R;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class CTLMainActivity extends AppCompatActivity{

    /**
     * Stays null until the first onCreate runs, so getInstance returns null before that.
     */
    private static CTLMainActivity instance;

    Context _oContext;
    WebView _oWebView;
    FrameLayout _oBannerContainer;
    /**
     * Holds "en" only until onCreate overwrites it with the device locale's BCP 47 tag, for
     * example "en-US".
     */
    String szLang = "en";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated activity (after a rotation, say) replaces the destroyed one.
        instance = this;
        _oContext = this;

        szLang = Locale.getDefault().toLanguageTag();

        //------------------------------------------------------------------------------------------------------------
        //
        // Let's enable the fullscreen
        //
        //------------------------------------------------------------------------------------------------------------
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        //------------------------------------------------------------------------------------------------------------
        //
        // get custom game settings
        //
        //------------------------------------------------------------------------------------------------------------
        initSettings();
        initLeaderboardsID();
        initAchievementsID();
        initPurchasingsInfo();

        //------------------------------------------------------------------------------------------------------------
        //
        // the game is localed inside the assets folder. in order to access and load the game folder we need to use
        // the loadUrl('https://appassets.androidplatform.net/assets/game/index.html') command. in order to manage that
        // we use 'WebViewAssetLoader'.
        //
        //------------------------------------------------------------------------------------------------------------
        _oWebView  = findViewById(R.id.webview);
        // Requests under /assets/ are served from the app's assets folder and /res/ from its
        // resources, on the loader's default appassets.androidplatform.net domain used by loadUrl
        // below.
        final WebViewAssetLoader oAssetLoader = new WebViewAssetLoader.Builder()
                .addPathHandler("/assets/", new WebViewAssetLoader.AssetsPathHandler(this))
                .addPathHandler("/res/", new WebViewAssetLoader.ResourcesPathHandler(this))
                .build();

        final MyWebViewClient oWebViewClient = new MyWebViewClient(this, oAssetLoader);

        _oWebView.setWebViewClient(oWebViewClient);
        // Remote inspection of the page is enabled only in debug builds.
        WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);
        _oWebView.addJavascriptInterface(new WebAppInterface(this), "Android");
        _oWebView.loadUrl("https://appassets.androidplatform.net/assets/game/index.html");

        WebSettings webSettings = _oWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);

        CLogManager.getInstance().showLog("main_activity_log", "webViewLoaded");

        // The same container is passed to both the screen and ads managers.
        _oBannerContainer   = findViewById(R.id.framelayout);

        //------------------------------------------------------------------------------------------------------------
        //
        // let's init all the needed managers
        //
        //------------------------------------------------------------------------------------------------------------
        CDataManager.getInstance().init(instance);
        // Every manager receives the stored static instance, this activity.
        CPurchaseManager.getInstance().init(instance, _oContext);
        CScreenManager.getInstance().init(instance, _oWebView, _oBannerContainer);
        CAdsManager.getInstance().init(instance, _oContext, _oBannerContainer);
        CCommunicatorManager.getInstance().init();
        CPlayService.getInstance().init(instance, _oContext);

        //We don't have to ask GDPR
        CLogManager.getInstance().showLog("main_activity_log","NO GDPR");
        // Ads start loading here for every user; removing them for purchasers happens later in
        // initData.
        loadADS();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the navigation bar again each time the activity returns to the foreground.
        CScreenManager.getInstance().showNavBar(false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs once the view hierarchy is attached to a window, when the window's insets can be
        // read.
        CScreenManager.getInstance().setSafeArea();
    }

    public static CTLMainActivity getInstance(){
        return instance;
    }

    /**
     * Collects the startup payload for the game. The argument is cast to String, so a non-String
     * value throws ClassCastException, while null passes through. fullscreen_active is always
     * false.
     */
    public JSONObject getInitGameData(Object saveGameData){

        final boolean bAdsFreePurchased = CPurchaseManager.getInstance().userRemovedAds();

        final HashMap<String, Object> purchaseInfo = CPurchaseManager.getInstance().getPurchaseInfo();
        // Purchase info is embedded as a JSON string, not a nested object, and becomes "" when the
        // manager returns null.
        String purchaseInfoJson = purchaseInfo != null ? ctl_utils.createJSON(purchaseInfo).toString() : "";

        final String szUserName = CPlayService.getInstance().getUserName();
        final String szSaveGameData = (String)saveGameData;

        HashMap<String, Object> initGameData = new HashMap<String, Object>() {{
            put("ads_free_purchased", bAdsFreePurchased);
            put("version", BuildConfig.VERSION_NAME );
            put("invite_link", "https://play.google.com/store/apps/details?id=com.example.FourColorsMultiplayer");
            put("fullscreen_active", false );
            put("save_data", szSaveGameData);
            put("username", szUserName);
            put("purchase_info", purchaseInfoJson);
        }};

        return ctl_utils.createJSON( initGameData );
    }

    /**
     * Works asynchronously: the callback first sends the init data, then sets the ads. Purchasers
     * get removeAds; otherwise SHOW_BANNER decides, and with MainActivity's true value the banner
     * is enabled.
     */
    public void initData(){
        CPlayService.getInstance().getSavedGame(new ICustomEventListener() {
            @Override
            public void call(Object savedGame) {

                CCommunicatorManager.getInstance().sendAppData(getInitGameData(savedGame));

                if( CPurchaseManager.getInstance().userRemovedAds() ) {
                    CAdsManager.getInstance().removeAds();
                }else{
                    if( settings.SHOW_BANNER ) CAdsManager.getInstance().enableBanner();
                    else CAdsManager.getInstance().disableBanner();
                }
            }
        });

    }

    public void loadADS(){
        CAdsManager.getInstance().loadADS();
    }

    /**
     * Posted with runOnUiThread because the WebView may only be used on the UI thread. The action
     * goes inside single quotes, while szJSONData is inserted unquoted and must already be a valid
     * JavaScript expression. For example, ("pause", "{\"a\":1}") evaluates
     * externalToGameReceiveMessage('pause',{"a":1}).
     */
    public void sendMessage(String szAction, String szJSONData){

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _oWebView.evaluateJavascript( "externalToGameReceiveMessage('" + szAction + "'," + szJSONData + ")", null);
            }
        });
    }

    /**
     * Passes the raw string to CCommunicatorManager unchanged.
     */
    public void receiveMessage(String message){
        CCommunicatorManager.getInstance().manageMessage(message);
    }

    /**
     * If no installed app handles ACTION_VIEW for this URI, startActivity throws
     * ActivityNotFoundException.
     */
    public void openExternalURL(String url){
        Uri web = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, web);
        startActivity(intent);
    }

    public String getSystemLanguage(){
        return szLang;
    }

    /**
     * These do-nothing defaults are meant to be overridden, and onCreate calls them before any
     * manager is initialised.
     */
    public void initSettings(){}
    public void initLeaderboardsID(){}
    public void initAchievementsID(){}
    public void initPurchasingsInfo(){}
    /**
     * Ends the whole process at once instead of finishing the activity through its normal
     * lifecycle.
     */
    public void closeApp(){
        System.exit(0);
    }

}
