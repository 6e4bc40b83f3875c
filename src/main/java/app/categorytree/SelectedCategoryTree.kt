/*
 * Snapshot of a position in the tree: the ancestors, the current category and its level.
 */
package app.categorytree

import com.torlanix.categorytree.multilayer.CategoryTreeItem

data class SelectedCategoryTree(
    val parentList: List<CategoryTreeItem>,
    val current: CategoryTreeItem,
    val siblingList: List<CategoryTreeItem>
)
