package app.ui.scrollbar

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

/**
 * State object backing the index bar UI.
 */
class IndexBarState {
    
    var startOffset = 0f
    var endOffset = 0f
    
    val selectedIndex = mutableStateOf(0)

    val visible = mutableStateOf(false)
    
    /** The text displayed by the indicator */
    val indicatorText = mutableStateOf("")
    
    val indicatorOffset = mutableStateOf(0f)

    /** Indicator texts paired with the position where each of them starts. */
    val indexes = mutableStateOf(emptyList<IndicatorAnchor>())

    /** The items used to map a position to its indicator text. */
    val items = mutableListOf<IndexItem>()

    var job: CompletableJob = Job()
    
    data class IndicatorAnchor(val indicator: String, val anchor: Int)

    /** Updates [indicatorText] to match the item at the given [index], clamped to [items]. */
    fun updateIndicator(index: Int) {
        // lastIndex is -1 on an empty list, and coerceIn would throw with a range of 0..-1, so
        // this returns early.
        if (items.isEmpty()) {
            return
        }

        // Out-of-range positions map to the nearest end, for example -3 gives the first item and
        // 99 of 10 items gives the last.
        val item = items[index.coerceIn(0, items.lastIndex)]
        indicatorText.value = item.index
    }
}
