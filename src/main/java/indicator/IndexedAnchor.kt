/*
 * Draws a vertical index bar beside a lazy list and keeps the two in step in one of two
 * directions. In IndexedBar mode, dragging or tapping the bar picks an anchor that the list
 * scrolls to. In the other mode, list scrolling moves the highlight. IndexedAnchor lays out an
 * optional bubble and the bar, then attaches IndexBarInteraction. The bar records its measured
 * height and offset in the controller on layout, and the drag math reads those values back, so
 * both share visible, selectedIndex, indicatorText and indicatorOffset.
 */
package indicator

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import theme.AppColors
import app.resource.ids.ColorRes2
import app.ui.scrollbar.IndexBarState
import app.ui.scrollbar.ScrollMode
import app.salepage3.ThemeColorManager

@Composable
private fun IndexBarInteraction(
    scrollMode: State<ScrollMode>,
    controller: IndexBarState,
    lazyListState: () -> LazyListState
) {
    // The mode decides which side drives: the bar moves the list, or the list moves the highlight.
    when (scrollMode.value) {
        // Re-runs each time a new anchor is selected. While the bar is visible during a drag the
        // list jumps without animation; when it is hidden the scroll is animated.
        ScrollMode.IndexedBar -> LaunchedEffect(controller.selectedIndex.value) {
            if (controller.visible.value) {
                lazyListState().scrollToItem(controller.selectedIndex.value)
            } else {
                lazyListState().animateScrollToItem(controller.selectedIndex.value)
            }
        }
        else -> LaunchedEffect(lazyListState().firstVisibleItemIndex) {
            val state = lazyListState()
            // Once the list is scrolled to its end, the last index is the active one.
            if (
                state.firstVisibleItemIndex +
                state.layoutInfo.visibleItemsInfo.size >=
                controller.items.size
            ) {
                // With 20 items, first visible 15 and 6 visible, 15 + 6 = 21 ≥ 20, so index 19 is
                // reported rather than 15.
                controller.updateIndicator(index = controller.items.lastIndex)
            } else {
                controller.updateIndicator(index = state.firstVisibleItemIndex)
            }
        }
    }
}

@Composable
internal fun IndexedAnchor(
    modifier: Modifier = Modifier,
    scrollBy: State<ScrollMode>,
    controller: IndexBarState,
    lazyListState: () -> LazyListState,
    drivenByIndexBar: () -> Unit,
) {
    // The derived boolean makes the Row recompose only when it flips, not on every change to the
    // indicator text.
    val showIndicatorText = remember {
        derivedStateOf {
            controller.visible.value && controller.indicatorText.value.isNotEmpty()
        }
    }

    Row(
        verticalAlignment = Alignment.Top
    ) {
        // Placed before the bar in the Row, so the bubble sits to its left and appears only while
        // dragging with text set.
        if (showIndicatorText.value) {
            IndexedBubble(
                indicatorText = controller.indicatorText,
                indicatorOffset = controller.indicatorOffset,
            )
        }

        // Every drag event calls drivenByIndexBar before the bar updates the selection.
        IndexedBar(
            controller,
            onDrag = {
                drivenByIndexBar()
            },
        ) {
            // Keyed on the indicator text, so each entry keeps its own highlight state across
            // recompositions and feeds IndexedView's colour.
            val highlight = remember(it) { derivedStateOf(IndicatorMatcher(it, controller)) }

            IndexedView(
                modifier,
                text = it,
                visible = highlight,
                onClick = IndicatorSelectAction(
                    onSelect = drivenByIndexBar,
                    state = controller,
                    indicator = it,
                )
            )
        }

    }

    IndexBarInteraction(scrollBy, controller, lazyListState)
}

@Composable
internal fun IndexedBar(
    calculator: IndexBarState,
    onDrag: () -> Unit,
    indexContent: @Composable (text: String) -> Unit,
) {
    // An empty index list draws nothing, so the drag math never runs against zero entries.
    if (calculator.indexes.value.isNotEmpty()) {
        Column(
            modifier = Modifier
                .pointerInput(Unit) {
                    // The change is consumed so enclosing handlers don't also react. For the
                    // bubble, with startOffset 280 and 8 indexes, the half-step is 280 / 8 / 2 =
                    // 17.5, so y is clamped to 17.5..262.5 and endOffset is added to place the
                    // bubble in the parent's space.
                    detectDragGestures(
                        onDrag = { change, _ ->
                            change.consume()
                            onDrag()
                            val position = change.position.y

                            if (!calculator.visible.value) {
                                // Only writes when hidden, avoiding a redundant state write on
                                // each drag event.
                                calculator.visible.value = true
                            }

                            // Keeps the bubble within half an index of the bar's ends.
                            calculator.indicatorOffset.value = calculator.endOffset + position.coerceIn(
                                calculator.startOffset / maxOf(1, calculator.indexes.value.size) / 2f,
                                calculator.startOffset - calculator.startOffset / maxOf(1, calculator.indexes.value.size) / 2f
                            )

                            val maxLength = calculator.indexes.value.lastIndex
                            if (calculator.indexes.value.isNotEmpty()) {
                                // Maps the drag height onto index positions: with startOffset 280
                                // and 8 indexes (maxLength 7), a drag at y 140 gives (140 / 280 *
                                // 8) = 4; values outside the bar are clamped to
                                // 0..maxLength.
                                val selectedIndex = (position / calculator.startOffset * calculator.indexes.value.size).toInt().coerceIn(0, maxLength)
                                // The anchor becomes selectedIndex, which in IndexedBar mode
                                // triggers the scroll effect, and the label becomes the bubble
                                // text.
                                calculator.indexes.value[selectedIndex].let {
                                    calculator.selectedIndex.value = it.anchor
                                    calculator.indicatorText.value = it.indicator
                                }
                            }
                        },
                        onDragEnd = {
                            calculator.visible.value = false
                        }
                    )
                }
                .onGloballyPositioned {
                    calculator?.let { controller ->
                        val endOffset = ((it.parentCoordinates?.size?.height ?: 0).toFloat() - it.size.height) / 2f
                        // endOffset is half the parent's extra height: a parent of 600 and a bar
                        // of 280 give 160. A missing parent counts as 0, which makes it negative.
                        // startOffset holds the bar's own height, the span that drag positions are
                        // scaled against.
                        val startOffset = it.size.height.toFloat()
                        controller.startOffset = startOffset
                        controller.endOffset = endOffset
                    }
                }
        ) {
            // Entries are emitted in list order at a fixed 14dp each, so equal slices of the bar's
            // height line up with the indexes the drag maps to.
            calculator.indexes.value.forEach { anchor ->
                indexContent(anchor.indicator)
            }
        }
    }
}

@Composable
private fun IndexedBubble(
    indicatorOffset: State<Float>,
    indicatorText: State<String>,
) {
    // State is passed as lambdas, so the values are read where IndicatorBubble invokes them, not
    // in this body.
    IndicatorBubble(
        hint = { indicatorText.value },
        offsetY = { indicatorOffset.value }
    )
}

@Composable
private fun IndexedView(
    modifier: Modifier,
    text: String,
    visible: State<Boolean>,
    onClick: () -> Unit
) {
    // The style is rebuilt on each recomposition. Highlighted entries use the theme's money
    // colour, derived from regular red; others use the fallback colour.
    val style = TextStyle(
        color = if (visible.value) {
            Color(
                ThemeColorManager.getInstance().getMoneyColor(
                    LocalContext.current.getColor(ColorRes2.cms_color_regularRed)
                )
            )
        } else {
            AppColors.fallback
        },
        fontSize = with(LocalDensity.current) { 11.dp.toSp() },
        textAlign = TextAlign.Center
    )
    Row(
        verticalAlignment = Alignment.Top
    ) {
        // An 18dp gap, then a 23 × 14dp label, so the bar's height is 14dp times the number of
        // indexes.
        Spacer(
            Modifier.width(18.dp)
        )
        // Only the fixed 23 × 14dp label box responds to taps.
        Text(
            text = text,
            modifier = modifier
                .width(23.dp)
                .height(14.dp)
                .clickable(
                    onClick = { onClick() }
                ),
            style = style
        )
    }
}
