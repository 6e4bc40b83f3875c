package collapsing

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * Creates a [LazyVerticalGrid]. When both [spacerHeight] and [topPadding] are non-zero,
 * the first element of the grid is a spacer that collapses as the grid is scrolled,
 * see [CollapsingLazyGrid].
 *
 * @param spacerHeight height of the spacer placed as the first element of the [LazyVerticalGrid]
 * @param topPadding padding at the top of the grid
 * @param modifier modifier passed to the [LazyVerticalGrid]
 * @param columns number of columns in the [LazyVerticalGrid]
 * @param onOffset invoked before every scroll with the available vertical scroll delta
 * @param overlay composable overlayed on top of the grid
 * @param header composable shown above the grid content
 * @param lazyGridContent content for the [LazyVerticalGrid], normally calls LazyGridScope().items
 */
@Composable
fun CollapsingLazyListView(
    spacerHeight: Dp,
    topPadding: Dp,
    modifier: Modifier = Modifier,
    columns: Int = 1,
    onOffset: (Float) -> Unit = {},
    overlay: @Composable (offset: State<Float>, gridState: LazyGridState) -> Unit = { _, _ -> },
    header: @Composable() () -> Unit = { },
    lazyGridContent: LazyGridScope.() -> Unit,
) {
    // Without both a spacer and a top padding there is nothing to collapse, so a plain grid is
    // shown instead.
    if (spacerHeight == 0.dp || topPadding == 0.dp) {
        val gridState = androidx.compose.foundation.lazy.grid.rememberLazyGridState()
        val nestedScrollConnection = remember {
            object : NestedScrollConnection {
                override fun onPreScroll(
                    available: Offset,
                    source: NestedScrollSource,
                ): Offset {
                    onOffset(available.y)
                    return Offset.Zero
                }
            }
        }

        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            content = {
                if (topPadding == 0.dp) {
                    // With no top padding the header scrolls as the first full-width grid item.
                    addContentItem {
                        header()
                    }
                }

                lazyGridContent()
            },
            state = gridState,
            modifier = modifier
                .padding(top = topPadding)
                .nestedScroll(nestedScrollConnection),
        )

        // With a top padding, the header and overlay are drawn in the padded area, and the overlay
        // gets a constant offset of 1 (collapsed).
        if (topPadding > 0.dp) {
            val offset: State<Float> = remember { mutableStateOf(1f) }
            header()
            overlay(
                offset,
                gridState
            )
        }
    } else {
        CollapsingLazyGrid(
            spacerHeight = spacerHeight,
            topPadding = topPadding,
            modifier = modifier,
            columns = columns,
            onOffset = onOffset,
            overlay = overlay,
            header = header,
            lazyGridContent = lazyGridContent
        )
    }

}

@Composable
fun CollapsingLazyGrid(
    spacerHeight: Dp,
    topPadding: Dp,
    modifier: Modifier = Modifier,
    columns: Int = 1,
    onOffset: (Float) -> Unit = {},
    overlay: @Composable (offset: State<Float>, gridState: LazyGridState) -> Unit = { _, _ -> },

    header: @Composable() () -> Unit = { },

    lazyGridContent: LazyGridScope.() -> Unit,
) {
    // Converted once per composition. The remembered objects below are keyed on this value, so a
    // later density or height change recreates them.
    val spacerHeightToPx = with(LocalDensity.current) {
        spacerHeight.toPx()
    }

    val gridState = rememberLazyGridState()

    val currentOffset = remember {
        mutableStateOf(0f)
    }

    // Share of the spacer scrolled out of view, from 0 (expanded) to 1 (collapsed)
    val generalOffset = remember(spacerHeightToPx) {
        // Reading firstVisibleItemIndex makes this recompute whenever the grid scrolls past or
        // back to the spacer, so the header position follows the grid.
        derivedStateOf {
            when (gridState.firstVisibleItemIndex == 0) {
                true -> {
                    (currentOffset.value / spacerHeightToPx).coerceIn(0f, 1f)
                }

                false -> {

                    // Once the spacer is off screen, currentOffset is pinned to its full height. A
                    // later scroll back into the spacer then starts from the collapsed value
                    // instead of a stale one.
                    currentOffset.value = spacerHeightToPx
                    1f
                }
            }
        }
    }

    val nestedScrollConnection = remember(spacerHeightToPx) {
        object : NestedScrollConnection {

            /**
             * After a fling the tracked offset can drift from the real position. It is resynced to
             * the spacer's actual scroll offset, or to its full height when the spacer is gone.
             */
            override suspend fun onPostFling(available: Velocity, consumed: Velocity): Velocity {

                val currentVisibleItemOffset = when (gridState.firstVisibleItemIndex == 0) {
                    true -> {
                        gridState.firstVisibleItemScrollOffset
                    }

                    false -> {
                        spacerHeightToPx
                    }
                }

                currentOffset.value = currentVisibleItemOffset.toFloat()

                return super.onPostFling(available, consumed)

            }

            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource,
            ): Offset {

                // Deltas are only tracked while the grid itself scrolls with the spacer on screen.
                // Otherwise the delta is still reported through onOffset and nothing is consumed.
                if (!gridState.isScrollInProgress || gridState.firstVisibleItemIndex != 0) {
                    onOffset(available.y)
                    return Offset.Zero
                }


                // At scroll offset 0 the spacer is fully shown, so the offset resets to 0 rather
                // than accumulating downward drags. Scrolling up (negative y) grows the offset,
                // clamped to 0..spacer height.
                currentOffset.value = when (gridState.firstVisibleItemScrollOffset != 0) {
                    true -> currentOffset.value.minus(available.y).coerceIn(0f, spacerHeightToPx)
                    false -> 0f
                }


                onOffset(available.y)

                // Nothing is consumed, so the grid still receives the full delta and scrolls
                // normally.
                return Offset.Zero
            }
        }
    }

    Box(modifier = Modifier) {

        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            content = {
                addContentItem {
                    // The spacer reserves room so the first content row starts below the expanded
                    // header.
                    FillWidthSpacerLambda(spacerHeight)(this)
                }

                lazyGridContent()

            },
            state = gridState,
            modifier = Modifier
                .padding(top = topPadding)
                .nestedScroll(nestedScrollConnection)
                .then(modifier),
        )
    }


    // Places the header and overlay below the top of the screen by the part of the spacer still
    // visible. With a 200 px spacer and generalOffset 0.25, they sit at y = 150; fully collapsed
    // they sit at y = 0.
    Box(modifier = Modifier.layout { measurable, constraints ->

        val placeable = measurable.measure(constraints)
        layout(placeable.width, placeable.height) {
            placeable.place(
                0,
                (spacerHeightToPx * (1f - generalOffset.value)).roundToInt()
            )
        }
    }) {
        header()
        overlay(
            generalOffset,
            gridState
        )
    }

}

/**
 * Spans the whole row so the item is never placed beside other cells in a multi-column grid.
 */
fun LazyGridScope.addContentItem(content: @Composable LazyGridItemScope.() -> Unit) {
    item(span = { FullLineSpanLambda.instance(this) }, content = content)
}
