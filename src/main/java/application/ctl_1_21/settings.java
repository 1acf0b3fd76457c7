/*
 * Mutable app-wide configuration read by the managers, defaulting to ads off, banner at the bottom
 * and empty IDs. Each value must be set before the manager that reads it runs.
 */
package application.ctl_1_21;

import application.ctl_1_21.ads.AdsBannerPosition;

import java.util.HashMap;

public class settings {

    public static final String LABEL_REMOVE_ADS_SUBSCRIPTION = "remove_ads_subscription";

    public static String GAME_APP_ID = "";
    public static String ONE_SIGNAL_APP_ID = "";
    public static boolean ADMOB_ADS_ENABLED = false;
    public static AdsBannerPosition BANNER_POS = AdsBannerPosition.Bottom;
    public static boolean SHOW_BANNER = false;

    public static String ADMOB_BANNER_ID = "";
    public static String ADMOB_INTERSTITIAL_ID = "";
    public static String ADMOB_OPENAPP_ID = "";
    public static String ADMOB_REWARDED_ID = "";

    /**
     * Maps each label to a product map, into which CPurchaseManager adds "status".
     */
    public static HashMap<String, Object> PURCHASINGS_INFO = new HashMap<String, Object>();
}
