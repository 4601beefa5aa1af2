/*
 * Stores a context and a callback whose single method receives an int; the constructor only keeps
 * both, and nothing in this class calls the callback.
 */
package bratenex.collectionvidlatest.DifferentNativeAd;

import android.content.Context;

public class AdvertiseRevenue {
    private static final String TAG = "AdvertiseRevenue";
    Context appContxt;
    OnInterstitialCloseListener closeListener;

    public AdvertiseRevenue(Context mainContext, OnInterstitialCloseListener closeListener) {
        this.closeListener = closeListener;
        this.appContxt=mainContext;

    }

    public interface OnInterstitialCloseListener {
        void onClose(int clickAction);
    }
}
