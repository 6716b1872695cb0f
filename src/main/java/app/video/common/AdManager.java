/*
 * Creates an interstitial ad for the given activity, gives it the unit id from a string resource
 * and starts loading it as soon as the manager is built.
 */
package app.video.common;

import android.app.Activity;

import com.britetia.videogametrailers.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads the interstitial ad that is shown before a video opens.
 */
public class AdManager {

    public InterstitialAd interstitialAd;
    public boolean adsDisabled;

    public AdManager(Activity activity) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
