package com.quasatra.app.androiduicore.ui.element.leaf.video

import android.view.ViewGroup

import androidx.annotation.OptIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerView

/**
 * Embeds a Media3 PlayerView with its built-in controller off and binds it to an optional
 * VideoState. When the composable enters or state changes, the effect creates the player, loads
 * the video and attaches it, and it releases the player on leaving. With a null state the view is
 * shown without a player.
 */
@OptIn(UnstableApi::class)
@Composable
fun VideoView(
    modifier: Modifier = Modifier,
    state: VideoState? = null,
    resizeMode: Int,
) {
    val context = LocalContext.current
    // Remembered so the same view survives recomposition; resizeMode is applied only when the view
    // is first created.
    val view = remember {
        PlayerView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            this.resizeMode = resizeMode
            useController = false
        }
    }
    AndroidView(factory = {
        view
    },
        modifier = modifier)
    // Re-attaches the player on every resume, so the view is reconnected after returning to the
    // screen.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        state?.setView(view)
    }
    // 页面进入时执行，退出时候释放资源
    DisposableEffect(state) {
        state?.initPlayer()
        state?.loadVideo()
        state?.setView(view)

        onDispose {
            state?.releasePlayer()
        }
    }

}
