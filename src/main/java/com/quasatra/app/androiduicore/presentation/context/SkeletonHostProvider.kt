/*
 * Creates a remembered skeleton host, publishes it through LocalSkeletonHost, and draws a white
 * loading skeleton over the content while the host's state is Show. Descendants call show or
 * dismiss on the host. The collected StateFlow then recomposes this Box, and the overlay appears
 * or disappears.
 */
package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.quasatra.app.androiduicore.ui.commoncomponent.SkeletonLoadingComponent

/**
 * 骨架屏控制器
 */
val LocalSkeletonHost =
    compositionLocalOf<SkeletonHost> { error("LocalSkeletonHost error") }

@Composable
fun ProvideSkeletonHost(
    state: SkeletonState,
    content: @Composable () -> Unit
) {
    val host = rememberSkeletonHost(state)
    val skeletonState by host.skeletonStateFlow.collectAsState()
    CompositionLocalProvider(
        LocalSkeletonHost provides host,
    ) {
        Box {
            content()
            // The skeleton is drawn after the content inside the Box, so it stacks on top.
            if (skeletonState == SkeletonState.Show) {
                SkeletonLoadingComponent(
                    modifier = Modifier.background(Color.White)
                )
            }
        }
    }
}

@Composable
private fun rememberSkeletonHost(
    state: SkeletonState
): SkeletonHost {
    // Keyed on state, so passing a different initial state creates a new host and drops any show
    // or dismiss calls made on the old one.
    return remember(state) {
        SkeletonHostImpl(initState = state)
    }
}
