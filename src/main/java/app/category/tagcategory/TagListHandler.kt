/*
 * Shows smart tags in the tag view, but skips the update while a pull-to-refresh is still running.
 */
package app.category.tagcategory

import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.graphql.api.Android_smartTagDataQuery

class TagListHandler(
    private val fragment: TagCategoryFragment
) : (List<Android_smartTagDataQuery.Tag>) -> Unit {
    override fun invoke(tags: List<Android_smartTagDataQuery.Tag>) {
        if (!fragment.refreshLayout.isRefreshing) {
            fragment.smartTagView.showTags(tags, true)
        }
    }
}
