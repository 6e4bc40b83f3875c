/*
 * Abstract ConstraintLayout base for sub-category chip rows. Subclasses supply the expand callback
 * and chip scrolling, and may expose a ChipGroup, which is otherwise null.
 */
package app.category2

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.chip.ChipGroup

abstract class BaseSubCategoryLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ChipScrollable {
    abstract fun setOnExpandListener(listener: () -> Unit)

    open fun getChipGroup(): ChipGroup? = null
}
