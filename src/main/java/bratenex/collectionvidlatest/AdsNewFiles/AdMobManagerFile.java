package bratenex.collectionvidlatest.AdsNewFiles;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobManagerFile {

    /**
     * Static, as FbAdManager's interstitial is, so the splash screen shows the one built last.
     */
    public static InterstitialAd mInterstitialAd;

    public AdMobManagerFile(Context ctx) {
        // Takes ad_inter1 as it is at construction time, so build this only after the server ids
        // are stored.
        mInterstitialAd = new InterstitialAd(ctx);
        mInterstitialAd.setAdUnitId(AppDetailFiles.ad_inter1);
    }

    public void requestNewInterstitial() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
