/*
 * Stand-in for the ads SDK's full-screen ad. It serves no ad: loadAd calls no listener (every
 * listener in the app reloads on failure, so a failure callback would loop), isLoaded() is always
 * false and show() does nothing, so the app always takes its no-ad path.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        // Fixed false here; in the SDK, true once an ad loads.
        return false;
    }

    public void show() {
    }
}
