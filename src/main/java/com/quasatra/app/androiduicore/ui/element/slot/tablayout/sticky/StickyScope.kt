package com.quasatra.app.androiduicore.ui.element.slot.tablayout.sticky

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.zIndex

/** The host of the innermost [StickyScope]; null outside any scope (headers then scroll normally). */
val LocalStickyHostState = compositionLocalOf<StickyHostState?> { null }

/**
 * Lets the [sticky] headers inside [content] stick along [direction] while [scrollState] scrolls:
 * they stick just below [topHeader] (the header already stuck above this scope), measured in root
 * coordinates from the container offset [containerOffset].
 */
@Composable
fun StickyScope(
    direction: StickyScopeDirection,
    scrollState: ScrollState,
    topHeader: State<StickyHeaderState>,
    containerOffset: State<Offset>,
    content: @Composable () -> Unit,
) {
    val outerHost = LocalStickyHostState.current
    val host = remember(direction, scrollState) {
        // Nested scopes draw above the scope they sit in.
        StickyHostState(direction, scrollState, (outerHost?.baseZIndex ?: 0f) + 1f)
    }
    host.topOffset = {
        val origin = containerOffset.value
        (if (direction == StickyScopeDirection.Vertical) origin.y else origin.x).toInt() + topHeader.value.size
    }
    CompositionLocalProvider(LocalStickyHostState provides host, content = content)
}

/**
 * Registers this element as a sticky header of the enclosing [StickyScope] and keeps [state]
 * (its size and index) up to date; once scrolled past the scope's top it is held there.
 */
fun Modifier.sticky(state: MutableState<StickyHeaderState>): Modifier = composed {
    val host = LocalStickyHostState.current
    if (host == null) {
        Modifier
    } else {
        DisposableEffect(host, state) {
            host.addStickyHeaderState(state)
            onDispose { host.removeStickyHeaderState(state) }
        }
        val headers by host.headerListState
        val index = headers.indexOf(state)
        val vertical = host.direction == StickyScopeDirection.Vertical
        // Position of the header where it would be without sticking (measured outside the layer).
        var position by remember { mutableIntStateOf(0) }
        val shift = if (index < 0) 0 else (host.getStickyHeaderOffsetThreshold(index, position) - position).coerceAtLeast(0)
        Modifier
            .zIndex(host.baseZIndex + index.coerceAtLeast(0))
            .onGloballyPositioned { coordinates ->
                val root = coordinates.positionInRoot()
                position = (if (vertical) root.y else root.x).toInt()
                val size = if (vertical) coordinates.size.height else coordinates.size.width
                if (state.value.size != size || state.value.stickyIndex != index) {
                    state.value = StickyHeaderState(size, index)
                }
            }
            .graphicsLayer {
                if (vertical) translationY = shift.toFloat() else translationX = shift.toFloat()
            }
    }
}

/**
 * A sticky header without size, placed after the last section so the header before it is pushed
 * out when the end of the scope scrolls up.
 */
@Composable
fun EmptyStickyHeader() {
    val state = rememberStickyHeaderState()
    Box(Modifier.sticky(state))
}
