/*
 * Handles a fresh load of tag category items. It refreshes product cards, updates the adapter's
 * recommend A when the load carries one, then replaces the adapter's entire list.
 */
package app.category.tagcategory

import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.category.tagcategory.insertRecommendAItems

class RecommendUpdateHandler(
    private val fragment: TagCategoryFragment
) : Function1<InitItems, Unit> {
    override fun invoke(items: InitItems) {
        fragment.productCardViewModel.refreshProductCards()
        
        // A load without recommend A keeps the adapter's earlier one, so the earlier result is
        // still inserted into the rebuilt list.
        items.recommendAItem?.let { recommendA ->
            fragment.adapter.recommendAItem = recommendA
        }
        
        // Rebuild the adapter list, placing recommend A when one is set
        val adapter = fragment.adapter
        val tagCategoryItems = items.tagCategoryItems
        val adapterItems = adapter.items
        adapterItems.clear()
        val recommendA = adapter.recommendAItem
        // Where recommend A goes is worked out from the adapter's current view mode.
        if (recommendA != null) {
            adapterItems.addAll(
                tagCategoryItems.insertRecommendAItems(recommendA, adapter.viewMode)
            )
        } else {
            adapterItems.addAll(tagCategoryItems)
        }
        adapter.notifyDataSetChanged()
    }
}
