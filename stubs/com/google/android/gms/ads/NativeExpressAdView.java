/*
 * Stand-in for the ads SDK's native express view: an empty frame from a layout that serves no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty; the SDK's view requests an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
