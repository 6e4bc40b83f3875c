/*
 * Pointer-input handler that turns a finished horizontal drag into a page change. Each drag event
 * records its direction in the shared flag, and when the drag ends, the last recorded direction,
 * not the total distance, picks the neighbouring index.
 */
package app.wallet.ui

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

internal class HorizontalSwipeCoroutine(
    private val index: Int,
    private val items: List<Any>,
    private val onSwipe: (Int) -> Unit,
    private val flag: MutableState<Boolean>
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(input: PointerInputScope) {
        input.detectHorizontalDragGestures(
            onDragEnd = {
                if (flag.value) {
                    // A left drag advances and a right drag goes back, but never past the ends;
                    // for example, index 2 of 3 items stays put on a left drag.
                    if (index < items.lastIndex) onSwipe(index + 1)
                } else {
                    if (index > 0) onSwipe(index - 1)
                }
            },
            onHorizontalDrag = { change, amount ->
                change.consume()

                // true while the drag moves to the left
                flag.value = amount < 0
            }
        )
    }
}
