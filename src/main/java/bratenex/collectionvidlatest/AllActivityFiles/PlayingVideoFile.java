package bratenex.collectionvidlatest.AllActivityFiles;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.jzvd.JzvdStd;

import bratenex.collectionvidlatest.R;

public class PlayingVideoFile extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playing_video_file);

        JzvdStd jzvdStd = findViewById(R.id.viewPlayer);
        // Plays one fixed URL. The second argument is the title the player shows.
        jzvdStd.setUp("http://videos.example/lovevideo/rom1.mp4" , "addad");

    }


}
