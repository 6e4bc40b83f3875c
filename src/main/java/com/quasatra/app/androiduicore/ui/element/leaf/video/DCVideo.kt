/*
 * Draws a video element as a player view with a controller laid over it in a black box. The view
 * and the controller share one VideoState. The size that the model gives sets both the view's
 * modifier and its resize mode. When that size is incomplete, the controller follows the surface
 * size that the state reports.
 */
package com.quasatra.app.androiduicore.ui.element.leaf.video

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.AspectRatioFrameLayout

@UnstableApi
@Composable
fun RenderDCVideo(
    info: DCVideoInfo
) {
    // A null visibility flag counts as visible; only an explicit false hides the element.
    if ((info.model?.visible == true) || (info.model?.visible == null)) {
        val context = LocalContext.current
        // remember has no keys, so the state is built once and later changes to the source or
        // poster do not rebuild it; only the first source entry is read.
        val state = remember {
            VideoState(
                context,
                info.model?.source?.firstOrNull()?.src ?: "",
                info.model?.poster ?: ""
            )
        }
        // The first matching branch gives the size in dp: width 320 with ratio 2 gives 320x160,
        // and height 90 with ratio 2 gives 180x90; -1 marks a side left unknown.
        val size = when {
            info.model?.width != null && info.model?.height != null -> VideoSize(
                info.model!!.width!!,
                info.model!!.height!!
            )

            info.model?.width != null && info.model?.ratio != null -> VideoSize(
                info.model!!.width!!,
                (info.model!!.width!! / info.model!!.ratio!!).toInt()
            )

            info.model?.height != null && info.model?.ratio != null -> VideoSize(
                (info.model!!.ratio!! * info.model!!.height!!).toInt(),
                info.model!!.height!!
            )

            info.model?.width != null -> VideoSize(
                info.model!!.width!!,
                -1
            )

            info.model?.height != null -> VideoSize(
                -1,
                info.model!!.height!!
            )

            else -> null
        }
        // A null size stretches across the parent's width; with one side known, only that side is
        // fixed.
        val videoModifier = when {
            size == null -> Modifier.fillMaxWidth()
            size.height == -1 -> Modifier.width(size.width.dp)
            size.width == -1 -> Modifier.height(size.height.dp)
            else -> Modifier
                .width(size.width.dp)
                .height(size.height.dp)
        }
        // If any side is unknown, the controller takes the state's surface size, which is in
        // pixels, and converts it to dp with the current density.
        val controllerModifier = if (size == null || size.height == -1 || size.width == -1) {
            val density = LocalDensity.current
            //按照宽度铺满等比放置容器，等待视频加载成功后得到视频宽高
            Modifier
                .width(with(density) { state.surfaceWidth.value.toInt().toDp() })
                .height(with(density) { state.surfaceHeight.value.toInt().toDp() })
        } else {
            Modifier
                .width(size.width.dp)
                .height(size.height.dp)
        }
        // Box stacks its children, so the controller is drawn over the video, with both anchored
        // at the top start corner.
        Box(modifier = Modifier.background(Color.Black), contentAlignment = Alignment.TopStart) {
            VideoView(
                videoModifier,
                state,
                //明确宽高时按适应模式显示，否则按缩放铺满模式显示
                resizeMode = if (size == null || size.height == -1 || size.width == -1) AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                else AspectRatioFrameLayout.RESIZE_MODE_FIT
            )
            PlayerController(
                controllerModifier,
                state,
                FullScreenButtonType.EnterFullScreen,
                {
                    state.toFullScreen()
                }
            )
        }
    }
}
