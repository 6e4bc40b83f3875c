/*
 * Turns vertical drags on a scrollbar into scroll moves, launched in the given scope. When
 * enterAlwaysAvailable is false, no drag handler is installed.
 */
package com.garravio.sdk.wallet

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun PointerInputScope.scrollbarDragLambda(
    enterAlwaysAvailable: Boolean,
    scrollState: ScrollState,
    dragScale: Float,
    coroutineScope: CoroutineScope
) {
    if (enterAlwaysAvailable) {
        detectDragGestures(
            onDrag = { change, dragAmount ->
                change.consume()
                coroutineScope.launch {
                    // Each drag step adds its vertical distance times dragScale to the current
                    // value: a 10 px step at scale 3 targets value plus 30.
                    scrollbarScroll(
                        scrollState,
                        scrollState.value + (dragAmount.y * dragScale)
                    )
                }
            }
        )
    }
}
