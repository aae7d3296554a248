/*
 * Stand-in for the ads SDK's banner view: an empty frame, from a layout or from code. It serves no
 * ad, so loadAd calls no listener and the view stays empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * Empty here; the SDK's AdView fetches an ad and calls its listener.
     */
    public void loadAd(AdRequest request) {
    }
}
