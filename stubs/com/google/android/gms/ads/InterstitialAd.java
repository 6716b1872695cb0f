// Stand-in for Google Mobile Ads (an ad service): the ad loads at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public boolean loaded;
    public boolean shown;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        // Instant here; real loading is asynchronous.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        shown = true;
        loaded = false;
    }
}
