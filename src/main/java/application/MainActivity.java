/*
 * Supplies the game-specific configuration for the shared activity base by overriding the four
 * init hooks that its onCreate calls in order. Each hook writes into the static settings fields
 * before any manager is initialised, so the app ID, banner placement, ad unit IDs and the
 * ad-removal subscription product are all in place when the managers start.
 */
package application;

import application.ctl_1_21.CPurchaseManager;
import application.ctl_1_21.CTLMainActivity;
import application.ctl_1_21.ads.AdsBannerPosition;
import application.ctl_1_21.settings;

import java.util.HashMap;

public class MainActivity extends CTLMainActivity {

    @Override
    public void initSettings() {

        //
        // game general settings
        //
        settings.GAME_APP_ID = "com.example.FourColorsMultiplayer";
        settings.ONE_SIGNAL_APP_ID = "";
        settings.ADMOB_ADS_ENABLED = true;
        settings.BANNER_POS = AdsBannerPosition.Bottom;
        settings.SHOW_BANNER = true;

        //
        // ads IDs
        //
        settings.ADMOB_BANNER_ID = "ca-app-pub-0000000000000000/0000000000";
        settings.ADMOB_INTERSTITIAL_ID = "ca-app-pub-0000000000000000/0000000001";
        settings.ADMOB_OPENAPP_ID = "ca-app-pub-0000000000000000/0000000002";
        settings.ADMOB_REWARDED_ID = "";
    }

    @Override
    public void initPurchasingsInfo() {

        //
        // The PURCHASINGS_INFO can be populated with product information that will be retrieved from your webview HTML / JS game.
        //
        settings.PURCHASINGS_INFO.put(settings.LABEL_REMOVE_ADS_SUBSCRIPTION, _setProductInfo("subscription_4colors", CPurchaseManager.PRODUCT_TYPE_SUBSCRIPTION));

    }

    /**
     * Builds one product entry for PURCHASINGS_INFO: server_id and type come from the arguments,
     * while formatted_price, status and history start as empty strings.
     */
    HashMap<String, Object> _setProductInfo(String szServerID, String szType){

        return new HashMap<String, Object>()
        {{  put("server_id", szServerID);
            put("type", szType);
            put("formatted_price", "");
            put("status", "");
            put("history", "");
        }};

    }

    /**
     * Left empty, so no leaderboard or achievement IDs are registered for this game.
     */
    @Override
    public void initLeaderboardsID() {

    }

    @Override
    public void initAchievementsID() {

    }
}
