/*
 * Sets up the ad_exit_app layout in onCreate and wires its yes and no buttons once the content
 * view exists. The screen keeps no state of its own.
 */
package bratenex.collectionvidlatest.AdsNewFiles;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import bratenex.collectionvidlatest.R;

/**
 * Asks whether to leave: yes opens ThankyouPage, which closes the app; no returns to the screen
 * below.
 */
public class AdExitApp extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_exit_app);

        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished here, so it stays on the back stack below
                // ThankyouPage.
                startActivity(new Intent(AdExitApp.this, ThankyouPage.class));
            }
        });
        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing removes this screen so the activity that started it resumes. No result
                // is passed back.
                finish();
            }
        });
    }
}
