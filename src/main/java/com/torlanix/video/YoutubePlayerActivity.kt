/*
 * Shows a YouTube player that cues the video whose id arrives in the "videoName" intent extra. The
 * player view is registered as a lifecycle observer so it follows the activity's lifecycle, and it
 * is released in onDestroy. The video is cued only once the player reports it is ready.
 */
package com.torlanix.video

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import app.wallet.ui.IdResources
import app.startup3.LayoutIds

class YoutubePlayerActivity : AppCompatActivity() {

    lateinit var youTubePlayerView: YouTubePlayerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.activity_youtube_player)

        youTubePlayerView = findViewById(IdResources.youtube_player_view)
        // Registering the view with the lifecycle lets it react to the activity's lifecycle events
        // on its own.
        lifecycle.addObserver(youTubePlayerView)

        val videoName = intent.getStringExtra("videoName")
        youTubePlayerView.run {
            addYouTubePlayerListener(
                VideoCueListener(videoName, )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        youTubePlayerView.release()
    }

    class VideoCueListener(private val videoName: String?): AbstractYouTubePlayerListener() {
        override fun onReady(youTubePlayer: YouTubePlayer) {
            // A missing extra gives null, so nothing is cued and the player stays empty; cueVideo
            // loads the video at 0 seconds without starting playback.
            videoName?.let { id ->
                youTubePlayer.cueVideo(id, 0f)
            }
        }
    }
}
