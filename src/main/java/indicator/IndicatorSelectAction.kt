package indicator

import app.ui.scrollbar.IndexBarState

// Runs the action, then selects the index registered for the indicator.
class IndicatorSelectAction(
    private val onSelect: () -> Unit,
    private val state: IndexBarState,
    private val indicator: String,
) : () -> Unit {
    override fun invoke() {
        onSelect()
        // An indicator with no registered entry falls back to anchor 0, the first index.
        val target = state.indexes.value.find { it.indicator == indicator }?.anchor ?: 0
        // The selected index is set before the text, so IndicatorMatcher sees both updated
        // together.
        state.selectedIndex.value = target
        state.indicatorText.value = indicator
    }
}
