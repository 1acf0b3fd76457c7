/*
 * Robolectric tests that launch MainActivity and play the page's part by calling its registered
 * JavaScript bridge. Each test then checks the script the activity evaluated, the URL it loaded,
 * its views and its window flags. Singleton managers and static settings can outlive one test, so
 * launch() resets the state that would leak, and private fields are reached by reflection.
 * BillingClient's static owned set is filled to make the store report a purchase.
 */
package application;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import application.ctl_1_21.CTLMainActivity;
import application.ctl_1_21.ads.CAdsManager;
import application.ctl_1_21.settings;
import application.ctl_1_21.utils.webview_plugin.WebAppInterface;

import com.android.billingclient.api.BillingClient;
import com.braratra.application.R;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static final String GAME_URL = "https://appassets.androidplatform.net/assets/game/index.html";

    ActivityController<MainActivity> controller;
    MainActivity a;
    ShadowWebView web;
    WebAppInterface page;

    static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    // as a new process would: with the statics it starts with
    void launch() throws Exception {
        // Nulls CTLMainActivity's static instance and the ads manager's removed flag, which
        // otherwise may carry over from an earlier test.
        field(CTLMainActivity.class, "instance").set(null, null);
        field(CAdsManager.class, "bAdsRemoved").set(CAdsManager.getInstance(), false);
        // setup() takes the activity through create, start, post-create, resume and visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        views();
    }

    void views() {
        a = controller.get();
        web = shadowOf((WebView) a.findViewById(R.id.webview));
        // The bridge registered under the name "Android", which is the object the page's
        // JavaScript calls.
        page = (WebAppInterface) web.getJavascriptInterface("Android");
    }

    JSONObject init() throws Exception {
        page.receiveMessage("{\"action\":\"init\"}");
        String js = web.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("externalToGameReceiveMessage('app_data',{"));
        // Example: "externalToGameReceiveMessage('app_data'," is 40 characters, so substring(40)
        // starts at "{", and length minus 1 drops the closing ")".
        return new JSONObject(js.substring(40, js.length() - 1));
    }

    View banner() {
        return ((FrameLayout) a.findViewById(R.id.framelayout)).getChildAt(0);
    }

    static WebResourceRequest request(String url) {
        // Every method of the proxy returns the Uri, so only getUrl() may be called on it.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
    }

    @Test
    public void launchShowsTheGameFullScreenOnEveryResume() throws Exception {
        launch();
        assertNotEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertNull(a.getSupportActionBar());
        WebSettings ws = ((WebView) a.findViewById(R.id.webview)).getSettings();
        assertTrue(ws.getJavaScriptEnabled() && ws.getDomStorageEnabled());
        assertEquals(GAME_URL, web.getLastLoadedUrl());
        assertNotNull(banner()); // MainActivity's settings were in place before the ads manager ran
        View decor = a.getWindow().getDecorView();
        assertNotEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // After the flags are cleared by hand, a pause and resume must bring back the hidden
        // navigation.
        controller.pause().resume();
        assertNotEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // no cutout here: the banner frame, laid out like the game, fills the window
        View frame = a.findViewById(R.id.framelayout);
        assertEquals(decor.getWidth() + "x" + decor.getHeight(), frame.getWidth() + "x" + frame.getHeight());
    }

    @Test
    public void initHandsTheGameItsDataThenShowsTheBanner() throws Exception {
        launch();
        // The banner is loaded but stays hidden until the page sends init.
        assertEquals(View.GONE, banner().getVisibility());
        JSONObject data = init();
        assertFalse(data.getBoolean("ads_free_purchased"));
        assertEquals("2.06", data.getString("version"));
        assertTrue(data.isNull("save_data"));
        assertEquals("", data.getString("username"));
        assertTrue(data.getString("purchase_info").contains("\"server_id\":\"subscription_4colors\""));
        assertEquals(View.VISIBLE, banner().getVisibility());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner().getLayoutParams()).gravity);
        // a rotation recreates the activity: the new page gets the answer
        controller.recreate();
        // recreate() makes a new activity, web view and bridge, so these fields must be read
        // again.
        views();
        init();

        // With SHOW_BANNER false, init must leave the existing banner hidden.
        settings.SHOW_BANNER = false;
        init();
        assertEquals(View.GONE, banner().getVisibility());

        ((FrameLayout) a.findViewById(R.id.framelayout)).removeAllViews();
        // The frame was emptied first, so a null child proves that loadADS added nothing while ads
        // were disabled.
        settings.ADMOB_ADS_ENABLED = false;
        a.loadADS();
        assertNull(banner());
    }

    @Test
    public void paidRemoveAdsRemovesTheBanner() throws Exception {
        // Reflection reaches BillingClient's private static set; adding the product makes the
        // store report it as owned during launch.
        Set<String> owned = (Set<String>) field(BillingClient.class, "ownedProducts").get(null);
        owned.add("subscription_4colors");
        launch();
        // The set is emptied after launch, yet init still reports a purchase, so the status was
        // fixed at startup and not asked again.
        owned.clear();
        JSONObject data = init();
        assertTrue(data.getBoolean("ads_free_purchased"));
        assertTrue(data.getString("purchase_info").contains("\"status\":\"purchased\""));
        assertNull(banner());
    }

    @Test
    public void newestSaveSurvivesARelaunchAndMalformedMessagesChangeNothing() throws Exception {
        launch();
        page.receiveMessage("{\"action\":\"save_game\",\"data\":\"level 3\"}");
        page.receiveMessage("{\"action\":\"save_game\",\"data\":\"level 4\"}");
        // Not JSON, an unknown action, and a save_game without data each end in a logged
        // JSONException.
        for (String m : new String[]{"hello", "{\"action\":\"dance\"}", "{\"action\":\"save_game\"}"}) page.receiveMessage(m);
        // Null means none of these messages made the activity evaluate any script.
        assertNull(web.getLastEvaluatedJavascript());
        // A second launch reads the save back from preferences; the later save replaced the
        // earlier one under the single key.
        launch();
        assertEquals("level 4", init().getString("save_data"));
    }

    @Test
    public void pageGetsTheSystemLanguage() throws Exception {
        // "fr-FR" is the default locale written as a language tag.
        Locale.setDefault(Locale.FRANCE);
        launch();
        assertEquals("fr-FR", page.getSystemLanguage());
    }

    @Test
    public void clientServesAssetsAndSendsOutsideLinksOut() throws Exception {
        launch();
        WebViewClient client = web.getWebViewClient();
        // The path is relative, so the test must run from the module folder.
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/game/index.html")),
                client.shouldInterceptRequest(null, request(GAME_URL)).getData().readAllBytes());
        // A host other than the asset domain gets null, which leaves the web view to fetch it.
        assertNull(client.shouldInterceptRequest(null, request("https://example.com/game.js")));
        assertFalse(client.shouldOverrideUrlLoading(null, request(GAME_URL)));
        // True means the link is taken out of the web view, and the next started activity must be
        // a view intent for it.
        assertTrue(client.shouldOverrideUrlLoading(null, request("https://example.com/")));
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://example.com/", intent.getAction() + " " + intent.getDataString());
    }
}
