/*
 * Builds one interstitial for the fb_inter1 placement and starts loading it during construction.
 * It is stored in the static FbInterstial, so each new manager replaces the ad that every other
 * holder sees.
 */
package bratenex.collectionvidlatest.AdsNewFiles;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

public class FbAdManager {

    public static InterstitialAd FbInterstial;
    private Context ctx;

    public FbAdManager(Context ctx) {
        this.ctx = ctx;
        createAd();
    }

    public void createAd() {
        FbInterstial = new InterstitialAd(ctx, AppDetailFiles.fb_inter1);
        requestfb1NewInterstitial();
    }

    public static void requestfb1NewInterstitial() {
        FbInterstial.loadAd();
    }
}
