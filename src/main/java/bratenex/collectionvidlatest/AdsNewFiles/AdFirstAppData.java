/*
 * Sets up ad_first_app_data in onCreate and wires its start button once the content view is set.
 * The screen keeps no state.
 */
package bratenex.collectionvidlatest.AdsNewFiles;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import bratenex.collectionvidlatest.AllActivityFiles.TwoOptionPage;
import bratenex.collectionvidlatest.R;

/**
 * The first screen after the splash; its button leads on to TwoOptionPage.
 */
public class AdFirstAppData extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_first_app_data);

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished, so going back from TwoOptionPage returns here.
                startActivity(new Intent(AdFirstAppData.this, TwoOptionPage.class));
            }
        });
    }
}
