/*
 * Holds one ExoPlayer and mirrors its playback, mute, progress, buffering, surface size, poster
 * and controller visibility as Compose state for the UI to read. Callers create the player with
 * initPlayer, load the progressive source for url with loadVideo, then attach it to a PlayerView
 * with setView. togglePlay, seek and toggleMute drive the player, while updateState copies
 * progress from it and updateTimer counts down the controller's hide delay by a caller-supplied
 * elapsed time. Every player call goes through a null check, so before initPlayer these methods
 * only change the Compose state.
 */
package com.quasatra.app.androiduicore.ui.element.leaf.video

import android.content.Context
import android.content.Intent

import androidx.annotation.OptIn
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource

import com.quasatra.app.androiduicore.ui.element.leaf.video.fullscreen.FullScreenVideoActivity
import com.quasatra.app.androiduicore.ui.element.leaf.video.fullscreen.FullScreenVideoStateProvider

@OptIn(UnstableApi::class)
class VideoState(
    private val context: Context,
    val url: String,
    val posterUrl: String
) {
    /**
     * Starts at 100 by 100 until playerListener reports the real surface size from the player.
     */
    private val _surfaceWidth = mutableIntStateOf(100)
    val surfaceWidth: State<Int> get() = _surfaceWidth
    private val _surfaceHeight = mutableIntStateOf(100)
    val surfaceHeight: State<Int> get() = _surfaceHeight
    private var player: ExoPlayer? = null
    private val _isPlaying = mutableStateOf(false)
    val isPlaying: State<Boolean> get() = _isPlaying
    /**
     * Starts true to match initPlayer, which sets the volume to 0.
     */
    private val _isMute = mutableStateOf(true)
    val isMute: State<Boolean> get() = _isMute
    private val _currentPosition = mutableLongStateOf(0L)
    val currentPosition: State<Long> get() = _currentPosition
    private val _playbackPercentage = mutableFloatStateOf(0f)
    val playbackPercentage: State<Float> get() = _playbackPercentage
    private val _bufferedPercentage = mutableIntStateOf(0)
    val bufferedPercentage: State<Int> get() = _bufferedPercentage
    private val _isControllerVisible = mutableStateOf(true)
    val isControllerVisible: State<Boolean> get() = _isControllerVisible
    /**
     * Milliseconds left before the controller hides; -1 means no countdown has started, so
     * updateTimer leaves the controller visible.
     */
    private val _visibilityTimer = mutableLongStateOf(-1L)
    private val _isPosterVisible = mutableStateOf(true)
    val isPosterVisible: State<Boolean> get() = _isPosterVisible

    /**
     * Flips the flag and the player volume between 0 and 1 together so they stay in step.
     */
    fun toggleMute() {
        if (isMute.value) {
            _isMute.value = false
            player?.volume = 1f
        } else {
            _isMute.value = true
            player?.volume = 0f
        }
    }

    private val playerListener = object : Player.Listener {
        // Runs for every batch of player events, so the surface size is re-read on each change of
        // any kind.
        override fun onEvents(player: Player, events: Player.Events) {
            _surfaceWidth.intValue = player.surfaceSize.width
            _surfaceHeight.intValue = player.surfaceSize.height
        }
    }

    fun initPlayer() {
        // Releases any earlier player first, which also clears FullScreenVideoStateProvider.
        releasePlayer()
        val newPlayer = ExoPlayer.Builder(context)
            .build().apply {
            // A new player always starts muted, so the flag is reset to match volume 0.
            _isMute.value = true
            volume = 0f
            addListener(playerListener)
        }
        player = newPlayer
    }

    fun loadVideo() {
        // Stops current playback before swapping the source; prepare then buffers without starting
        // playback, so the poster is shown again.
        player?.stop()
        val mediaSource = ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context))
            .createMediaSource(MediaItem.fromUri(url))
        player?.run {
            setMediaSource(mediaSource)
            prepare()
        }
        _isPosterVisible.value = true
    }

    fun releasePlayer() {
        player?.release()
        FullScreenVideoStateProvider.clear()
    }

    /**
     * Takes a value from 0 to 100; for example, 50 with a duration of 120000 seeks to 60000 ms. A
     * non-positive duration falls back to 1 ms, so the seek lands at 0.
     */
    fun seek(percentage: Float) {
        _isPosterVisible.value = false
        _playbackPercentage.floatValue = percentage
        val duration = this.player?.duration?.takeIf { it > 0 } ?: 1L
        this.player?.seekTo((duration * percentage / 100f).toLong())
    }

    /**
     * 将 player 连接到 PlayerView
     */
    fun setView(view: androidx.media3.ui.PlayerView) {
        // 清理 之前的 player
        view.player = null
        view.player = player
    }

    /**
     * 当启用 播放控制器的时候
     */
    fun showController() {
        _isControllerVisible.value = true
        // A 3000 ms countdown that updateTimer consumes.
        _visibilityTimer.longValue = 3000L
    }

    fun hideController() {
        _isControllerVisible.value = false
        _visibilityTimer.longValue = 0L
    }

    fun togglePlay() {
        if (isPlaying.value) {
            _isPlaying.value = false
            this.player?.pause()
        } else {
            // 隐藏 封面
            _isPosterVisible.value = false
            _isPlaying.value = true
            // Without this, pressing play after the end would not restart; it seeks back to 0
            // first.
            if (this.player?.playbackState == Player.STATE_ENDED) {
                this.player?.seekTo(0)
            }
            this.player?.play()
        }
    }

    fun updateState() {
        // This is the only place isPlaying is cleared when playback reaches its end without a
        // pause.
        if (this.player?.playbackState == Player.STATE_ENDED) {
            _isPlaying.value = false
        }
        _currentPosition.longValue = player?.contentPosition ?: 0L
        val duration = player?.duration?.takeIf { it > 0 } ?: 1L
        // For example, position 30000 of duration 120000 gives 25f, the same 0 to 100 scale that
        // seek takes.
        _playbackPercentage.floatValue = ((player?.contentPosition?.toFloat() ?: 0f) / duration.toFloat()) * 100
        _bufferedPercentage.intValue = player?.bufferedPercentage ?: 0
    }

    fun updateTimer(timeDiff: Long) {
        // For example, 3000 with two 1500 ms steps becomes 1500, then 0, and the controller hides.
        if (_visibilityTimer.longValue >= 0) {
            val newTimer = _visibilityTimer.longValue - timeDiff
            if (newTimer <= 0) {
                _visibilityTimer.longValue = 0L
                _isControllerVisible.value = false
            } else {
                _visibilityTimer.longValue = newTimer
            }
        }
    }

    fun toFullScreen() {
        // The provider is set before the activity starts; releasePlayer clears it again.
        FullScreenVideoStateProvider.setState(this)
        val intent = Intent(context, FullScreenVideoActivity::class.java)
        context.startActivity(intent)
    }
}
