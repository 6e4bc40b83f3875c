package app.ui.scrollbar

import androidx.compose.runtime.mutableStateOf

/** Layout state of the scroll bar. */
class ScrollbarLayoutState {
    val barHeight = mutableStateOf(20f)
    val currentLetter = mutableStateOf("")
    val indicatorHeight = mutableStateOf(0f)
    val dragging = mutableStateOf(false)

    val entries = mutableListOf<IndexItem>()

    /** How many [entries] are left out when [resizeBars] divides the space. */
    var pinnedCount = 0

    var scrollOffset = 0f

    val maxOffsetProvider: () -> Float = { (scrollOffset - 40).coerceAtLeast(0f) }

    fun moveBar(y: Float) {
        // This keeps a 20-pixel margin at each end. The range is empty when scrollOffset is less
        // than 40 plus indicatorHeight, and coerceIn then throws.
        barHeight.value = y.coerceIn(20f, scrollOffset - 20f - indicatorHeight.value)
    }

    /** Sets [indicatorHeight] from the space available to each resizable entry. */
    fun resizeBars() {
        val resizeableBars = entries.size - pinnedCount

        // Zero or negative resizable counts leave indicatorHeight unchanged, which also avoids
        // dividing by zero.
        if (resizeableBars > 0) {
            // This divides the offset minus a 40-pixel margin, with a floor of 80. For example, an
            // offset of 440 over 4 entries gives 100, and the height becomes 200.
            val size = ((scrollOffset - 40) / resizeableBars).coerceAtLeast(80f)

            indicatorHeight.value = size * 2
        }
    }
}
