/*
 * Measures a single row item against the parent's full width and pads the first and last items by
 * half the leftover width so they can sit centred; that half-width is also written once to shared
 * state.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/** Adds half of the free width before the first item and after the last one. */
class CenteredRowMeasurePolicy(
    private val scope: BoxWithConstraintsScope,
    private val index: Int,
    private val items: List<Any>,
    private val centered: MutableState<Int>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val p = measurables.first().measure(constraints)
        val maxWidth = scope.maxWidth.roundToPx()
        val pWidth = p.width
        // Written only while the shared value is zero; for example, maxWidth 400 and a child width
        // of 300 store 50.
        if (centered.value == 0) {
            centered.value = (maxWidth - pWidth) / 2
        }
        val startPadding = if (index == 0) (maxWidth - pWidth) / 2 else 0
        val endPadding = if (index == items.lastIndex) (maxWidth - pWidth) / 2 else 0
        // Only the first item is shifted right, so the last item's padding becomes trailing space.
        return layout(p.width + startPadding + endPadding, p.height) {
            p.place(if (index == 0) startPadding else 0, 0)
        }
    }
}
