/*
 * Home screen with two choices, quotes and statuses, each reached through an optional Facebook
 * interstitial. onCreate asks for storage permissions, prepares a spinner dialog and two
 * interstitials, and loads the interstitials only when the ad setting is not "admob". When a
 * button's ad is loaded, a click shows the spinner and then the ad two seconds later; the dismiss
 * callback closes the spinner, reloads the ad and opens the target screen. With no loaded ad, the
 * click opens the target screen directly. A native ad from the configured network is loaded into
 * the layout.
 */
package bratenex.collectionvidlatest.AllActivityFiles;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import bratenex.collectionvidlatest.AdsNewFiles.AdExitApp;
import bratenex.collectionvidlatest.AdsNewFiles.AppDetailFiles;
import bratenex.collectionvidlatest.AdsNewFiles.ConstURLSwag;
import bratenex.collectionvidlatest.AdsNewFiles.TemplateFacebook;
import bratenex.collectionvidlatest.AdsNewFiles.TemplateForAdMob;
import bratenex.collectionvidlatest.QuotesFiles.QuotesActivity;
import bratenex.collectionvidlatest.R;

public class TwoOptionPage extends AppCompatActivity {
    ShimmerFrameLayout mShimmerViewContainer1;
    RelativeLayout rel1;
    private  InterstitialAd interstitialAd;
    private InterstitialAd interstitialAd2;
    NativeAdLayout native_ad_container;
    private com.google.android.gms.ads.InterstitialAd  mInterstitialAd1;
    private com.google.android.gms.ads.InterstitialAd   mInterstitialAd2;

    TextView mystatus,myquotes;
    ProgressDialog progressDialog;
    /**
     * Spinner shown while a click waits for its interstitial; the ad's dismiss callback closes it.
     */
    AdvertiseProgressDialog pd;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.two_option_page);
        if ((ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                && !(ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
                || (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                || (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_EXTERNAL_STORAGE))) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        }

        pd = new AdvertiseProgressDialog(this, R.drawable.spinner);
        progressDialog = new ProgressDialog(this);
        mInterstitialAd1 = new com.google.android.gms.ads.InterstitialAd(this);
        // Both Facebook interstitials are created in every ad mode, because onDestroy destroys
        // them and the click handlers call isAdLoaded on them without a mode check.
        interstitialAd = new InterstitialAd(this, AppDetailFiles.fb_inter4);

        // The listener and load happen only in Facebook mode. In AdMob mode the ad is never
        // loaded, so isAdLoaded stays false and clicks navigate at once.
        if (!ConstURLSwag.isadd.equalsIgnoreCase("admob")) {

            try {
                interstitialAd.setAdListener(new InterstitialAdListener() {

                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Reloading lets a later click show the ad again. The target screen opens
                        // only after the user closes the ad, so each click navigates once.
                        pd.dismiss();
                        interstitialAd.loadAd();
                        startActivity(new Intent(TwoOptionPage.this, QuotesActivity.class));
                    }

                });
                // Any exception from setup or load is swallowed, which leaves the ad unloaded and
                // sends clicks straight to the target screen.
                interstitialAd.loadAd();

            } catch (Exception e) {

            }
        }

        interstitialAd2 = new InterstitialAd(this, AppDetailFiles.fb_inter5);
        if (!ConstURLSwag.isadd.equalsIgnoreCase("admob")) {

            try {
                interstitialAd2.setAdListener(new InterstitialAdListener() {

                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        pd.dismiss();
                        interstitialAd2.loadAd();
                        startActivity(new Intent(TwoOptionPage.this, ApplicationMainFile.class));
                    }

                });
                interstitialAd2.loadAd();

            } catch (Exception e) {

            }
        }


        myquotes = findViewById(R.id.myquotes);
        myquotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This plain progress dialog closes itself after 3000 ms whichever branch runs
                // below; only the quotes button uses it.
                progressDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                }, 3000);
                // Example: with the ad loaded, the spinner appears now, the ad shows at 2000 ms,
                // and QuotesActivity opens when the user closes the ad. With no loaded ad,
                // QuotesActivity opens at once.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            interstitialAd.show();
                        }
                    }, 2000);
                    pd.show();
                    Log.e("inter122", "disp");
                } else {
                    startActivity(new Intent(TwoOptionPage.this, QuotesActivity.class));
                }
            }
        });


        mystatus = findViewById(R.id.mystatus);
        mystatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same flow as the quotes button, using the second interstitial and leading to
                // ApplicationMainFile, but without the timed progress dialog.
                if (interstitialAd2 != null && interstitialAd2.isAdLoaded()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            interstitialAd2.show();
                        }
                    }, 2000);
                    pd.show();
                    Log.e("inter122", "disp");
                } else {
                    startActivity(new Intent(TwoOptionPage.this, ApplicationMainFile.class));
                }


            }
        });

        rel1 = findViewById(R.id.rel);
        mShimmerViewContainer1=findViewById(R.id.native_ad_container1);
        mShimmerViewContainer1.startShimmerAnimation();

        RelativeLayout adMobView=findViewById(R.id.adMobView);
        // The AdMob native ad loads only when isshow is true; any other ad setting loads the
        // Facebook native ad into its own container with no further check.
        if (ConstURLSwag.isadd.equalsIgnoreCase("admob")) {
            if (ConstURLSwag.isshow) {
                FrameLayout frameLayout=findViewById(R.id.ad_native);
                TemplateForAdMob.Admobnative(this,frameLayout,AppDetailFiles.ad_native1,mShimmerViewContainer1,rel1);
            }
        } else {
            native_ad_container = findViewById(R.id.native_ad_container22);
            TemplateFacebook.loadFbNative(this, native_ad_container, AppDetailFiles.fb_native3, mShimmerViewContainer1,rel1);

        }

    }

    @Override
    protected void onDestroy() {
        // The ads hold their listeners, and so this screen, until destroyed.
        interstitialAd.destroy();
        interstitialAd2.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this screen stays open underneath the exit screen.
        startActivity(new Intent(this, AdExitApp.class));
    }

}
