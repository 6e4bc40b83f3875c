package indicator

import app.ui.scrollbar.IndexBarState

// Tells whether the indicator is the one currently shown in the state.
class IndicatorMatcher(
    private val indicator: String,
    private val state: IndexBarState,
) : () -> Boolean {
    /**
     * Exact string comparison; a null or different text means not selected.
     */
    override fun invoke(): Boolean = indicator == state.indicatorText.value
}
