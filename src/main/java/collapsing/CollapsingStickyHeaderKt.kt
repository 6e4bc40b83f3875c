/*
 * Shows a header pinned to the top of a Box that moves up out of view and back in response to
 * scrolling, once a lazy list or grid has reached a given item. One offset state, from 0 (fully
 * shown) to contentHeight (fully hidden), drives both where the header is placed and how much of
 * it is clipped. reactWithScrolling subtracts each scroll value from that offset. When a drag ends
 * with the header part-way hidden, animationWhenStopScrolling snaps it to 0 or contentHeight
 * through a 200 ms ValueAnimator. Whenever the header is not visible, the offset is reset to 0.
 */
package collapsing

import android.animation.ValueAnimator

import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.layout.layout

import kotlin.math.roundToInt

@Composable
fun BoxScope.collapsingStickyHeader(
  modifier: Modifier = Modifier,
  scrollingListener: State<Float>,
  contentHeight: () -> Float,
  headerIndex: () -> Int = { 0 },
  listState: LazyListState? = null,
  gridState: LazyGridState? = null,
  isHeaderShown: State<Boolean>? = null,
  headerContent: @Composable () -> Unit
) {
  val headerOffset = remember { mutableStateOf(0f) }

  // Prefers the list state over the grid state, and is null when neither is passed, which keeps
  // the header hidden.
  val firstVisibleItemIndex = remember {
    derivedStateOf {
      listState?.firstVisibleItemIndex ?: gridState?.firstVisibleItemIndex
    }
  }

  // Requires the first visible item to be at or past headerIndex and, when isHeaderShown is given,
  // that flag to be true.
  val isHeaderVisible = remember {
    derivedStateOf {
      val firstVisibleItemIndex = firstVisibleItemIndex.value
      firstVisibleItemIndex != null && firstVisibleItemIndex >= headerIndex() && (isHeaderShown == null || isHeaderShown.value)
    }
  }

  // Null when neither state is passed, and is then treated as not dragging.
  val isDragged = listState?.interactionSource?.collectIsDraggedAsState()
    ?: gridState?.interactionSource?.collectIsDraggedAsState()

  if (isHeaderVisible.value) {
    val returnHeaderOffset = { headerOffset.value }
    Box(modifier = modifier
      .align(Alignment.TopCenter)
      .layout { measurable, constraints ->
        val placeable = measurable.measure(constraints)
        layout(placeable.width, placeable.height) {
          // Moves the header up by the rounded offset, so an offset of 30.4 shifts it 30 px.
          placeable.placeRelative(0, -headerOffset.value.roundToInt())
        }
      }
      .drawWithContent {
        val offset = headerOffset.value
        // Draws nothing once the offset reaches contentHeight; otherwise it clips off the top
        // offset pixels, the part pushed above the box.
        if (offset < contentHeight()) {
          clipRect(top = offset) {
            this@drawWithContent.drawContent()
          }
        }
      },
      contentAlignment = Alignment.TopStart
    ) {
      headerContent()
    }

    val setOffset = remember(listState, headerIndex, gridState, contentHeight) {
      { newOffset: Float ->
        var offset = newOffset
        val currentFirstVisibleItemIndex = firstVisibleItemIndex.value
        // When the header item itself is first visible, the offset follows that item's own scroll
        // offset instead of the delta, so the pinned copy lines up with the in-list item.
        if (currentFirstVisibleItemIndex == headerIndex() && offset / contentHeight() != 0f) {
          val headerFirstVisibleItemOffset = listState?.firstVisibleItemScrollOffset
            ?: gridState?.firstVisibleItemScrollOffset
          if (headerFirstVisibleItemOffset != null) {
            offset = headerFirstVisibleItemOffset.toFloat()
          }
        }
        headerOffset.value = offset
      }
    }

    // react while interactive with the content
    reactWithScrolling(scrollingListener, contentHeight, returnHeaderOffset, setOffset)

    // Kept so that a new animation, the start of a drag or leaving composition can cancel the one
    // in flight.
    val runningAnimator = remember { mutableStateOf<ValueAnimator?>(null) }
    DisposableEffect(Unit) {
      onDispose { runningAnimator.value?.cancel() }
    }
    // Keyed on drag state, so starting a drag stops any snap animation and scrolling controls the
    // offset again.
    LaunchedEffect(isDragged?.value) {
      if (isDragged?.value == true) runningAnimator.value?.cancel()
    }

    val animate = remember(headerIndex, contentHeight) {
      { targetOffset: Float ->
        val targetPosition = firstVisibleItemIndex.value
        // Skips the animation when the header item is first visible and the target is fully
        // hidden.
        if (targetPosition != headerIndex() || targetOffset != contentHeight()) {
          runningAnimator.value?.cancel()
          runningAnimator.value = ValueAnimator
            .ofFloat(headerOffset.value, targetOffset)
            .apply {
              addUpdateListener { animation ->
                headerOffset.value = animation.animatedValue as Float
              }
              duration = 200
            }
          runningAnimator.value?.start()
        }
      }
    }


    // after the drag stops, run a simple animation to finish what the user/system doesn't.
    /*
    animation when drag stops:
      no animation when the offset is 0 or equal to contentHeight.
      otherwise
        - if the offset is below half of contentHeight, animate it to 0.
        - if it is at or above that, animate it to contentHeight.
     */
    animationWhenStopScrolling({ isDragged?.value ?: false }, contentHeight, returnHeaderOffset, animate)
  } else {
    // Runs on every composition while the header is hidden, so it always reappears fully shown.
    headerOffset.value = 0f
  }
}


@Composable
fun reactWithScrolling(
  scrollingListener: State<Float>,
  contentHeight: () -> Float,
  headerOffset: () -> Float,
  setOffset: (Float) -> Unit
) {
  LaunchedEffect(scrollingListener.value) {
    // With offset 20 and scroll 15 the result is 5; with scroll -50 it is 70, which is clamped to
    // a contentHeight of 60.
    val deltaOffset = headerOffset() - scrollingListener.value
    setOffset(deltaOffset.coerceIn(0f, contentHeight()))
  }
}

@Composable
fun animationWhenStopScrolling(
  isDragging: () -> Boolean,
  contentHeight: () -> Float,
  headerOffset: () -> Float,
  animate: (Float) -> Unit
) {
  val shouldAnimate = remember {
    derivedStateOf {
      val draggingState = isDragging()
      val offsetValue = headerOffset()
      // Both bounds are strict, so an offset already at 0 or contentHeight does not start an
      // animation.
      !draggingState && offsetValue > 0 && offsetValue < contentHeight()
    }
  }

  LaunchedEffect(shouldAnimate.value) {
    if (shouldAnimate.value) {
      // With contentHeight 100, an offset of 49 gives 0.49, which rounds to 0 and targets 0; an
      // offset of 50 gives 0.5, which rounds to 1 and targets 100.
      val target = (headerOffset() / contentHeight()).let { percentage ->
        val roundedValue = percentage.roundToInt()
        roundedValue.coerceIn(0, 1) * contentHeight()
      }
      animate(target)
    }
  }
}
