package app.youtube

import gs.c_2
import gs.d_2
import gs.f_2
import hs.a_2

class YouTubePlayerStateListener : a_2() {

    var playerError: c_2? = null
    var isReady = false
    var isPlaying = false
    var currentSecond = 0f
    var currentVideoId: String? = null

    /**
     * Only the HTML_5_PLAYER error is kept; once set, playerError is never cleared here.
     */
    override fun i(youTubePlayer: f_2, error: c_2) {
        when (error) {
            c_2.HTML_5_PLAYER -> playerError = error
            else -> { /* Do nothing */
            }
        }
    }

    /**
     * Only ENDED, PAUSED and PLAYING change isPlaying; buffering and other states keep the last
     * value.
     */
    override fun j(youTubePlayer: f_2, state: d_2) {
        when (state) {
            d_2.ENDED, d_2.PAUSED -> isPlaying = false
            d_2.PLAYING -> isPlaying = true
            else -> { /* Do nothing */
            }
        }
    }

    /**
     * Updates currentSecond on every progress callback from the player.
     */
    override fun d(youTubePlayer: f_2, second: Float) {
        currentSecond = second
    }

    override fun f(youTubePlayer: f_2, videoId: String) {
        currentVideoId = videoId
    }
}
