/*
 * At process start, initializes Audience Network and then asks the ad server for this package's
 * configuration. responsedata parses the string body and copies the entry whose PackageName
 * matches into AppDetailFiles and ConstURLSwag. It then loads one interstitial: AdMob when isadd
 * equals "admob" in any case, otherwise Audience Network. Closing either interstitial opens
 * AdFirstAppData in a new task and loads the ad again. A network failure, a non-2xx reply or an
 * empty body leaves every setting at its default.
 */
package bratenex.collectionvidlatest.AdsNewFiles;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import bratenex.collectionvidlatest.AdsNewFiles.model.SwagStatusClient;
import bratenex.collectionvidlatest.AdsNewFiles.model.SwagStatusService;
import bratenex.collectionvidlatest.AllActivityFiles.AppSplashScreen;

public class MyApplication extends Application {



    @Override
    public void onCreate() {
        super.onCreate();

        // The SDK is started here, before the response callback creates any Audience Network ad
        // object.
        AudienceNetworkFile.initialize(this);

        // The request is asynchronous, so onCreate returns before the settings arrive, and code
        // that reads AppDetailFiles early sees the empty defaults.
        getResponsead();
    }

    /**
     * The scalars converter returns the body as a raw String, which responsedata parses by hand
     * with org.json. The app's own package name is the only request argument.
     */
    private void getResponsead() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SwagStatusClient.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        SwagStatusService service = retrofit.create(SwagStatusService.class);
        service.getad(this.getPackageName()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // Non-2xx responses fall through without logging, just like onFailure.
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        Log.i("onSuccess", response.body());
                        String jsonresponse = response.body();
                        responsedata(jsonresponse);
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");

                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs multidex on the base context so that classes in secondary dex files can load
        // from onCreate onward.
        MultiDex.install(base);
    }

    /**
     * Expects {"array":[{...}, ...]} and scans every entry; when several entries match the package
     * name, the last one wins. For example, with entries for two other packages and one for this
     * app, only the third entry is copied. Malformed JSON or a missing key throws JSONException,
     * which skips everything after it, including both ad loads.
     */
    private void responsedata(String jsonresponse) {
        try {
            JSONObject jsonObject = new JSONObject(jsonresponse);
            JSONArray jsonArray = jsonObject.getJSONArray("array");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                String packagename = object.getString("PackageName");
                // Every key read below goes through getString, so it must exist in the matching
                // entry, or the whole parse stops at that key.
                if (packagename.equals(this.getPackageName())) {
                    AppDetailFiles.fb_inter1 = object.getString("fbinter1");
                    AppDetailFiles.fb_inter2 = object.getString("fbinter2");
                    AppDetailFiles.fb_inter3 = object.getString("fbinter3");
                    AppDetailFiles.fb_inter4 = object.getString("fbinter4");
                    AppDetailFiles.fb_inter5 = object.getString("fbinter5");
                    AppDetailFiles.fb_inter6 = object.getString("fbinter6");
                    AppDetailFiles.fb_inter7 = object.getString("fbinter7");
                    AppDetailFiles.fb_native1 = object.getString("fbnative1");
                    AppDetailFiles.fb_native2 = object.getString("fbnative2");
                    AppDetailFiles.fb_native3 = object.getString("fbnative3");
                    AppDetailFiles.fb_native4 = object.getString("fbnative4");


                    AppDetailFiles.fb_banner1 = object.getString("fbbanner1");
                    AppDetailFiles.fb_banner2 = object.getString("fbbanner2");
                    AppDetailFiles.fb_banner3 = object.getString("fbbanner3");

                    AppDetailFiles.fb_nativebanner1 = object.getString("fbnativebanner1");
                    AppDetailFiles.fb_nativebanner2 = object.getString("fbnativebanner2");

                    AppDetailFiles.ad_inter1 = object.getString("ad_inter1");
                    AppDetailFiles.ad_native1 = object.getString("ad_native1");

                    AppDetailFiles.ad_native3 = object.getString("ad_native3");

                    AppDetailFiles.ad_banner1 = object.getString("ad_banner1");
                    AppDetailFiles.ad_banner2 = object.getString("ad_banner2");

                    AppDetailFiles.ad_banner3 = object.getString("ad_banner3");
                    AppDetailFiles.ad_appid = object.getString("ad_appid");
                    // Boolean.parseBoolean gives true only for "true" in any case, so values such
                    // as "1" or "yes" turn isshow off.
                    ConstURLSwag.isshow = Boolean.parseBoolean(object.getString("isshow"));
                    ConstURLSwag.isadd = object.getString("isadd");

                }

            }

            // The two isadd tests are opposites, so at most one of the two branches runs. An empty
            // isadd, as when no entry matched, leads to the Audience Network branch.
            if (AppDetailFiles.ad_inter1 != null && ConstURLSwag.isadd.equalsIgnoreCase("admob")) {


                // The listener is attached before the explicit request below.
                final AdMobManagerFile ad = new AdMobManagerFile(this);
                ad.mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    @SuppressLint("ResourceAsColor")
                    public void onAdClosed() {


                        // The Application context has no task of its own, so starting an activity
                        // from it needs FLAG_ACTIVITY_NEW_TASK.
                        Intent intent = new Intent(MyApplication.this, AdFirstAppData.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        // Requesting again after close keeps a fresh interstitial loading for the
                        // next show.
                        ad.requestNewInterstitial();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {


                        Log.e("hhhh", String.valueOf(i));


                    }

                });

                ad.requestNewInterstitial();

            }

            if (AppDetailFiles.fb_inter1 != null && !ConstURLSwag.isadd.equalsIgnoreCase("admob")) {
                // Constructing FbAdManager already calls loadAd once with fb_inter1; the listener
                // is attached afterwards and loadAd is called again below.
                final FbAdManager fm = new FbAdManager(this);


                // Exceptions from setting the listener or loading are swallowed, so a failure here
                // only means that no Audience Network interstitial appears.
                try {
                    fm.FbInterstial.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // AppSplashScreen.pd must already be set when the ad is dismissed. The
                            // surrounding try covers only listener setup and loading, not this
                            // later callback.
                            AppSplashScreen.pd.dismiss();
                            fm.FbInterstial.loadAd();
                            Intent intent = new Intent(MyApplication.this, AdFirstAppData.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);

                        }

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
                    });

                    fm.FbInterstial.loadAd();

                } catch (Exception ns) {
                }
            }


        } catch (JSONException e) {
            // Parse errors are only printed, and values copied before the failing key stay in
            // place.
            e.printStackTrace();

        }

    }
}
