/*
 * Builds a tab indicator modifier that slides and resizes over 250 ms with fast-out-slow-in easing
 * whenever its arguments change. The width animates toward indicatorWidth and the left offset
 * toward the point that centres the indicator under the tab. The modifier fills the width, pins
 * content to the bottom start, then shifts and sizes it.
 */
package app.wallet.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.animation.core.FastOutSlowInEasing

/**
 * Offset is the tab's centre minus half the indicator width. For example, a tab from 100 dp to 200
 * dp with a 40 dp indicator gives (100 + 200 - 40) / 2 = 130 dp, so the indicator spans 130 to 170
 * dp.
 */
fun TabIndicatorOffsetModifier(
    indicatorWidth: Dp,
    tabPosition: TabPosition
): @Composable Modifier.() -> Modifier = {
    val animatedWidth = animateDpAsState(
        targetValue = indicatorWidth,
        animationSpec = tween(
            durationMillis = 250,
            easing = FastOutSlowInEasing,
        ),
    ).value
    val indicatorOffset = animateDpAsState(
        targetValue = (tabPosition.left + tabPosition.right - indicatorWidth) / 2,
        animationSpec = tween(
            durationMillis = 250,
            easing = FastOutSlowInEasing
        )
    ).value
    this
        .fillMaxWidth()
        .wrapContentSize(align = Alignment.BottomStart)
        .offset(x = indicatorOffset, y = 0.dp)
        .width(animatedWidth)
}
