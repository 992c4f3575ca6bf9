// Stand-in for the AdMob request (an ad service, not served by any registry): carries nothing.
package com.google.ads;

public class AdRequest {
}
