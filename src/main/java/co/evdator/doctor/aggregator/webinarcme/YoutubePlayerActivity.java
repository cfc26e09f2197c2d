/*
 * Shows the title extra and hands the "url" extra to a YouTubePlayerView as a video id, which is
 * requested only after the player reports that it is ready.
 */
package co.evdator.doctor.aggregator.webinarcme;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import co.evdator.doctor.R;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Plays a past CME video given by its YouTube video id in the "url" extra, under the "title" extra.
 */
public class YoutubePlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        final String videoId = getIntent().getStringExtra("url");
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("title"));
        YouTubePlayerView playerView = findViewById(R.id.youtube_player_view);
        // Registering the view as a lifecycle observer ties the player's pause and release to this
        // activity's lifecycle.
        getLifecycle().addObserver(playerView);
        playerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                // The second argument is the start time in seconds, so playback begins at the
                // start of the video.
                youTubePlayer.loadVideo(videoId, 0f);
            }
        });
    }
}
