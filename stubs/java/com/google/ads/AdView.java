// Stand-in for the AdMob banner (an ad service, not served by any registry): a plain grey box, no ads.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    public AdView(Activity activity, AdSize size, String unitId) {
        super(activity);
        setBackgroundColor(Color.LTGRAY);
        setMinimumHeight(size.height);
    }

    public void loadAd(AdRequest request) {
    }
}
