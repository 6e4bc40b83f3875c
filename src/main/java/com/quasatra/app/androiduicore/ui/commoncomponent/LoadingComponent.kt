/*
 * Provides three loading placeholders: a centered black spinner, a full-size skeleton with two
 * square pulsing tiles near the bottom, and a spinner with a text label that shows only in debug
 * builds. The tiles get their animated fill from skeletonBackground, and the labelled variant asks
 * getPlatform whether to draw anything.
 */
package com.quasatra.app.androiduicore.ui.commoncomponent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.quasatra.app.morpheus.getPlatform

@Composable
fun LoadingComponent() {
    Box(contentAlignment = Alignment.Center) {
        CircularProgressIndicator(
            color = Color.Black,
        )
    }
}

@Composable
fun SkeletonLoadingComponent(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The weighted spacer takes all leftover height, pushing the tile row down to just above
        // the 20dp bottom spacer.
        Spacer(modifier = Modifier.weight(1f))
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Equal weights split the row width after 32dp of padding and the 8dp gap, and
            // aspectRatio makes each tile square; on a 360dp-wide column each is (360 - 32 - 8) /
            // 2 = 160dp.
            Box(
                modifier = Modifier.weight(1f)
                    .aspectRatio(1f)
                    .skeletonBackground()
            )
            Box(modifier = Modifier.weight(1f)
                .aspectRatio(1f)
                .skeletonBackground())
        }
        Spacer(modifier = Modifier.height(20.dp))
    }
}

@Composable
fun LoadingComponent(
    text: String,
    modifier: Modifier
) {
    // Outside debug builds nothing is emitted, so the caller's modifier is never applied and the
    // component takes no space.
    if (getPlatform().isDebugBuild) {
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            // Text and spinner share one centered Box, so they overlap rather than stack.
            Text(text = text)
            CircularProgressIndicator(
                color = Color.Black,
            )
        }
    }
}
