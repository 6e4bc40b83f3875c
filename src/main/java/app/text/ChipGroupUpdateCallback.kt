/*
 * Applies list change notifications to a ChipGroup's child views, with subclasses supplying how
 * chips are created and bound. The child index is taken to equal the list position throughout.
 */
package app.text

import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.ListUpdateCallback
import com.google.android.material.chip.ChipGroup

@StabilityInferred(parameters = 0)
abstract class ChipGroupUpdateCallback(protected val chipGroup: ChipGroup) : ListUpdateCallback {
    /**
     * The payload is ignored, and each changed position is fully rebound.
     */
    override fun onChanged(position: Int, count: Int, payload: Any?) {
        for (i in 0 until count) {
            bindChild(position + i, chipGroup.getChildAt(position + i))
        }
    }

    override fun onInserted(position: Int, count: Int) {
        for (i in 0 until count) {
            // Each new chip is added at its position before binding, so later inserts in the same
            // call land after it.
            val chip = createChild(LayoutInflater.from(chipGroup.context), chipGroup)
            chipGroup.addView(chip, position + i)
            bindChild(position + i, chip)
        }
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        // Rebinds every position from one to the other; views are not reordered.
        for (i in minOf(fromPosition, toPosition)..maxOf(fromPosition, toPosition)) {
            bindChild(i, chipGroup.getChildAt(i))
        }
    }

    override fun onRemoved(position: Int, count: Int) {
        // Removes from the highest index down, so earlier removals do not shift indices still to
        // be removed.
        for (i in position + count - 1 downTo position) {
            chipGroup.removeViewAt(i)
        }
    }

    abstract fun createChild(layoutInflater: LayoutInflater, parent: ChipGroup): View

    abstract fun bindChild(position: Int, view: View)
}
