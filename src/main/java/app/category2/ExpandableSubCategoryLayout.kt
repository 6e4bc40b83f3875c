/*
 * Collapsed, horizontally scrolling chip row with an expand icon. It inflates its layout into
 * itself, forwards icon taps to expandListener through ClickHandler, and centres a chosen chip on
 * request. scrollToChip posts the scroll onto the chip group, so it runs after already queued work
 * on that view rather than immediately.
 */
package app.category2

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import app.image.lazyFindView
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.util.DimensionUtils
import com.google.android.material.chip.ChipGroup
import com.torlanix.base.views.custom.IconTextView

internal class ExpandableSubCategoryLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    BaseSubCategoryLayout(context, attrs, defStyleAttr) {
    /**
     * Invoked when the expand icon is tapped; while it is null, taps do nothing.
     */
    var expandListener: (() -> Unit)? = null

    private val chipGroupView: ChipGroup by lazyFindView(IdResources.chip_group_sub_category_collapse)
    private val scrollView: HorizontalScrollView by lazyFindView(IdResources.scrollable_sub_category_collapse)
    private val expandIcon: IconTextView by lazyFindView(IdResources.icon_sub_category_collapse)

    init {
        // Fixes the row height at 43 dp and the width to match the parent.
        layoutParams =
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(context, 43f))
        View.inflate(context, LayoutIds.salepage_sub_category_collapse_layout, this)
        expandIcon.setOnClickListener(ClickHandler(this, 0))
    }

    override fun setOnExpandListener(listener: () -> Unit) {
        expandListener = listener
    }

    override fun getChipGroup(): ChipGroup = chipGroupView

    override fun scrollToChip(position: Int) {
        getChipGroup().post(DeferredClickRunnable(this, position, 0))
    }

    companion object {
        /** Scrolls so that the chip at [selectedIndex] sits in the middle of the visible area. */
        @JvmStatic
        fun scrollToPosition(subCategory: ExpandableSubCategoryLayout, selectedIndex: Int) {
            val scrollBounds = Rect()
            subCategory.scrollView.getHitRect(scrollBounds)
            // Negative indices leave the scroll unchanged, index 0 returns to the start, and an
            // index with no child view is ignored.
            if (selectedIndex > 0) {
                val selectChip = subCategory.getChipGroup().getChildAt(selectedIndex)
                if (selectChip != null) {
                    // The target x is the chip centre minus half the visible width. For example, a
                    // chip spanning 300 to 400 in a 200-wide scroll view scrolls to 350 - 100 =
                    // 250.
                    subCategory.scrollView.smoothScrollTo(
                        selectChip.left + (selectChip.right - selectChip.left) / 2 - (scrollBounds.right - scrollBounds.left) / 2,
                        0
                    )
                }
            } else if (selectedIndex == 0) {
                subCategory.scrollView.smoothScrollTo(0, 0)
            }
        }
    }
}
