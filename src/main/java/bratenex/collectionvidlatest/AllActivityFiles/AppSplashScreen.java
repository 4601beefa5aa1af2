package bratenex.collectionvidlatest.AllActivityFiles;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import bratenex.collectionvidlatest.AdsNewFiles.AdFirstAppData;
import bratenex.collectionvidlatest.AdsNewFiles.AdMobManagerFile;
import bratenex.collectionvidlatest.AdsNewFiles.ConstURLSwag;
import bratenex.collectionvidlatest.AdsNewFiles.FbAdManager;
import bratenex.collectionvidlatest.R;

/**
 * The launcher. Its spinner runs while MyApplication fetches the ad settings and builds the
 * interstitial; after SPLASH_TIME ms the interstitial shows if it has loaded, and its dismissal
 * opens AdFirstAppData. Without a loaded ad, AdFirstAppData opens at once.
 */
public class AppSplashScreen extends AppCompatActivity {

    /**
     * Static, so MyApplication's interstitial listener reaches it.
     */
    public static AdvertiseProgressDialog pd;
    private static int SPLASH_TIME = 3000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_splash_screen);
        pd = new AdvertiseProgressDialog(this, R.drawable.spinner);
        pd.show();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Closed before the ad shows, so no dialog outlives this screen.
                pd.dismiss();
                boolean admob = ConstURLSwag.isadd.equalsIgnoreCase("admob");
                if (admob && AdMobManagerFile.mInterstitialAd != null && AdMobManagerFile.mInterstitialAd.isLoaded()) {
                    AdMobManagerFile.mInterstitialAd.show();
                } else if (!admob && FbAdManager.FbInterstial != null && FbAdManager.FbInterstial.isAdLoaded()) {
                    FbAdManager.FbInterstial.show();
                } else {
                    startActivity(new Intent(AppSplashScreen.this, AdFirstAppData.class));
                }
                finish();
            }
        }, SPLASH_TIME);
    }
}
