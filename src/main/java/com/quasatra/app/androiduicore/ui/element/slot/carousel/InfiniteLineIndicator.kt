/*
 * Draws a horizontal progress bar for a pager: a full-width track with a filled bar whose width
 * fraction follows the pager's position. A coroutine watches the page and scroll offset and writes
 * the fraction into remembered float state, which the inner box reads.
 */
package com.quasatra.app.androiduicore.ui.element.slot.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private val lineIndicatorFillColor = Color(android.graphics.Color.parseColor("#666666"))
private val lineIndicatorUnfilledColor = Color(android.graphics.Color.parseColor("#9C9C9C"))

@Composable
fun InfiniteLineIndicator(
    modifier: Modifier = Modifier,
    pagerStateHolder: InfinitePagerStateHolder,
    height: Dp = 4.dp,
    indicatorColor: Color = lineIndicatorFillColor,
    backgroundColor: Color = lineIndicatorUnfilledColor,
) {
    val progress = remember { mutableFloatStateOf(0f) }
    LaunchedEffect(pagerStateHolder) {
        // Progress counts the current page as filled. With 4 exact pages, page 1 and offset 0.5
        // give (1 + 0.5 + 1) / 4 = 0.625. The page in the pair only triggers emissions, and the
        // holder supplies the exact page.
        snapshotFlow { pagerStateHolder.pagerState.let { one -> one.currentPage to one.currentPageOffsetFraction } }
            .collect { (_, offset) ->
                progress.value =
                    (pagerStateHolder.exactCurrentPage.invoke() + offset + 1).div(pagerStateHolder.exactPageCount.invoke())
            }
    }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .background(color = backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        // The inner bar fills the full height and the progress fraction of the width.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(progress.value)
                .background(color = indicatorColor)
        )
    }
}
