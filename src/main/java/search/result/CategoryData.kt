/*
 * Holds the category tree items of a search result with their total count.
 */
package search.result

import com.torlanix.categorytree.multilayer.CategoryTreeItem

data class CategoryData(val categories: List<CategoryTreeItem>, val totalSize: Int)
