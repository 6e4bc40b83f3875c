/*
 * Rebuilds the fragment's tree view model at the level fixed at construction whenever a non-null
 * category list arrives; a null list changes nothing.
 */
package app.categorytree.ui

import com.torlanix.categorytree.CategoryTreeBottomSheetDialogFragment
import com.torlanix.categorytree.multilayer.CategoryTreeItem

internal class CategorySelectionCallback(
    private val fragment: CategoryTreeBottomSheetDialogFragment,
    private val categoryLevel: Int,
) : (List<CategoryTreeItem>?) -> Unit {

    override fun invoke(categories: List<CategoryTreeItem>?) {
        categories?.let {
            fragment.treeViewModel.value.initTree(categoryLevel, it)
        }
    }
}
