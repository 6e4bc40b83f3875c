/*
 * Collapsed sub-category row, a 66 dp high layout inflated into itself. Its expand icon runs the
 * listener that ExpandCollapseController installs through setOnExpandListener. It hands its chip
 * group to the controller through getChipGroup and ignores scroll requests.
 */
package app.category2

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.image.lazyFindView
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.util.DimensionUtils
import com.google.android.material.chip.ChipGroup
import com.torlanix.base.views.custom.IconTextView

/**
 * 收合模式：最右側顯示展開箭頭圖示，點擊後觸發 onExpand
 */
class SubCategoryCollapseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseSubCategoryLayout(context, attrs, defStyleAttr) {

    /**
     * Also invoked directly by TaggedClickListener with kind 0. While it is null, expand taps do
     * nothing.
     */
    var onExpand: (() -> Unit)? = null

    private val chipGroupView: ChipGroup by lazyFindView(IdResources.chip_group_sub_category_collapse, this)

    override fun getChipGroup(): ChipGroup = chipGroupView
    private val expandIcon: IconTextView by lazyFindView(IdResources.icon_sub_category_collapse, this)

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            DimensionUtils.dpToPx(context, 66f)
        )

        inflate(
            context,
            LayoutIds.salepage_sub_category_collapse_layout_two_line,
            this
        )

        // expandIcon is first read here, after the inflate above.
        expandIcon.setOnClickListener {
            onExpand?.invoke()
        }
    }

    override fun scrollToChip(position: Int) {
        // 收合模式不需要捲動
    }

    /**
     * Only one listener is kept, so a second call replaces the first.
     */
    override fun setOnExpandListener(listener: () -> Unit) {
        onExpand = listener
    }
}
