/*
 * Lays out a list in a horizontal row the user cannot scroll directly. A horizontal drag reports
 * the neighbouring index through onDragSwitch, and the row then animates to whatever index the
 * caller passes back in. Each item is 88% of the available width, spaced 15 dp apart. A
 * LaunchedEffect scrolls to index whenever index changes or an item's measured width changes.
 * isDragSelected limits each drag to a single switch.
 */
package app.wallet.ui

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp

@Composable
fun <T> CenteredLazyRow(
    list: List<T>,
    state: LazyListState = rememberLazyListState(),
    index: Int = 0,
    onDragSwitch: (Int) -> Unit,
    content: @Composable (index: Int, item: T) -> Unit
) {
    // Despite its name, this holds the last measured item width and serves only as a key that
    // restarts the scroll effect; setting it to the same width as before does not restart the
    // effect.
    val selectedIndex: MutableState<Int> = remember { mutableStateOf(0) }
    // Set once a drag has fired a switch, so one continuous drag moves at most one step; it is
    // reset at the start of each drag.
    val isDragSelected: MutableState<Boolean> = remember { mutableStateOf(false) }

    BoxWithConstraints {

        val modifier =
            Modifier.pointerInput(index, list, onDragSwitch) {
                detectHorizontalDragGestures(
                    onDragStart = {
                        isDragSelected.value = false
                    },
                    onHorizontalDrag = { _, dragAmount ->
                        if (dragAmount < -10 && index + 1 < list.size && isDragSelected.value == false) {
                            onDragSwitch(index + 1)
                            isDragSelected.value = true
                        }
                        if (dragAmount > 10 && index - 1 >= 0 && isDragSelected.value == false) {
                            onDragSwitch(index - 1)
                            isDragSelected.value = true
                        }
                    }
                )
            }
        // User scrolling is disabled, so the position changes only through the effect below, which
        // the drag gesture triggers by way of the caller.
        LazyRow(
            modifier = modifier,
            state = state,
            contentPadding = PaddingValues(vertical = 12.dp),
            reverseLayout = false,
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.CenterVertically,
            userScrollEnabled = false,
            content = {
                itemsIndexed(list) { index2, item ->

                    val itemWidth = (this@BoxWithConstraints.maxWidth * 0.88f)
                    // With a max width of 400 dp, an item is 352 dp wide; with 15 dp spacing,
                    // about 33 dp of the next item stays visible.
                    Box(
                        modifier = Modifier.width(itemWidth),
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .onSizeChanged {
                                    // re-runs the centering scroll once the item has been measured
                                    selectedIndex.value = it.width
                                },
                            contentAlignment = Alignment.CenterStart,
                            propagateMinConstraints = false
                        ) {
                            content(index2, item)
                        }
                    }
                }
            })
        val scrollPosition = index
        // A new index or a new measured width restarts this effect, which cancels any animation
        // still running and scrolls the chosen item to the row's start edge.
        LaunchedEffect(scrollPosition, selectedIndex.value) {
            state.animateScrollToItem(scrollPosition)
        }
    }

}
