/*
 * Appends the recommend-B loading placeholder to the fragment's adapter list and redraws the whole
 * list. The boolean argument is never read.
 */
package app.category.tagcategory

import com.torlanix.category.tagcategory.TagCategoryFragment
import app.recommend.RecommendBLoading

class LoadMoreHandler(
    private val fragment: TagCategoryFragment
) : (Boolean) -> Unit {
    override fun invoke(isCacheEmpty: Boolean) {
        val adapter = fragment.adapter
        adapter.items.add(RecommendBLoading)
        adapter.notifyDataSetChanged()
    }
}
