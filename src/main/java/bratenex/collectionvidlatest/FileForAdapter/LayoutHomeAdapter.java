/*
 * Feeds a RecyclerView a list of videos with a Facebook native ad placed at every sixth row after
 * row 0, and maps each video row back to its list index by subtracting the ad rows above it.
 * Binding a video row loads its thumbnail and labels and, unless ConstURLSwag.isadd is admob,
 * re-arms one shared Facebook interstitial. Tapping a thumbnail on a row divisible by three shows
 * that interstitial behind a progress dialog when one is loaded, and its dismissal then opens
 * ShowFullDisplay for the index saved in pos; other taps open ShowFullDisplay at once. Ad rows get
 * their content when their holder is created: the holder stores its views in adapter-wide fields,
 * and loadNativeAd and inflateAd fill them once the ad arrives.
 */
package bratenex.collectionvidlatest.FileForAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.InterstitialAd;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import bratenex.collectionvidlatest.AdsNewFiles.AppDetailFiles;
import bratenex.collectionvidlatest.AdsNewFiles.ConstURLSwag;
import bratenex.collectionvidlatest.AllActivityFiles.AdvertiseProgressDialog;
import bratenex.collectionvidlatest.AllActivityFiles.ShowFullDisplay;
import bratenex.collectionvidlatest.DifferentNativeAd.AdvertiseRevenue;
import bratenex.collectionvidlatest.ModelClasses.ModelClassFull;
import bratenex.collectionvidlatest.R;

public class LayoutHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    Context appCntxt;
    LinearLayout adView;
    View llad;
    InterstitialAd mInterstitialAd1;
    ShimmerFrameLayout mShimmerViewContainer1;
    NativeAdLayout native_ad_container;
    RelativeLayout rel1;
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    private ArrayList<ModelClassFull> modelClassFulls;
    private com.facebook.ads.InterstitialAd interstitialAd;
    AdvertiseProgressDialog pd;
    /**
     * List index of the last tapped thumbnail; the interstitial's dismissal callback reads it
     * because that listener is shared by all rows.
     */
    int pos = 0;
    /**
     * Row kinds returned by getItemViewType and switched on in onCreateViewHolder.
     */
    final int AD_TYPE = 2, CONTENT_TYPE = 1;

    /**
     * The interstitial is created once here and shared by every video row; loads start only from
     * video-row binding in non-admob mode and from its dismissal callback.
     */
    public LayoutHomeAdapter(Context mainActivity, Activity activity, ArrayList<ModelClassFull> modelClassFulls) {
        this.activity = activity;
        this.appCntxt = mainActivity;
        this.modelClassFulls = modelClassFulls;

        interstitialAd = new com.facebook.ads.InterstitialAd(this.activity, AppDetailFiles.fb_inter3);
        this.pd = new AdvertiseProgressDialog(activity, R.drawable.spinner);

    }

    /**
     * Example: 7 entries give 7 + 6 / 5 = 8 rows, with row 6 an ad and row 7 showing index 6.
     */
    @Override
    public int getItemCount() {
        // Ad rows stand at 6, 12, ...: after the first six videos, then after every five more.
        return modelClassFulls.size() + Math.max(modelClassFulls.size() - 1, 0) / 5;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int row) {
        // The list index of a video row: its row less the ad rows above it.
        final int position = row - row / 6;
        // Ad holders fall through untouched, so a recycled ad row keeps the ad it already shows;
        // only creating a holder starts a load.
        if (holder.getItemViewType() == CONTENT_TYPE) {
            final MyClassHolder myClassHolder = (MyClassHolder) holder;

            String uri = modelClassFulls.get(position).getVideo();

            RequestOptions options = new RequestOptions();
            options.isMemoryCacheable();
            options.override(800, 500);
            // The request is given the video address itself, sized 800 by 500 through the options
            // and centre-cropped, with icon128 shown until it resolves.
            Glide.with(appCntxt).setDefaultRequestOptions(options).load(uri).centerCrop().placeholder(R.drawable.icon128).into(myClassHolder.bitmap1);
            myClassHolder.textdji.setText(modelClassFulls.get(position).getName());
            myClassHolder.download.setText(modelClassFulls.get(position).getDownload());
            myClassHolder.views.setText(modelClassFulls.get(position).getLikes());
            if (!ConstURLSwag.isadd.equalsIgnoreCase("admob")) {
                // Any exception from setting the listener or loading is swallowed, so the row
                // still binds, just without a fresh interstitial load.
                try {
                    // Each bind replaces the listener on the one shared interstitial and asks for
                    // another load, so only the listener set last runs.
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {

                            // Closing the dialog here pairs with the show in the click handler;
                            // reloading readies an ad for the next qualifying tap.
                            pd.dismiss();
                            interstitialAd.loadAd();
                            // open the item that was clicked, not the one bound last
                            Intent intent = new Intent(appCntxt, ShowFullDisplay.class);
                            intent.putExtra("uri", modelClassFulls.get(pos).getVideo());
                            intent.putExtra("url", modelClassFulls.get(pos).getVideo());
                            intent.putExtra("likes", modelClassFulls.get(pos).getLikes());
                            intent.putExtra("name", modelClassFulls.get(pos).getName());
                            intent.putExtra("download", modelClassFulls.get(pos).getDownload());
                            // appCntxt need not be an Activity, and Android only lets a
                            // non-Activity context start an activity with this flag.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            appCntxt.startActivity(intent);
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
                    interstitialAd.loadAd();
                } catch (Exception e1) {
                }
        }
            myClassHolder.bitmap1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saved before any ad shows, so the dismissal callback opens this row's video
                    // rather than another.
                    pos = position;
                    Log.e("PSS", "" + row % 3);
                    // Rows 0, 3, 9, 15 and so on qualify, since rows 6, 12 and so on are ads; row
                    // 9 holds index 8. When no interstitial load has been started, as in admob
                    // mode, the check below fails and the video opens directly.
                    if (row % 3 == 0) {

                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {

                            // The dialog appears at once and the ad two seconds later on the
                            // click's thread; the video opens only when the ad is dismissed.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    interstitialAd.show();
                                }
                            }, 2000);
                            pd.show();
                            Log.e("inter122", "disp");
                        } else {
                            // Without a loaded ad the tap opens the video straight away, using
                            // this row's captured index rather than pos.
                            Intent intent = new Intent(appCntxt, ShowFullDisplay.class);
                            intent.putExtra("uri", modelClassFulls.get(position).getVideo());
                            intent.putExtra("url", modelClassFulls.get(position).getVideo());
                            intent.putExtra("likes", modelClassFulls.get(position).getLikes());
                            intent.putExtra("name", modelClassFulls.get(position).getName());
                            intent.putExtra("download", modelClassFulls.get(position).getDownload());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            appCntxt.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(appCntxt, ShowFullDisplay.class);
                        intent.putExtra("uri", modelClassFulls.get(position).getVideo());
                        intent.putExtra("url", modelClassFulls.get(position).getVideo());
                        intent.putExtra("likes", modelClassFulls.get(position).getLikes());
                        intent.putExtra("name", modelClassFulls.get(position).getName());
                        intent.putExtra("download", modelClassFulls.get(position).getDownload());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        appCntxt.startActivity(intent);
                    }

                }
            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Stays null only for other types, which getItemViewType never returns.
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case CONTENT_TYPE:
                // Inflating against the parent without attaching lets the row take the
                // RecyclerView's layout parameters.
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item_design, parent, false);
                viewHolder = new MyClassHolder(v1);
                break;
            case AD_TYPE:
                View v2 = layoutInflater.inflate(R.layout.advertise_content, parent, false);
                // Constructing this holder starts its native ad request, so each ad holder created
                // asks for exactly one ad.
                viewHolder = new LayoutHomeAdapter.NativeViewHolder(v2);
                break;
        }

        return viewHolder;
    }

    /**
     * nativeAd, llad, rel1 and the shimmer are adapter-wide fields that each new ad holder
     * overwrites, so a load keeps its own row's and puts them back once its ad arrives.
     */
    private void loadNativeAd() {
        final View rowLlad = llad;
        final RelativeLayout rowRel = rel1;
        final ShimmerFrameLayout rowShimmer = mShimmerViewContainer1;
        // rowAd keeps this request's ad even after a later holder replaces the nativeAd field,
        // which the identity check in onAdLoaded relies on.
        final NativeAd rowAd = nativeAd = new NativeAd(appCntxt, AppDetailFiles.fb_native4);
        // Set a listener to get notified on changes or when the native ad is clicked.
        nativeAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            // On failure nothing stops this row's shimmer or hides its placeholder; only a
            // successful load does.
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Only show the ad that belongs to this row's request
                if (rowAd != ad) {
                    return;
                }
                llad = rowLlad;
                rel1 = rowRel;
                mShimmerViewContainer1 = rowShimmer;
                // Inflate Native Ad into Container
                inflateAd(rowAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // The load completes asynchronously and reports through the listener above.
        nativeAd.loadAd();
    }

    private void inflateAd(NativeAd nativeAd) {
        // Works on the fields restored by onAdLoaded, so it must run only after they point at the
        // loaded row's views.
        mShimmerViewContainer1.stopShimmerAnimation();
        rel1.setVisibility(View.GONE);
        // Clears any earlier view registration of this ad before it is registered again at the
        // end.
        nativeAd.unregisterView();
        nativeAdLayout = llad.findViewById(R.id.native_ad_container22);
        LayoutInflater inflater = LayoutInflater.from(appCntxt);
        // Inflated against the container for its layout parameters, then added to it explicitly.
        adView = (LinearLayout) inflater.inflate(R.layout.facebook_native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        LinearLayout adChoicesContainer = llad.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(appCntxt, nativeAd, nativeAdLayout);
        // Emptied first so the container ends up holding exactly one options view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the call-to-action button are passed as clickable; the media and icon
        // views are bound for display.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public int getItemViewType(int position) {
        // Rows 6, 12, 18, ... become ads and row 0 never does. With 13 entries, rows 6 and 12 are
        // ads among 15 rows, and every entry is shown as a video.
        if (position != 0 && position % 6 == 0)
            return AD_TYPE;
        else
            return CONTENT_TYPE;
    }

    /**
     * Caches the four views of a video row so binding does not search the layout each time.
     */
    public class MyClassHolder extends RecyclerView.ViewHolder {

        RoundedImageView bitmap1;
        TextView textdji, views, download;

        public MyClassHolder(@NonNull View itemView) {
            super(itemView);

            bitmap1 = itemView.findViewById(R.id.bitmap1);
            textdji = itemView.findViewById(R.id.textdji);
            views = itemView.findViewById(R.id.views);
            download = itemView.findViewById(R.id.download);
        }
    }

    /**
     * Its constructor points the adapter-wide llad, rel1 and shimmer fields at this row before
     * starting the load that snapshots them; onClose does nothing.
     */
    public class NativeViewHolder extends RecyclerView.ViewHolder implements AdvertiseRevenue.OnInterstitialCloseListener {

        public NativeViewHolder(@NonNull View itemView) {
            super(itemView);
            llad = itemView.findViewById(R.id.llad);

            rel1 = llad.findViewById(R.id.rel);
            mShimmerViewContainer1 = llad.findViewById(R.id.native_ad_container1);
            // The shimmer runs as a placeholder until inflateAd stops it.
            mShimmerViewContainer1.startShimmerAnimation();


            // In admob mode no native ad is requested here, so nothing in this class stops the
            // shimmer.
            if (!ConstURLSwag.isadd.equalsIgnoreCase("admob")) {
                native_ad_container = llad.findViewById(R.id.native_ad_container22);
                loadNativeAd();
            }

        }

        @Override
        public void onClose(int position) {

        }
    }

    /**
     * Fetches one frame of a video in the background and puts it into the given ImageView on the
     * main thread.
     */
    public class DownloadImage extends AsyncTask<String, Void, Bitmap> {
        ImageView imageView;

        public DownloadImage(ImageView imageView) {

            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... URL) {

            // Only the first argument is used.
            String videoURL = URL[0];
            Bitmap bitmap = null;
            MediaMetadataRetriever mediaMetadataRetriever = null;
            try {
                // Create a new instance of MediaMetadataRetriever
                mediaMetadataRetriever = new MediaMetadataRetriever();

                // The header-map overload is the one for network addresses; it gets an empty map
                // here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                    mediaMetadataRetriever.setDataSource(videoURL, new HashMap<String, String>());
                else
                    mediaMetadataRetriever.setDataSource(videoURL);

                // The time is in microseconds, so this asks for a frame near the first
                // millisecond; any failure leaves bitmap null.
                bitmap = mediaMetadataRetriever.getFrameAtTime(1000);
            } catch (Exception e) {
                e.printStackTrace();

            } finally {

                if (mediaMetadataRetriever != null) {
                    // release() declares IOException in current SDKs.
                    try { mediaMetadataRetriever.release(); } catch (java.io.IOException ignored) { }
                }

            }
            return bitmap;
        }

        /**
         * A null result clears the image.
         */
        protected void onPostExecute(Bitmap result) {
            imageView.setImageBitmap(result);

        }
    }

}
