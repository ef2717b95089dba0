/*
 * Stand-in for the ad service's listener, which no registry here serves. The InterstitialAd
 * stand-in never loads an ad, so it never calls onAdLoaded.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * The library's AdListener also has onAdClosed, onAdFailedToLoad and other callbacks.
     */
    public void onAdLoaded() {
    }
}
