/*
 * Shows one quote with buttons to copy it to the clipboard or share it as plain text, plus a
 * native ad below. The quote text and its id arrive as the string extras key and id, as
 * QuotesAdapter sets them. The ad path follows ConstURLSwag.isadd: admob loads an AdMob native ad
 * only when isshow is on, and any other value loads a Facebook native ad.
 */
package bratenex.collectionvidlatest.QuotesFiles;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import bratenex.collectionvidlatest.AdsNewFiles.AppDetailFiles;
import bratenex.collectionvidlatest.AdsNewFiles.ConstURLSwag;
import bratenex.collectionvidlatest.AdsNewFiles.TemplateFacebook;
import bratenex.collectionvidlatest.AdsNewFiles.TemplateForAdMob;
import bratenex.collectionvidlatest.R;

public class QuotesCopyShare extends AppCompatActivity
{
    TextView textView;
    Button copyBtn,shareBtn;
    String quotesStr;
    ClipboardManager clipboardManager;
    ClipData clipData;
    NativeAdLayout native_ad_container;
    ShimmerFrameLayout mShimmerViewContainer1;
    RelativeLayout rel1;
    LinearLayout liii;
    int quotesId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.copy_share_quotes);
        liii = findViewById(R.id.liii);
        textView = findViewById(R.id.tv);
        copyBtn = findViewById(R.id.btn1);
        shareBtn = findViewById(R.id.btn2);

        quotesStr = getIntent().getStringExtra("key");
        // The id extra must hold a decimal integer string; a missing or non-numeric id makes
        // parseInt throw and the activity fails to start.
        quotesId = Integer.parseInt(getIntent().getStringExtra("id"));
        textView.setText(quotesStr);

        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 // Each tap builds a new plain-text clip and makes it the primary clip, replacing
                 // what the clipboard held.
                 clipData = ClipData.newPlainText("Source Text",quotesStr);
                 clipboardManager.setPrimaryClip(clipData);

                Toast.makeText(QuotesCopyShare.this, "Copy Text", Toast.LENGTH_SHORT).show();

            }
        });

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                // ACTION_SEND through a chooser lets the user pick any app that accepts
                // text/plain; the quote goes in EXTRA_TEXT.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Title Of The Post");
                shareIntent.putExtra(Intent.EXTRA_TEXT, quotesStr);
                startActivity(Intent.createChooser(shareIntent, "Share link!"));
            }
        });

        Log.e("poss","poss"+quotesId);

        rel1 = findViewById(R.id.rel);
        mShimmerViewContainer1 = findViewById(R.id.native_ad_container1);
        // The shimmer starts before either ad path, so it also runs when admob is chosen with
        // isshow off and no ad is requested.
        mShimmerViewContainer1.startShimmerAnimation();
        if (ConstURLSwag.isadd.equalsIgnoreCase("admob")) {
            if (ConstURLSwag.isshow) {

                // On the admob path liii is made visible only for ids divisible by 3, such as 3 or
                // 12, while the Facebook path below always shows it.
                if(quotesId%3==0)
                {
                    liii.setVisibility(View.VISIBLE);
                }
                FrameLayout frameLayout = findViewById(R.id.ad_native);
                TemplateForAdMob.Admobnative(QuotesCopyShare.this,frameLayout, AppDetailFiles.ad_native1,mShimmerViewContainer1, rel1);
            }
        } else {

            liii.setVisibility(View.VISIBLE);
            native_ad_container = findViewById(R.id.native_ad_container22);
            TemplateFacebook.loadFbNative(QuotesCopyShare.this,native_ad_container,AppDetailFiles.fb_native1,mShimmerViewContainer1, rel1);
        }

    }
}
