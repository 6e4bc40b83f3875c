/*
 * Draws a horizontal scroll indicator as a light full-width track with a dark thumb stacked on top
 * of it in the same box. The thumb's width and left offset are fractions of the track taken from a
 * ScrollState, and offsetByPercent turns the offset into pixels during layout.
 */
package com.quasatra.app.androiduicore.ui.element.slot.scrollbox

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.graphics.toColorInt

private const val SHORT_INDICATOR_MAX_LENGTH_DP = 40

@Composable
fun ScrollBar(modifier: Modifier = Modifier, scrollState: ScrollState? = null,isShortIndicator:Boolean = false) {
    // Thumb width is the visible share of all content: with maxValue 300 and viewportSize 100 it
    // is 100/400 = 0.25. Without a state, a fixed 0.5 is used.
    val thumbSizePercent = scrollState?.let {
        val total = scrollState.maxValue + scrollState.viewportSize
        scrollState.viewportSize.toFloat() / total
    } ?: 0.5f
    // Uses the same total, so value 150 gives 150/400 = 0.375. Since ScrollState keeps value
    // within maxValue, offset plus width stays at or below 1 and the thumb ends inside the track.
    val scrollIndicatorOffset = scrollState?.let {
        val total = scrollState.maxValue + scrollState.viewportSize
        scrollState.value.toFloat()/total
    } ?: 0.1f
    Box(modifier = modifier,contentAlignment = Alignment.TopStart){
        // Short mode centres a fixed 40 dp track instead of filling the parent's width.
        Box(modifier = if (isShortIndicator)  Modifier.align(Alignment.Center).width(SHORT_INDICATOR_MAX_LENGTH_DP.dp) else  Modifier.align(Alignment.Center).fillMaxWidth(),contentAlignment = Alignment.TopStart){
            Divider(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .fillMaxWidth(), color = Color("#D8D8D8".toColorInt()), thickness = 4.dp
            )
            Divider(
                modifier = Modifier
                    .offsetByPercent(scrollIndicatorOffset)
                    .clip(RoundedCornerShape(8.dp))
                    .fillMaxWidth(thumbSizePercent), color = Color("#333333".toColorInt()), thickness = 4.dp
            )
        }
    }
}
@Preview
@Composable
fun ScrollBarPreView(){
    ScrollBar(modifier = Modifier.fillMaxWidth())
}


/**
 * Moves the child by fractions of the incoming max constraints but reports the child's own size,
 * so the shift doesn't change this element's footprint.
 */
fun Modifier.offsetByPercent(horizontal: Float = 0f, vertical: Float = 0f) = this.then(
    Modifier.layout { measurable, constraints ->
        val placeable = measurable.measure(constraints)
        val offsetX = (constraints.maxWidth * horizontal).toInt()
        val offsetY = (constraints.maxHeight * vertical).toInt()
        layout(placeable.width, placeable.height) {
            placeable.placeRelative(offsetX, offsetY)
        }
    }
)
