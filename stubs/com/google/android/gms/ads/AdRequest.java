/*
 * Stand-in for the ad service's ad request, which no registry here serves: it carries nothing,
 * as the InterstitialAd stand-in loads no ad.
 */
package com.google.android.gms.ads;

public class AdRequest {

    /**
     * Unlike the library's Builder, this one has no setters.
     */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
