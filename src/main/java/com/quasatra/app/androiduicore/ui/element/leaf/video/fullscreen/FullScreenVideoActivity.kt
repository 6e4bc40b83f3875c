package com.quasatra.app.androiduicore.ui.element.leaf.video.fullscreen

import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.annotation.OptIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.quasatra.app.androiduicore.ui.element.leaf.video.FullScreenButtonType
import com.quasatra.app.androiduicore.ui.element.leaf.video.PlayerController

/**
 * Shows the video handed over through FullScreenVideoStateProvider on the whole screen. The same
 * player keeps playing: it is only bound to this screen's view (the inline view rebinds it when it
 * resumes), and it is not released here. The exit button closes the screen; with no video handed
 * over the screen closes at once.
 */
class FullScreenVideoActivity : ComponentActivity() {

    @OptIn(UnstableApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val state = FullScreenVideoStateProvider.state
        if (state == null) {
            finish()
            return
        }
        setContent {
            val context = LocalContext.current
            val view = remember {
                PlayerView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    useController = false
                }.also { state.setView(it) }
            }
            Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
                AndroidView(factory = { view }, modifier = Modifier.fillMaxSize())
                PlayerController(
                    Modifier.fillMaxSize(),
                    state,
                    FullScreenButtonType.ExitFullScreen,
                ) {
                    finish()
                }
            }
        }
    }
}
