/*
 * Creates one ad banner inside the frame given to init(), pinned by settings.BANNER_POS and hidden
 * until enableBanner(). Every view change is posted with runOnUiThread, because Android views may
 * be touched only on the UI thread. init() must come first; removeAds() blocks any later load.
 */
package application.ctl_1_21.ads;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import application.ctl_1_21.settings;

import com.google.android.gms.ads.AdView;

/**
 * The banner: loaded into the banner frame at settings.BANNER_POS, hidden until enableBanner().
 */
public class CAdsManager {

    private static final CAdsManager instance = new CAdsManager();

    Activity _oActivity;
    Context _oContext;
    FrameLayout _oBannerContainer;
    AdView _oBanner;
    boolean bAdsRemoved = false;

    public static CAdsManager getInstance(){
        return instance;
    }

    public void init(Activity activity, Context context, FrameLayout bannerContainer){
        _oActivity = activity;
        _oContext = context;
        _oBannerContainer = bannerContainer;
    }

    public void loadADS(){
        // Nothing is created when ads are off or were removed, so later show and hide calls do
        // nothing.
        if(!settings.ADMOB_ADS_ENABLED || bAdsRemoved) return;
        _oActivity.runOnUiThread(() -> {
            _oBanner = new AdView(_oContext);
            _oBanner.setVisibility(View.GONE);
            // Example: BANNER_POS Top gives Gravity.TOP; any other value gives Gravity.BOTTOM.
            int iGravity = settings.BANNER_POS == AdsBannerPosition.Top ? Gravity.TOP : Gravity.BOTTOM;
            _oBannerContainer.addView(_oBanner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, iGravity));
            _oBanner.loadAd(settings.ADMOB_BANNER_ID);
        });
    }

    public void enableBanner(){
        setBannerVisibility(View.VISIBLE);
    }

    public void disableBanner(){
        setBannerVisibility(View.GONE);
    }

    public void removeAds(){
        // Set at once, outside the posted block, so a loadADS() that follows returns early even
        // before the view is removed.
        bAdsRemoved = true;
        _oActivity.runOnUiThread(() -> {
            if(_oBanner != null) _oBannerContainer.removeView(_oBanner);
            _oBanner = null;
        });
    }

    void setBannerVisibility(int iVisibility){
        _oActivity.runOnUiThread(() -> {
            // A call made while no banner exists is dropped, not remembered for a later banner.
            if(_oBanner != null) _oBanner.setVisibility(iVisibility);
        });
    }
}
