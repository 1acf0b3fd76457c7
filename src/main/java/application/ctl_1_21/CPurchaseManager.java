/*
 * At startup, asks the billing client once about every product in settings.PURCHASINGS_INFO and
 * writes the answer into that product's own map under "status". Later checks read only that stored
 * status, so a change in ownership is seen only after init runs again.
 */
package application.ctl_1_21;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;

import java.util.HashMap;

/**
 * Records in each entry of settings.PURCHASINGS_INFO whether the store says the user owns it.
 */
public class CPurchaseManager {

    public static final String PRODUCT_TYPE_SUBSCRIPTION = "subs";
    private static final String STATUS_PURCHASED = "purchased";

    private static final CPurchaseManager instance = new CPurchaseManager();

    public static CPurchaseManager getInstance(){
        return instance;
    }

    @SuppressWarnings("unchecked")
    public void init(Activity activity, Context context){
        BillingClient oStore = new BillingClient(context);
        for (Object oEntry : settings.PURCHASINGS_INFO.values()) {
            // Every value must be a HashMap with a "server_id" string; any other type fails the
            // cast with ClassCastException.
            HashMap<String, Object> oProduct = (HashMap<String, Object>) oEntry;
            oProduct.put("status", oStore.isOwned((String) oProduct.get("server_id")) ? STATUS_PURCHASED : "not_purchased");
        }
    }

    public boolean userRemovedAds(){
        HashMap<?, ?> oProduct = (HashMap<?, ?>) settings.PURCHASINGS_INFO.get(settings.LABEL_REMOVE_ADS_SUBSCRIPTION);
        // Returns false when that entry is missing or when init has not yet set its status.
        return oProduct != null && STATUS_PURCHASED.equals(oProduct.get("status"));
    }

    public HashMap<String, Object> getPurchaseInfo(){
        return settings.PURCHASINGS_INFO;
    }
}
