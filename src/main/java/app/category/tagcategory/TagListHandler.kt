package app.category.tagcategory

import com.torlanix.category.tagcategory.TagCategoryFragment

class TagListHandler(
    private val fragment: TagCategoryFragment
) : (List<String>) -> Unit {
    override fun invoke(tags: List<String>) {
        // Tags are not shown during a pull-to-refresh.
        if (!fragment.refreshLayout.isRefreshing) {
            fragment.smartTagView.showTags(tags, true)
        }
    }
}
