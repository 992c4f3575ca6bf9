// Stand-in for the AdMob banner size (an ad service, not served by any registry).
package com.google.ads;

public class AdSize {
    /**
     * Only the height is kept; the AdMob BANNER is also 320 wide.
     */
    public static final AdSize BANNER = new AdSize(50);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
