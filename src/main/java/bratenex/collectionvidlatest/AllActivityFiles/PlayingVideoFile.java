/*
 * Plays one remote video in the player view and ties the player to the activity lifecycle. setUp
 * in onCreate points it at the stream. The pause and resume hooks pass playback state to the
 * player library, and onDestroy releases every player.
 */
package bratenex.collectionvidlatest.AllActivityFiles;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import bratenex.collectionvidlatest.R;

public class PlayingVideoFile extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playing_video_file);

        JzvdStd jzvdStd = findViewById(R.id.viewPlayer);
        jzvdStd.setUp("http://videos.example/lovevideo/rom1.mp4" , "addad");

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses while the screen is hidden and goes on when it comes back.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, so no player keeps playing or holding the stream after
        // the screen is gone.
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }


}
