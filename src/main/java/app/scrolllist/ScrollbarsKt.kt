/*
 * Draws a right-aligned scrollbar for a lazy list, choosing one of two bar variants by the
 * ScrollItem type and feeding either from the same IndexItem list. A shared scrollMode state
 * records what is driving scrolling: the bar actions set it to ScrollingBar or IndexedBar, and
 * LazyListInteraction sets it back to LazyColumn when the list itself is dragged.
 */
package app.scrolllist

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.scrollbar.IndexBarState
import app.ui.scrollbar.IndexItem
import app.ui.scrollbar.ScrollMode
import app.ui.scrollbar.ScrollbarLayoutState
import app.ui.scrollbar.SetupDataListCoroutine
import indicator.ScrollingBarAnchor
import indicator.IndexedAnchor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Composable
public fun LazyListInteraction(lazyListState: () -> LazyListState, onDragged: () -> Unit) {
  // The list's interaction source becomes a state that is true while a drag is in progress.
  val isDragged = lazyListState().interactionSource.collectIsDraggedAsState()
  // The effect is keyed on the drag flag, so it restarts on each change and onDragged fires once
  // when a drag starts, not when it ends.
  LaunchedEffect(
      isDragged.value) {
    if(isDragged.value) {
      onDragged()
    }
  }
}

@Composable
@ComposableTarget(
    applier = "androidx.compose.ui.UiComposable"
)
public fun BoxScope.Scrollbars(scrollBarType: ScrollItem, lazyListState: () -> LazyListState,
                               data: State<List<IndexItem>>) {
  // The mode is remembered across recompositions and starts as LazyColumn, so neither bar drives
  // scrolling until one of them is used.
  val scrollMode = remember { mutableStateOf(ScrollMode.LazyColumn) }
  when(scrollBarType) {
    is ScrollItem.EmptyItem -> {
      Box(Modifier
          .width(80.dp)
          .fillMaxHeight()
          .padding(end = 10.dp)
          .background(Color.Transparent)
          .align(Alignment.CenterEnd),
          contentAlignment = Alignment.CenterEnd
      ) {
        val itemsState = data.value
        val indexedBarState = remember { ScrollbarLayoutState() }
        // The entries are cleared and refilled on every recomposition of this Box, so the bar
        // always mirrors the current data.value before it is resized.
        indexedBarState.entries.clear()
        indexedBarState.entries.addAll(itemsState)
        indexedBarState.resizeBars()

        ScrollingBarAnchor(scrollMode, indexedBarState, lazyListState
            , SetScrollingBarAction(scrollMode, indexedBarState))
      }
    }
    is ScrollItem.ModifierItem -> {
      Box(Modifier
          .background(Color.Transparent)
          .align(Alignment.CenterEnd),
          contentAlignment = Alignment.CenterEnd) {
        val itemsState = data.value
        val indexedBarState = remember { IndexBarState() }
        indexedBarState.items.clear()
        indexedBarState.items.addAll(itemsState)
        // The previous job is cancelled first, so a setup coroutine from an earlier recomposition
        // stops before a new one starts with the fresh items.
        indexedBarState.job.cancel()
        indexedBarState.job = Job()
        val scope = CoroutineScope(
            indexedBarState.job +
                Dispatchers.Main)
        scope.launch { SetupDataListCoroutine(false, indexedBarState, itemsState).run() }
        // The cleanup reads the job when disposal happens, so it cancels whichever job is current
        // when the Box leaves composition.
        DisposableEffect(indexedBarState) {
          onDispose { indexedBarState.job.cancel() }
        }
        IndexedAnchor(
            Modifier
                .background(Color.White)
                .then(scrollBarType.modifier)
            ,
            scrollBy = scrollMode,
            lazyListState = lazyListState,
            controller = indexedBarState, drivenByIndexBar = SetIndexedBarAction(scrollMode, indexedBarState)
        )
      }
    }
    else -> {

    }
  }
  // LoadingItem gets no drag tracking, so dragging the list while loading leaves scrollMode
  // unchanged.
  if(scrollBarType != ScrollItem.LoadingItem) {
    LazyListInteraction(lazyListState) { scrollMode.value = ScrollMode.LazyColumn }
  }
}
