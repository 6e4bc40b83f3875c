package com.quasatra.app.androiduicore.ui.element.leaf.video.fullscreen

import com.quasatra.app.androiduicore.ui.element.leaf.video.VideoState

/**
 * Hands the playing video's state to the full-screen screen: VideoState.toFullScreen sets it just
 * before starting FullScreenVideoActivity, and releasing the player clears it.
 */
object FullScreenVideoStateProvider {
    var state: VideoState? = null
        private set

    fun setState(state: VideoState) {
        this.state = state
    }

    fun clear() {
        state = null
    }
}
