/*
 * Immutable snapshot of the category bar's state. Every field has a default, so
 * CategoryNavBarState() describes an unselected, collapsed bar with empty lists.
 */
package app.category

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.categorytree.multilayer.CategoryTreeItem

@StabilityInferred(parameters = 0)
class CategoryNavBarState(
    val isRoot: Boolean = false,
    val isSelected: Boolean = false,
    val selectedLevel: Int = 0,
    val breadcrumbs: List<CategoryDisplay> = emptyList(),
    val subCategoryTags: List<CategoryDisplay> = emptyList(),
    val isExpanded: Boolean = false,
    val selectedItem: CategoryTreeItem? = null
)
