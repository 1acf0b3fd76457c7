/*
 * Stand-in for the ad network's banner view, which is not served here. It fetches no ad: the
 * banner is a plain placeholder, one solid bar with the word "Ad".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context) {
        super(context);
    }

    /**
     * Only paints a placeholder; the real loadAd fetches an ad over the network.
     */
    public void loadAd(String adUnitId) {
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.rgb(255, 193, 7));
    }
}
