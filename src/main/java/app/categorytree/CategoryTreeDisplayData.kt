/*
 * Bundles one category tree view's state: a current index, the display rows, the parent categories
 * and the current category.
 */
package app.categorytree

import com.torlanix.categorytree.multilayer.CategoryTreeItem

public data class CategoryTreeDisplayData(val currentIndex: Int, val treeList: List<CategoryTreeDisplayItem>, val parentList: List<CategoryTreeItem>, val currentCategory: CategoryTreeItem) {
}
