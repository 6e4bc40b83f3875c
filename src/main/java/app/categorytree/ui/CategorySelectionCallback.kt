package app.categorytree.ui

import com.torlanix.categorytree.CategoryTreeBottomSheetDialogFragment
import com.torlanix.data.model.category.Category

internal class CategorySelectionCallback(
    private val fragment: CategoryTreeBottomSheetDialogFragment,
    private val categoryLevel: Int,
) : (List<Category>?) -> Unit {

    /**
     * A null list is ignored, leaving the tree as it was; an empty list is still passed to
     * initTree.
     */
    override fun invoke(categories: List<Category>?) {
        categories?.let {
            fragment.treeViewModel.value.initTree(categoryLevel, it)
        }
    }
}
