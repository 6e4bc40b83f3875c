/*
 * Draws a centered, full-width row of small round dots, one for each page reported by the pager
 * state holder, and fills only the dot whose index equals the holder's current page; the other
 * dots use the background color. Both colors default to gray values parsed from hex strings.
 */
package com.quasatra.app.androiduicore.ui.element.slot.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.graphics.toColorInt

private val dotIndicatorFillColor = Color("#666666".toColorInt())
private val dotIndicatorUnfilledColor = Color("#9C9C9C".toColorInt())

@Preview
@Composable
fun CarouselIndicatorPreview() {
    val pagerStateHolder = rememberInfinitePagerStateHolder(true, 0) { 5 }

    InfiniteDotIndicator(pagerStateHolder = pagerStateHolder)
}

@Composable
fun InfiniteDotIndicator(
    modifier: Modifier = Modifier,
    pagerStateHolder: InfinitePagerStateHolder,
    indicatorColor: Color = dotIndicatorFillColor,
    backgroundColor: Color = dotIndicatorUnfilledColor
) {
    Row(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(top = 4.dp, bottom = 4.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // With a page count of zero, the row draws no dots.
        repeat(pagerStateHolder.exactPageCount()) { iteration ->
            val color = if (pagerStateHolder.exactCurrentPage() == iteration) {
                indicatorColor
            } else {
                backgroundColor
            }
            // Padding comes before clip and background, so the 5dp gap stays unpainted around the
            // 6dp circle. Each dot therefore takes 5 + 6 + 5 = 16dp.
            Box(
                modifier = Modifier
                    .padding(5.dp)
                    .clip(CircleShape)
                    .background(color)
                    .size(6.dp)
            )
        }
    }
}
