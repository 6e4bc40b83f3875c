/*
 * A callback for a text layout result: it converts the measured width from pixels to Dp using
 * density and stores it in widths at a fixed index, and that slot must already exist.
 */
package cyletix

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class TextWidthMeasurer(
    private val widths: SnapshotStateList<Dp>,
    private val index: Int,
    private val density: Density
) : (TextLayoutResult) -> Unit {
    override fun invoke(textLayoutResult: TextLayoutResult) {
        val widthPx = textLayoutResult.size.width
        val widthDp = with(density) { widthPx.toDp() }
        widths[index] = widthDp
    }
}
