package app.category2

import android.view.View
import com.torlanix.base.config.ConfigManager

internal class OnItemsChangedAction(private val collapser: ExpandCollapseController) :
    (List<SubCategoryItem>) -> Unit {

    override fun invoke(items: List<SubCategoryItem>) {
        val controller = collapser
        // Any change to the item list forces the panel back to collapsed first.
        if (controller.expanded) controller.collapse()

        // Once the new chips are laid out, the row scrolls to the selected one (as the expand view
        // does on expand).
        controller.collapseView.post { controller.collapseView.scrollToChip(controller.chipSelector.findSelectedIndex()) }

        // A single item hides the bar only when screenUnit is "px". An empty list always hides it.
        val shouldGone = items.size <= 1 && ConfigManager
            .screenUnit.equals("px", ignoreCase = true)
        if (shouldGone || items.isEmpty()) {
            controller.container.visibility = View.GONE
            controller.onVisibilityChanged?.invoke(false)
        } else {
            controller.container.visibility = View.VISIBLE
            controller.onVisibilityChanged?.invoke(true)
        }
    }
}
