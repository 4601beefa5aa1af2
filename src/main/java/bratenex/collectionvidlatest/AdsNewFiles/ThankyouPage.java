/*
 * Shows the thank-you layout for OUT_TIME milliseconds (3000, that is three seconds). It then
 * finishes this activity and those below it in the task, and ends the process with status 1.
 */
package bratenex.collectionvidlatest.AdsNewFiles;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import bratenex.collectionvidlatest.R;

public class ThankyouPage extends Activity {

    private static int OUT_TIME = 3000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thankyou_page);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishAffinity();
                ThankyouPage.this.finish();
                System.exit(1);

            }
        }, OUT_TIME);

    }


}
