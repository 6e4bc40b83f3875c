/*
 * Records YouTube player events in public mutable fields so that other code can read the latest
 * error, play state, position and video ID. Callbacks overwrite these fields with the newest
 * value. Nothing here resets them, so each value stays until the next matching event.
 */
package app.youtube

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError as c_2
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState as d_2
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer as f_2
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener as a_2

class YouTubePlayerStateListener : a_2() {

    var playerError: c_2? = null
    var isReady = false
    var isPlaying = false
    var currentSecond = 0f
    var currentVideoId: String? = null

    override fun onError(youTubePlayer: f_2, error: c_2) {
        when (error) {
            // Only the HTML5 player error is kept. Other errors leave playerError unchanged, and
            // nothing here clears it.
            c_2.HTML_5_PLAYER -> playerError = error
            else -> { /* Do nothing */
            }
        }
    }

    override fun onStateChange(youTubePlayer: f_2, state: d_2) {
        when (state) {
            // Any other state leaves isPlaying as it was.
            d_2.ENDED, d_2.PAUSED -> isPlaying = false
            d_2.PLAYING -> isPlaying = true
            else -> { /* Do nothing */
            }
        }
    }

    override fun onCurrentSecond(youTubePlayer: f_2, second: Float) {
        currentSecond = second
    }

    override fun onVideoId(youTubePlayer: f_2, videoId: String) {
        currentVideoId = videoId
    }
}
