/*
 * Stand-in for the ads SDK's AdListener: ads are not rebuilt here. It holds the five callbacks that
 * the app overrides; the stand-in never calls them, since it serves no ad.
 */
package com.google.android.gms.ads;

public class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
