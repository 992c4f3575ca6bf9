// Stand-in for the AdMob banner (an ad service, not served by any registry): a plain grey box, no ads.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    private final int height;

    public AdView(Activity activity, AdSize size, String unitId) {
        super(activity);
        setBackgroundColor(Color.LTGRAY);
        height = Math.round(size.height * activity.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    /**
     * Does nothing here, unlike the AdMob banner, which requests an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
