/*
 * Shows a video passed in by intent, with its like count, a banner ad and two buttons: one
 * downloads the video, the other downloads it and then shares it. Both buttons create the storage
 * folder and enqueue a DownloadManager request, and the returned id goes into saveReference or
 * shareReference. The receiver registered in onCreate checks each completion broadcast against
 * those ids and dismisses the progress HUD once neither is pending. For a successful share it
 * builds a FileProvider uri for the same file path and opens a chooser. A background task takes an
 * early frame from the "url" extra and uses it as the player's thumbnail.
 */
package bratenex.collectionvidlatest.AllActivityFiles;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.File;
import java.util.HashMap;

import bratenex.collectionvidlatest.AdsNewFiles.AppDetailFiles;
import bratenex.collectionvidlatest.AdsNewFiles.ConstURLSwag;
import bratenex.collectionvidlatest.AdsNewFiles.TemplateFacebook;
import bratenex.collectionvidlatest.AdsNewFiles.TemplateForAdMob;
import bratenex.collectionvidlatest.R;

public class ShowFullDisplay extends AppCompatActivity implements View.OnClickListener {

    JzvdStd jzvdStd;
    String strPake;
    /**
     * Parsed from the "uri" extra in onCreate; both buttons download from this uri.
     */
    Uri uri;
    LinearLayout layoutSave, layoutShare;
    TextView download;
    TextView   likes;
    ImageView likeImage;

    /**
     * Set by the two download helpers; the receiver decides what to do by download id, not by this
     * flag.
     */
    boolean boolFlag = false;
    DownloadManager downloadManager;
    private KProgressHUD progressHUD;
    /**
     * Whether the like button is currently filled; each tap on likeImage flips it.
     */
    Boolean checkFlag = false;
    int sharevalue = 0;
    String strTitleVideo;
    // The downloads this screen waits for, by the id DownloadManager gave them.
    long saveReference = -1, shareReference = -1;
    /**
     * Created with the activity, so the same instance is registered in onCreate and unregistered
     * in onDestroy; unregisterReceiver needs that same object.
     */
    ClassBroadFile classBroadFile = new ClassBroadFile();

    RelativeLayout rel1;

    private ShimmerFrameLayout mShimmerViewContainer1;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestFeature has to run before setContentView installs the window decor; called after
        // it, Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.playing_video_file);

        jzvdStd = findViewById(R.id.viewPlayer);
         rel1 = findViewById(R.id.rel1);


        mShimmerViewContainer1 = findViewById(R.id.native_ad_container2);
        mShimmerViewContainer1.startShimmerAnimation();

        RelativeLayout adMobView = findViewById(R.id.adMobView);
        // The ad setting picks the network. The AdMob banner loads only when isshow is also true,
        // and any other value loads the Facebook banner with no further check; both get the
        // shimmer placeholder and rel1.
        if (ConstURLSwag.isadd.equalsIgnoreCase("admob")) {
            if (ConstURLSwag.isshow) {
                TemplateForAdMob.creteadmobbanner(this, adMobView, AppDetailFiles.ad_banner3, mShimmerViewContainer1, rel1);
            }
        } else {
            TemplateFacebook.createFBLoadBanner(this, adMobView, AppDetailFiles.fb_banner3, mShimmerViewContainer1, rel1);
        }


        strPake = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
        // One HUD serves both buttons. Auto-dismiss is off, so only the receiver or a user cancel
        // hides it.
        progressHUD = KProgressHUD.create(ShowFullDisplay.this);
        progressHUD.setLabel("DOWNLOADING");
        progressHUD.setMaxProgress(100);
        progressHUD.setCornerRadius(14f);
        progressHUD.setAutoDismiss(false);
        progressHUD.setAnimationSpeed(2);
        progressHUD.setCancellable(true);
        progressHUD.setDimAmount(0.5f);

        // The title is both the notification text and the saved file name. The receiver rebuilds
        // the file path from it, so both places have to use the same value.
        strTitleVideo = getIntent().getStringExtra("name");

        download=findViewById(R.id.download);
        likes=findViewById(R.id.likes);
        likeImage=findViewById(R.id.imgLike);

         // The extra is shown with the suffix joined directly, so "12" is shown as "12Likes".
         likes.setText(getIntent().getStringExtra("likes")+"Likes");
        download.setText(getIntent().getStringExtra("download"));
        likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              if (!checkFlag) {
                  likeImage.setImageResource(R.drawable.like_fill);
                  checkFlag = true;

                  String strCount = getIntent().getStringExtra("likes");

                  // The first tap counts from the original extra, not from the label. With extra
                  // "12", a like shows "13Likes", and an unlike parses the label back to
                  // "12Likes". The extra must parse as an int once "Likes" is removed.
                  int countNum = Integer.parseInt(strCount.replace("Likes", ""));
                  countNum = countNum + 1;
                  likes.setText(String.valueOf(countNum) + "Likes");
              } else {
                  checkFlag = false;
                  String strCount = likes.getText().toString();
                  int countNum = Integer.parseInt(strCount.replace("Likes", ""));
                  likeImage.setImageResource(R.drawable.like_unfill);
                  countNum = countNum - 1;
                  likes.setText(String.valueOf(countNum) + "Likes");
              }
            }
        });


        uri = Uri.parse(getIntent().getStringExtra("uri"));
        layoutSave = findViewById(R.id.cardDownload);
        layoutShare = findViewById(R.id.cardShare);



        layoutSave.setOnClickListener(this);
        layoutShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The result of mkdir is only logged. DownloadDatashare creates the folder again
                // with mkdirs before it enqueues.
                File direct = new File(Environment.getExternalStorageDirectory() + "/Allvidvideostatus/");

                try {
                    if (direct.mkdir()) {
                        System.out.println("Directory created");
                    } else {
                        System.out.println("Directory is not created");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // False marks a share download. The receiver shares the file when the download
                // kept in shareReference completes.
                boolFlag = false;
                shareReference = DownloadDatashare(uri);


            }
        });
        // Receives every DownloadManager completion broadcast until onDestroy.
        registerReceiver(classBroadFile, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        // The player streams the "uri" extra and uses the "name" extra as its title; the thumbnail
        // task below reads a separate "url" extra.
        jzvdStd.setUp(getIntent().getStringExtra("uri"), getIntent().getStringExtra("name"));
        // Hides the player's own fullscreen toggle; the window is already set full screen above.
        jzvdStd.fullscreenButton.setVisibility(View.GONE);
        Log.e("" ,getIntent().getStringExtra("url") );


        // Frame extraction runs off the main thread, and onPostExecute places the result on the
        // player.
        new DownloadImage().execute(getIntent().getStringExtra("url"));

    }

    @Override
    public void onClick(View v) {
        // Only the save card uses this listener; the share card has its own anonymous listener.
        if (v.getId() == R.id.cardDownload) {
            File direct = new File(Environment.getExternalStorageDirectory() + "/Allvidvideostatus/");

            try {
                if (direct.mkdir()) {
                    System.out.println("Directory created");
                } else {
                    System.out.println("Directory is not created");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The id is kept so the receiver can tell this download's completion apart from other
            // downloads.
            saveReference = DownloadData(uri);
            sharevalue = 0;
        }

    }


    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled the press itself; only otherwise
        // does the activity go back.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @SuppressLint("WrongConstant")
    private long DownloadDatashare(Uri uri) {

        progressHUD.show();
        progressHUD.setProgress(90);
        String destination = String.valueOf(Environment.getExternalStorageDirectory());
        final File direct = new File(destination + "/Allvidvideostatus");
        if (!direct.exists())
            direct.mkdirs();
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false).setTitle(strTitleVideo)
                .setDescription(strTitleVideo)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir("/Allvidvideostatus", strTitleVideo + ".mp4");
        long reference = downloadManager.enqueue(request);
        boolFlag = false;
        return reference;
    }


    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        unregisterReceiver(classBroadFile);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player when the screen leaves the foreground; onResume does not set the
        // video up again.
        Jzvd.releaseAllVideos();

    }


    @SuppressLint("WrongConstant")
    private long DownloadData(Uri uri) {



        progressHUD.show();
        progressHUD.setProgress(90);

        String destination = String.valueOf(Environment.getExternalStorageDirectory());
        final File direct = new File(destination + "/Allvidvideostatus");
        if (!direct.exists())
            direct.mkdirs();
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false).setTitle(strTitleVideo)
                .setDescription(strTitleVideo)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir("/Allvidvideostatus", strTitleVideo + ".mp4");
        long reference = downloadManager.enqueue(request);
        // True marks a plain save, and the receiver then only dismisses the HUD and shows the
        // toast when the download kept in saveReference completes.
        boolFlag = true;
        return reference;
    }

    /**
     * Extracts one frame from a remote video on a background thread and sets it as the player
     * thumbnail on the main thread.
     */
    public class DownloadImage extends AsyncTask<String, Void, Bitmap> {

        ImageView bmImage;

        public DownloadImage() {
        }

        protected Bitmap doInBackground(String... urls) {
            Bitmap bm = null;
            MediaMetadataRetriever mediaMetadataRetriever = null;
            try {
                mediaMetadataRetriever = new MediaMetadataRetriever();
                // The setDataSource overload that takes a header map is the one for remote urls;
                // the empty map adds no headers.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                    mediaMetadataRetriever.setDataSource(urls[0], new HashMap<String, String>());
                else
                    mediaMetadataRetriever.setDataSource(urls[0]);
                Log.e("urls[0]", urls[0]);
                // getFrameAtTime takes microseconds, so 1000 asks for a frame about 1 ms in. It
                // can return null, and any exception also leaves bm null.
                bm = mediaMetadataRetriever.getFrameAtTime(1000);
            } catch (Exception e2) {
                e2.printStackTrace();
            } finally {
                if (mediaMetadataRetriever != null) {
                    // Released in finally so the retriever is freed on both success and failure.
                    // release() declares IOException in current SDKs.
                    try { mediaMetadataRetriever.release(); } catch (java.io.IOException ignored) { }
                }
            }
            return bm;
        }

        protected void onPostExecute(Bitmap result) {
            Log.e("Bitmap", String.valueOf(result));
            // Runs on the main thread; a null result clears the thumbnail image.
            jzvdStd.thumbImageView.setImageBitmap(result);
        }
    }


    /**
     * Gets every download-complete broadcast and ignores ids it does not hold. It resets a matched
     * reference to -1, so a repeated broadcast for the same id is then ignored.
     */
    class ClassBroadFile extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            long reference = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Other downloads, such as other apps', are not this screen's.
            if (reference != saveReference && reference != shareReference) {
                return;
            }
            // Example: with save id 7 and share id 9 pending, broadcast 7 clears saveReference.
            // The HUD stays up until 9 arrives.
            boolean share = reference == shareReference;
            if (share) shareReference = -1; else saveReference = -1;
            // The HUD stays up while the other download still runs.
            if (saveReference == -1 && shareReference == -1) progressHUD.dismiss();
            // A failed download is told as such, and nothing is shared.
            Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(reference));
            // moveToFirst is false when DownloadManager no longer knows the id, and that case
            // counts as a failure.
            boolean done = cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
            cursor.close();
            if (!done) {
                TastyToast.makeText(ShowFullDisplay.this, strTitleVideo + " Download Failed",
                        TastyToast.LENGTH_SHORT, TastyToast.ERROR).show();
                return;
            }

            // Share the downloaded file when the download was started from the share button
            if (share) {
                // This path must match the destination set in DownloadDatashare. For example,
                // title "Sunset" gives <external storage>/Allvidvideostatus/Sunset.mp4.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(Environment.getExternalStorageDirectory().getPath());
                stringBuilder.append("/Allvidvideostatus/");
                stringBuilder.append(strTitleVideo).append(".mp4");
                Log.e("path", String.valueOf(stringBuilder));

                // The authority is the package name plus ".provider", and it has to match a
                // FileProvider the app declares. The read grant lets the chosen app open the
                // content uri.
                Uri contentUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", new File(stringBuilder.toString()));
                Intent intent1 = new Intent(Intent.ACTION_SEND);
                intent1.setType("video/*");
                intent1.putExtra(Intent.EXTRA_STREAM, contentUri);
                intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                try {
                    // createChooser always shows a picker; if no activity can take the intent, the
                    // toast explains.
                    context.startActivity(Intent.createChooser(intent1, "Share Video using"));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context, "No application found to open this file.", Toast.LENGTH_LONG).show();
                }
            }

            // Reached after a successful save and after a successful share, in the share case once
            // the chooser has been started.
            TastyToast.makeText(ShowFullDisplay.this, strTitleVideo + " Download Complete",
                    TastyToast.LENGTH_SHORT, TastyToast.SUCCESS).show();
        }

    }


}
