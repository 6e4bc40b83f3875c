package product.option

import android.view.View
import android.view.ViewTreeObserver
import com.google.android.material.chip.ChipGroup
import app.salepage3.DimenUtils

// Once the parent is measured, sizes the chip so that four fit in a row.
class ChipWidthAdjuster(
    private val parent: ChipGroup,
    private val chip: View,
    private val adapter: OptionChipAdapter
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // A zero width means layout has not happened yet, so the listener stays attached and
        // retries on the next frame.
        if (parent.measuredWidth != 0) {
            // For example a 1080 px parent with 24 dp at 3x (72 px) gives (1080 - 72) / 4 = 252
            // px.
            chip.minimumWidth = (parent.measuredWidth - DimenUtils.dpToPx(24f, chip.context.resources.displayMetrics)) / 4
            chip.viewTreeObserver.removeOnPreDrawListener(this)
        }
        // Returning true never cancels the frame being drawn.
        return true
    }
}
