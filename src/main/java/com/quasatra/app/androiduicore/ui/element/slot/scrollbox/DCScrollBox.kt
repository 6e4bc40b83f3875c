/*
 * Renders composable items in horizontal scrolling strips. DCScrollDistinctBox deals a flat item
 * list across rows, one item per row in turn. It gives each item a width that is a percentage of
 * the screen width and scrolls all rows together with a ScrollState owned by the caller. Previous
 * and next buttons overlay the strip and animate that state by most of one viewport.
 * DCScrollDuplicateBox shows a label, then one item in a fixed-height row that keeps its own
 * remembered scroll state.
 */
package com.quasatra.app.androiduicore.ui.element.slot.scrollbox

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.quasatra.app.morpheus.model.valueobject.PreNextType
import com.quasatra.app.morpheus.model.valueobject.ScrollBoxElementModel
import kotlinx.coroutines.launch

@Preview
@Composable
fun DCScrollBoxPreview(){

}

/**
 * Buttons appear only when the content overflows (maxValue > 0) and preNextType differs from none;
 * a null model yields null there, which is not none, so a null model still shows them.
 */
@Composable
fun DCScrollDistinctBox(model: ScrollBoxElementModel? = null,
                        scrollState: ScrollState,
                        prevItems: @Composable () -> Unit,
                        nextItems: @Composable () -> Unit,
                        items: List<@Composable () -> Unit> = emptyList())
{
    // Scroll animations launch in a scope tied to this composition, so they are cancelled when the
    // composable leaves.
    val coroutineScope = rememberCoroutineScope()

    // 螢幕寬度 (dp)
    val screenWidth = LocalConfiguration.current.screenWidthDp

    // itemSize is read as a percent of screen width, and itemPerLine is the number of rows; both
    // fall back to defaults when the model is null.
    val itemSize = model?.itemSize ?: 33
    val itemPerLine = model?.itemPerLine ?: 1

    // Example: a 360 dp screen with itemSize 33 gives 0.01 × 11880 = 118.8 dp per item.
    val singleItemWidthDp = 0.01 * (screenWidth * itemSize)

    // 1. Group items by line (column)
    val itemsByLine = List(itemPerLine) { mutableListOf<@Composable () -> Unit>() }
    // Items are dealt round-robin: with itemPerLine 2 and items a–e, the chunks are [a,b], [c,d],
    // [e], so row 0 gets a, c, e and row 1 gets b, d. itemPerLine must be positive, because
    // chunked rejects zero or negative sizes.
    items.chunked(itemPerLine).forEach { chunk ->
        chunk.forEachIndexed { index, item ->
            itemsByLine[index].add(item)
        }
    }

    // 2. Outer Box to allow for absolute positioning of buttons over the scroll area
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // 3. Inner Column for the actual scrolling content
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(scrollState), // The scrollable content
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start // Align lines to the left
        ) {
            // 4. Create each line (column) as a Row of items
            itemsByLine.forEach { lineItems ->
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Every item box has the same fixed width, so columns line up across rows that
                    // differ in length by at most one.
                    lineItems.forEachIndexed { index, item ->
                        Box(
                            modifier = Modifier
                                .width(singleItemWidthDp.toFloat().dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            item()
                        }
                        // The gap goes only between items, never after the last one; a null
                        // spaceBetween means no gaps, and the value is passed through toInt()
                        // before becoming dp.
                        model?.spaceBetween?.let { spacing ->
                            if (lineItems.size > 1 && index != lineItems.lastIndex) {
                                Spacer(Modifier.width(spacing.toInt().dp))
                            }
                        }
                    }
                }
            }
        }

        // 5. Pre/Next Buttons (overlayed on the scrollable content)
        if (model?.preNextType != PreNextType.none && scrollState.maxValue > 0) {

            // Previous Button
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .align(Alignment.CenterStart)
                    .clickable {
                        // animateScrollBy suspends, so it needs the coroutine. Moving back by 80%
                        // of the viewport, 800 of 1000 px for example, keeps 200 px of the
                        // previous view visible for context.
                        coroutineScope.launch {
                            scrollState.animateScrollBy(
                                value = -scrollState.viewportSize * 0.8f
                            )
                        }
                    },
                contentAlignment = Alignment.TopStart
            ) {
                prevItems()
            }

            // Next Button
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .align(Alignment.CenterEnd)
                    .clickable {
                        // This mirrors the previous button with a positive offset.
                        coroutineScope.launch {
                            scrollState.animateScrollBy(
                                value = scrollState.viewportSize * 0.8f
                            )
                        }
                    },
                contentAlignment = Alignment.TopStart
            ) {
                nextItems()
            }
        }
    }
}

// 若設定為 DuplicateBox ,則將 model.itemPerLine 、 model.itemSize 、 model.spaceBetween 皆忽略失效
@Composable
fun DCScrollDuplicateBox(model: ScrollBoxElementModel? = null,
                         prevItems: @Composable () -> Unit,
                         nextItems: @Composable () -> Unit,
                         item: @Composable () -> Unit
                        )
{
    Text("我是 DCScrollDuplicateBox")

    // The scroll state is remembered here rather than passed in, so callers cannot read or drive
    // its position. The row height is fixed at 300 dp.
    Row(modifier = Modifier.height(300.dp)
        .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top, // Align items to top, so single line is at the top
    ) {
        item()
    }
}
