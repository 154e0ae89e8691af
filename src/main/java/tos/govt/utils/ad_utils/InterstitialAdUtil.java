/*
 * Wraps the Mobile Ads interstitial load. The callback stores the ad in Utils.iAd and sets
 * Constants.isAdloaded, and can show the ad at once. A failed load clears both and logs the
 * reason.
 */
package tos.govt.utils.ad_utils;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import tos.govt.utils.Constants;
import tos.govt.utils.Utils;

/**
 * Loads the interstitial ad into Utils.iAd and flags it in Constants.isAdloaded. An ad is shown at
 * most once: showing it clears both.
 */
public class InterstitialAdUtil {

    /**
     * Must be set before loadInterstitialAd is called; each load reads it afresh.
     */
    public static String INTERSTITIAL_AD_ID;

    public static void loadInterstitialAd(final Activity activity, final boolean showWhenLoaded) {
        InterstitialAd.load(activity, INTERSTITIAL_AD_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                Utils.iAd = interstitialAd;
                Constants.isAdloaded = true;
                if (showWhenLoaded) {
                    Utils.iAd.show(activity);
                    Utils.iAd = null;
                    Constants.isAdloaded = false;
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Clearing here also drops any ad left from an earlier load, so isAdLoaded turns
                // false after any failure.
                Utils.iAd = null;
                Constants.isAdloaded = false;
                Log.e("InterstitialAdUtil", Utils.getAdMobErrorReason(loadAdError.getCode()));
            }
        });
    }

    public static boolean isAdLoaded() {
        // Both the flag and the object must be set; either one alone counts as no ad.
        return Constants.isAdloaded && Utils.iAd != null;
    }
}
