/*
 * Expanded sub-category panel that inflates its layout into itself and calls onCollapseListener
 * when the collapse icon is tapped. Because every touch is consumed, taps on the panel never reach
 * the views beneath it. The static scrollToChip scrolls the chip area to a chip by index.
 */
package app.category2

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import app.image.lazyFindView
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import com.google.android.material.chip.ChipGroup
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.base.views.custom.MaxHeightScrollView

/**
 * 展開模式：顯示品類，最右側顯示收合箭頭圖示，點擊後觸發收合
 */
class SubCategoryExpandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * JvmField makes this a plain field, and SubCategoryClickListener kind 0 invokes it directly.
     */
    @JvmField
    var onCollapseListener: (() -> Unit)? = null

    val chipGroup: ChipGroup by lazyFindView(IdResources.chip_group_sub_category_expand, this)
    private val expandIcon: IconTextView by lazyFindView(IdResources.icon_sub_category_expand, this)
    private val maxHeightScrollView: MaxHeightScrollView by lazyFindView(IdResources.max_height_scroll_view, this)

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        inflate(
            context,
            LayoutIds.salepage_sub_category_expand_layout,
            this
        )

        // Past 250 dp of chips the area scrolls instead of growing, so a long chip list keeps the
        // panel at that height.
        maxHeightScrollView.setMaxHeightDp(250f)

        expandIcon.setOnClickListener {
            onCollapseListener?.invoke()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 消耗觸控事件，避免傳遞到下層
        return true
    }

    fun setOnCollapseListener(listener: () -> Unit) {
        onCollapseListener = listener
    }

    companion object {
        /**
         * 展開狀態下捲動到目標 Chip 位置
         */
        fun scrollToChip(view: SubCategoryExpandView, position: Int) {
            val hitRect = Rect()
            view.maxHeightScrollView.getHitRect(hitRect)
            when {
                // Scrolls until the chip's top edge meets the top of the area. For example, a chip
                // at index 3 whose top is 120 px gives a scroll to y = 120.
                position > 0 -> {
                    val targetChip = view.chipGroup.getChildAt(position)
                    view.maxHeightScrollView.smoothScrollTo(0, targetChip.top)
                }
                // Index 0 scrolls back to the top. A negative index matches no branch and leaves
                // the scroll position as it was.
                position == 0 -> view.maxHeightScrollView.smoothScrollTo(0, 0)
            }
        }
    }
}
