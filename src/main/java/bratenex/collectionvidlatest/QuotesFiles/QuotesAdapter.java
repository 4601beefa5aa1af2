/*
 * Feeds the quotes list, mixing banner ad rows in among quote rows and opening QuotesCopyShare for
 * a tapped quote. Every sixth row is a banner, so row positions are mapped back to list indexes
 * when binding. When the ad source is facebook, binding a quote row also sets up and loads one
 * shared full-screen ad. Tapping a row whose position is a multiple of 3 shows that ad after a
 * spinner and a two-second delay if it has loaded, and the ad's dismissal then opens the tapped
 * quote through the shared pos field.
 */
package bratenex.collectionvidlatest.QuotesFiles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import bratenex.collectionvidlatest.AdsNewFiles.AppDetailFiles;
import bratenex.collectionvidlatest.AdsNewFiles.ConstURLSwag;
import bratenex.collectionvidlatest.AdsNewFiles.TemplateFacebook;
import bratenex.collectionvidlatest.AdsNewFiles.TemplateForAdMob;
import bratenex.collectionvidlatest.AllActivityFiles.AdvertiseProgressDialog;
import bratenex.collectionvidlatest.R;

public class QuotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<QuotesItem> data;
    Context context;
    private com.facebook.ads.InterstitialAd interstitialAd;
    InterstitialAd mInterstitialAd1;
    AdvertiseProgressDialog pd;
    Activity activity;
    /**
     * Five quotes per banner: with 10 quotes getItemCount reports 12 rows, and getItemViewType
     * puts the banners at positions 5 and 11.
     */
    private static final int AD_DISPLAY_FREQUENCY = 5;
    RelativeLayout rel1;
    public AdView adView;
    private ShimmerFrameLayout mShimmerViewContainer1;
    /**
     * List index of the last tapped quote; the ad-dismiss listener reads it to know which quote to
     * open.
     */
    int pos = 0;
    final int AD_TYPE = 2;
    final int CONTENT_TYPE = 1;

    public QuotesAdapter(ArrayList<QuotesItem> data,Context context,Activity activity)
    {

        this.data = data;
        this.context = context;
        this.activity = activity;

        // One interstitial per adapter, reused for every tap; its listener is replaced on each
        // quote bind.
        interstitialAd = new com.facebook.ads.InterstitialAd(context, AppDetailFiles.fb_inter7);
        pd = new AdvertiseProgressDialog(activity, R.drawable.spinner);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Any other view type returns a null holder.
        switch (viewType) {
            case CONTENT_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quotes_card_design, parent, false);
                viewHolder = new ViewHolder(view);
                break;
            case AD_TYPE:
                 view = inflater.inflate(R.layout.recycler_banner_layout, parent, false);
                 // Banner rows do their ad setup in the holder constructor, so it runs once per
                 // created holder, not on each bind.
                 viewHolder = new TypeNativeViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        int type = holder.getItemViewType();

        if (type == CONTENT_TYPE) {
            // number of ad rows placed before this position
            int factor = ( position + 1) / 6;
            // Example: position 7 gives factor 8/6 = 1, so it shows list index 6; position 4 gives
            // factor 0 and index 4. Position 5 is a banner and never reaches this branch.
            final int itemPos = position - factor;

            final ViewHolder viewHolder = (ViewHolder) holder;


            // Any other source text skips the interstitial, so the ad is never loaded and taps
            // open the quote directly.
            if (ConstURLSwag.isadd.equalsIgnoreCase("facebook")) {
                try {
                    // Exceptions from setting the listener or loading are swallowed, leaving the
                    // row usable without an ad.
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Dismissing the ad closes the spinner, preloads the next ad, then
                            // opens the tapped quote (pos), not the row bound last.
                            pd.dismiss();
                            interstitialAd.loadAd();
                            Intent intent = new Intent(context, QuotesCopyShare.class);
                            intent.putExtra("id", data.get(pos).getQuoteId());
                            intent.putExtra("key", data.get(pos).getQuotesName());
                            context.startActivity(intent);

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

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }
                    });
                    interstitialAd.loadAd();
                } catch (Exception ignored) {
                }
            }

            Log.e("mydata", "data" + data.get(itemPos).getQuotesName());
            viewHolder.textview1.setText(data.get(itemPos).getQuotesName());
            viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saved first so a later ad dismissal opens this quote.
                    pos = itemPos;
                    Log.e("PSS",""+position%3);
                    // The test uses the raw row position, banners included: rows 0, 3, 6 and 9
                    // qualify, and with a banner at 5 they hold quotes 0, 3, 5 and 8.
                    if (position%3==0) {
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            Handler handler = new Handler();
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    interstitialAd.show();
                                }
                            };
                            // The ad appears two seconds after the spinner shows; in this branch
                            // the quote opens from onInterstitialDismissed, not here.
                            handler.postDelayed(runnable, 2000);
                            pd.show();
                            Log.e("inter122", "disp");

                        } else {

                            Intent intent = new Intent(context, QuotesCopyShare.class);
                            intent.putExtra("id", data.get(itemPos).getQuoteId());
                            intent.putExtra("key", data.get(itemPos).getQuotesName());
                            context.startActivity(intent);

                        }
                    }
                    else {

                        Intent intent = new Intent(context, QuotesCopyShare.class);
                        intent.putExtra("id", data.get(itemPos).getQuoteId());
                        intent.putExtra("key", data.get(itemPos).getQuotesName());
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Integer division adds one banner row per full group of five quotes: 4 quotes give 4
        // rows, 5 give 6.
        return data.size() + data.size() / AD_DISPLAY_FREQUENCY;
    }


    @Override
    public int getItemViewType(int position) {
        // Positions 5, 11, 17 and so on are banners; the factor in onBindViewHolder relies on this
        // same 6.
        return (position + 1) % 6 == 0 ? AD_TYPE : CONTENT_TYPE;
    }

    /**
     * Sets up a banner row: starts the shimmer placeholder, then loads an AdMob banner when the
     * source is admob and isshow is on, or a Facebook banner for any other source. It writes into
     * the adapter's rel1 and shimmer fields, so those refer to the most recently created banner
     * row.
     */
    public class TypeNativeViewHolder extends RecyclerView.ViewHolder {

        public TypeNativeViewHolder(final View v) {
            super(v);
            rel1 = v.findViewById(R.id.rel1);
            mShimmerViewContainer1 = v.findViewById(R.id.native_ad_container2);
            mShimmerViewContainer1.startShimmerAnimation();
            RelativeLayout layout1 =  v.findViewById(R.id.adMobView);
            if (ConstURLSwag.isadd.equalsIgnoreCase("admob")) {
                if (ConstURLSwag.isshow) {
                    TemplateForAdMob.creteadmobbanner(context,layout1,AppDetailFiles.ad_banner2,mShimmerViewContainer1, rel1);
                }
            } else {
                TemplateFacebook.createFBLoadBanner2(context,layout1,AppDetailFiles.fb_banner2,mShimmerViewContainer1, rel1);
            }
        }
    }

    /**
     * Holds a quote row's text view and the layout that carries the tap listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView textview1;
        LinearLayout linearLayout;
        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            textview1 = itemView.findViewById(R.id.textview1);
            linearLayout = itemView.findViewById(R.id.linearlayout);

        }
    }
}
