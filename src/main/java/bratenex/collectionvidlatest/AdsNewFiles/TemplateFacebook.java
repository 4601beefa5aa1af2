/*
 * Static helpers that create Audience Network ads, load them and place the result into a container
 * the caller supplies. The native and native-banner variants add their rendered view only after a
 * successful load. The banner variants add the AdView at once and let it fill in later. Each
 * variant that takes a shimmer and rel hides rel and stops the shimmer on success; on error
 * neither changes, so the placeholder stays. The static fields keep only the most recent ad of
 * each kind.
 */
package bratenex.collectionvidlatest.AdsNewFiles;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.facebook.shimmer.ShimmerFrameLayout;

public class TemplateFacebook {
    /**
     * Shared by both banner builders, so only the latest banner is reachable here.
     */
    public static AdView fbBannerAdView = null;
    public static NativeBannerAd mNativeBannerAd;
    public static NativeAdsManager manager;
    public static NativeAdScrollView nativeAdScrollView;


    /**
     * Requests one native ad for the fb_native placement, with all media cached up front. On
     * success it hides the placeholder and adds a NativeAdScrollView of 300-tall native views to
     * the container. Each successful call adds another scroll view rather than replacing the
     * earlier one.
     */
    public static void loadFbNative(Context context, final NativeAdLayout native_ad_container, String fb_native, final ShimmerFrameLayout mShimmerViewContainer, final RelativeLayout rel) {
        final NativeAdsManager adsManager = manager = new NativeAdsManager(context, fb_native, 1);
        manager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {


                rel.setVisibility(View.GONE);
                mShimmerViewContainer.stopShimmerAnimation();
                // The manager that loaded, not the static one, which a later load replaces.
                nativeAdScrollView = new NativeAdScrollView(context, adsManager, NativeAdView.Type.HEIGHT_300);
                native_ad_container.addView(nativeAdScrollView);


            }

            @Override
            public void onAdError(AdError adError) {

            }
        });
        // The load starts only after the listener is in place, so the result reaches onAdsLoaded
        // or onAdError.
        manager.loadAds(NativeAdBase.MediaCacheFlag.ALL);


    }

    /**
     * The form without placeholder handling renders the loaded ad at HEIGHT_100 into the container
     * and has no shimmer to stop.
     */
    public static void loadFbNativebanner(Context context, final NativeAdLayout native_ad_container, String fb_native) {
        mNativeBannerAd = new NativeBannerAd(context, fb_native);
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Renders the ad that loaded, not the static mNativeBannerAd, which another load
                // may have replaced in the meantime.
                View adView = NativeBannerAdView.render(context, (NativeBannerAd) ad, NativeBannerAdView.Type.HEIGHT_100);

                native_ad_container.addView(adView);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // loadAd comes after setAdListener, so the load result reaches this listener.
        mNativeBannerAd.loadAd();
    }


    /**
     * Follows the same flow as the form above, but first hides rel and stops the shimmer, and
     * renders at HEIGHT_50. loadFbNativebanner2 differs from this method only in using HEIGHT_100.
     */
    public static void loadFbNativebanner(Context context, final NativeAdLayout native_ad_container, String fb_native, final ShimmerFrameLayout mShimmerViewContainer, final RelativeLayout rel) {
        mNativeBannerAd = new NativeBannerAd(context, fb_native);
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                rel.setVisibility(View.GONE);
                mShimmerViewContainer.stopShimmerAnimation();


                // The cast holds because this listener is registered only on a NativeBannerAd.
                View adView = NativeBannerAdView.render(context, (NativeBannerAd) ad, NativeBannerAdView.Type.HEIGHT_50);

                native_ad_container.addView(adView);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        mNativeBannerAd.loadAd();
    }


    public static void loadFbNativebanner2(Context context, final NativeAdLayout native_ad_container, String fb_native, final ShimmerFrameLayout mShimmerViewContainer, final RelativeLayout rel) {
        mNativeBannerAd = new NativeBannerAd(context, fb_native);
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                rel.setVisibility(View.GONE);
                mShimmerViewContainer.stopShimmerAnimation();


                View adView = NativeBannerAdView.render(context, (NativeBannerAd) ad, NativeBannerAdView.Type.HEIGHT_100);

                native_ad_container.addView(adView);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        mNativeBannerAd.loadAd();
    }


    /**
     * The AdView is added to the layout before loading, so it takes its place at once and shows
     * content when the 50-tall banner arrives. Errors are ignored, so the placeholder stays
     * visible.
     */
    public static void createFBLoadBanner(Context context, final RelativeLayout fb_banner_Relativelayout, String fb_banner, final ShimmerFrameLayout mShimmerViewContainer, final RelativeLayout rel) {
        fbBannerAdView = new AdView(context, fb_banner, AdSize.BANNER_HEIGHT_50);
        fb_banner_Relativelayout.addView(fbBannerAdView);
        // The listener is set before loadAd, so onAdLoaded is not missed.
        fbBannerAdView.setAdListener(new AdListener() {
            public void onError(Ad ad, AdError adError) {
            }


            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                rel.setVisibility(View.GONE);
                mShimmerViewContainer.stopShimmerAnimation();

            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        });
        fbBannerAdView.loadAd();
    }

    /**
     * Same as createFBLoadBanner, but with a 90-tall banner, and load errors are logged under the
     * tag "errorbaner".
     */
    public static void createFBLoadBanner2(Context context, final RelativeLayout fb_banner_Relativelayout, String fb_banner, final ShimmerFrameLayout mShimmerViewContainer, final RelativeLayout rel) {
        fbBannerAdView = new AdView(context, fb_banner, AdSize.BANNER_HEIGHT_90);
        fb_banner_Relativelayout.addView(fbBannerAdView);
        fbBannerAdView.setAdListener(new AdListener() {
            public void onError(Ad ad, AdError adError) {
                String error = adError.getErrorMessage();
                Log.e("errorbaner", error);
            }


            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                rel.setVisibility(View.GONE);
                mShimmerViewContainer.stopShimmerAnimation();

            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        });
        fbBannerAdView.loadAd();
    }

}
