/*
 * Each static helper builds an ad view, adds it to the caller's container, attaches its callback
 * and only then starts the request, so the callback is in place before any answer arrives. The
 * caller owns the containers, the shimmer and the placeholder. Nothing is kept between calls.
 */
package bratenex.collectionvidlatest.AdsNewFiles;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Loads AdMob banner and native ads into containers passed in by the caller, as TemplateFacebook
 * does for Facebook. The ad view is added before loading; on load rel is hidden and the shimmer
 * stops, and on error the placeholder stays.
 */
public class TemplateForAdMob {

    public static void creteadmobbanner(Context context, final RelativeLayout adContainer, String ad_banner, final ShimmerFrameLayout mShimmerViewContainer, final RelativeLayout rel) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(ad_banner);
        // Each call adds one more AdView, so calling this twice on the same container leaves two
        // banners in it.
        adContainer.addView(adView);
        // Only success is handled; AdListener's other callbacks keep their empty defaults.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                rel.setVisibility(View.GONE);
                mShimmerViewContainer.stopShimmerAnimation();
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void Admobnative(Context context, final FrameLayout frameLayout, String ad_native, final ShimmerFrameLayout mShimmerViewContainer, final RelativeLayout rel) {
        final UnifiedNativeAdView adView = new UnifiedNativeAdView(context);
        frameLayout.addView(adView);
        // The loader is built with this listener alone, so only unified native ads are asked for
        // under ad_native.
        AdLoader adLoader = new AdLoader.Builder(context, ad_native)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        rel.setVisibility(View.GONE);
                        mShimmerViewContainer.stopShimmerAnimation();
                        adView.setNativeAd(unifiedNativeAd);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
